/*
 * Sets the manifest's CHANNEL metadata to "oppo" through Robolectric's package manager shadow,
 * then opens the reader through the Reader helper. It checks that chapter c7's page carries only
 * OppoAdInspireLine, with no main line and no page ad. Clicking that line should grant ad-free
 * time through OppoExcitingAdManager, show the grant toast, restart the reading timer and log the
 * video start as the first event.
 */
package com.bytedance.novel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.bytedance.novel.data.timer.ReadingDurationTimer;
import com.bytedance.novel.pangolin.commercialize.main.InspireAdLine;
import com.bytedance.novel.pangolin.commercialize.oppo.OppoAdInspireLine;
import com.bytedance.novel.proguard.OppoExcitingAdManager;
import com.bytedance.novel.reader.view.ReaderPage;
import com.reader.core.client.ReaderClientWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NovelOppoTest {

    // On the "oppo" channel the reader places the OPPO plug-in's line instead of the
    // main one; its video, played through, grants ad-free time, toasts it and logs the video start.
    @Test
    public void oppoChannelPlacesOppoLineThatGrantsAdFree() {
        Application app = RuntimeEnvironment.getApplication();
        // The metadata is written before Reader.open, which starts the app, so the reader is built
        // on that channel.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", "oppo");
        ReaderClientWrapper client = Reader.open();
        ReaderPage page = client.openChapter("c7", 2);
        // A null result from Reader.line means no child view on the page is tagged with that line
        // type.
        assertNull(Reader.line(page, InspireAdLine.class));
        assertNull(page.getAd());
        Reader.line(page, OppoAdInspireLine.class).performClick();
        Reader.idle();
        assertTrue(client.getModule(OppoExcitingAdManager.class).isAdFreeActive());
        assertEquals("已开启30分钟无广告畅读", ShadowToast.getTextOfLatestToast());
        assertTrue(ReadingDurationTimer.INSTANCE.isRunning());
        // The first event logged is the video start, and it carries the chapter's id.
        String log = ShadowLog.getLogsForTag("NovelSdk.event").get(0).msg;
        assertTrue(log, log.startsWith("exciting_video_start") && log.contains("\"item_id\":\"c7\""));
    }
}
