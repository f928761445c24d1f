package com.bytedance.novel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.novel.base.NovelSdkParams;
import com.bytedance.novel.client.NovelEnvironment;
import com.bytedance.novel.compile_module.ReaderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NovelCoreTest {

    private static void setLauncherFlag(String name, boolean value) throws Exception {
        Field f = NovelLauncher.class.getDeclaredField(name);
        f.setAccessible(true);
        f.setBoolean(null, value);
    }

    // Job 22: open does nothing before the SDK init; after it, the reader is opened with an ACTION_VIEW intent.
    @Test
    public void openStartsReaderOnlyOnceSdkReady() throws Exception {
        setLauncherFlag("ready", false);
        setLauncherFlag("initialized", false);
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("sslocal://novel_reader?book_id=42");
        Bundle extras = new Bundle();
        extras.putString("from", "home");
        NovelLauncher.instance.open(app, uri, extras, null);
        assertNull(shadowOf(app).getNextStartedActivity());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.bytedance.novel.pangolin.b_2.a.a(activity);
        assertTrue(NovelLauncher.instance.isReady());
        assertSame(app, NovelEnvironment.getInstance().getContext());
        NovelLauncher.instance.open(app, uri, extras, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(uri, started.getData());
        assertEquals(app.getPackageName(), started.getPackage());
        assertEquals("home", started.getStringExtra("from"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    // Job 22: createModules runs every module present, in order, past a missing (none) and a failing one (Channel).
    @Test
    public void createModulesRunsPresentModulesPastFailure() {
        ReaderImpl.CREATED.clear();
        NovelModuleLoader.createModules(new NovelSdkParams(RuntimeEnvironment.getApplication()));
        assertEquals(Arrays.asList("Reader", "Commercialize:true"), ReaderImpl.CREATED);
    }
}
