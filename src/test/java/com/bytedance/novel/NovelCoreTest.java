/*
 * Checks two parts of the SDK start-up: the launcher's ready gate and the module loader. The first
 * test uses reflection to reset NovelLauncher's private static ready flag and clears the
 * environment's client, so it starts from an SDK that has not been initialised. The second test
 * temporarily replaces the first entry of ModuleNames.NAMES with a class name that does not exist.
 */
package com.bytedance.novel;

import static org.junit.Assert.*;

import android.app.Activity;
import android.net.Uri;

import com.bytedance.novel.base.NovelSdkParams;
import com.bytedance.novel.base.PluginBase;
import com.bytedance.novel.client.NovelEnvironment;
import com.bytedance.novel.pangolin.commercialize.main.InspireLineProvider;
import com.bytedance.novel.proguard.ReaderViewProvider;
import com.reader.core.client.ReaderClientWrapper;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NovelCoreTest {

    // Open does nothing before the SDK's init; the app's start inits it, and showNovelHome
    // opens the reader over the game with a session of the main ad plug-in.
    @Test
    public void novelHomeOpensReaderWithMainPluginOnceReady() throws Exception {
        // The flag is private and static, so reflection is needed, and the null receiver in
        // setBoolean addresses the static field.
        Field ready = NovelLauncher.class.getDeclaredField("ready");
        ready.setAccessible(true);
        ready.setBoolean(null, false);
        // The client is cleared so the null check below proves that open created no client.
        NovelEnvironment.getInstance().client = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NovelLauncher.instance.open(activity, Uri.parse("novel://home"), null, null);
        assertNull(NovelEnvironment.getInstance().client);

        ReaderClientWrapper client = Reader.open();
        assertTrue(NovelLauncher.instance.isReady());
        // Exactly one session is created, and it belongs to the main ad plug-in.
        assertEquals(1, client.getSessions().size());
        assertTrue(client.getSessions().get(0) instanceof InspireLineProvider.InspireLineSession);
        // The reader view is built on the game's activity, not on the activity passed to the
        // earlier open call.
        assertSame(AppActivity.self, ReaderViewProvider.getReaderView(client).getActivity());
    }

    // The loader skips a module whose class is absent and still creates the next ones.
    @Test
    public void createModulesSkipsAbsentModule() {
        // A snapshot of the plugins taken before loading shows that the plugin checked afterwards
        // was newly created.
        List<PluginBase> before = NovelHost.instance.getManager().getPlugins();
        String first = ModuleNames.NAMES[0];
        ModuleNames.NAMES[0] = "Absent";
        // The finally block restores the real name even if loading throws, so later tests see the
        // real list.
        try {
            NovelModuleLoader.createModules(new NovelSdkParams(RuntimeEnvironment.getApplication()));
        } finally {
            ModuleNames.NAMES[0] = first;
        }
        // The first log under this tag is the notice that the absent module was skipped.
        assertEquals("callSdkModuleCreate so ignore module:Absent", ShadowLog.getLogsForTag("NovelSdkLog").get(0).msg);
        PluginBase plugin = NovelHost.instance.getManager().getPlugins().get(0);
        assertTrue(plugin instanceof InspireLineProvider);
        assertFalse(before.contains(plugin));
    }
}
