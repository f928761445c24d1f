/*
 * Opens the reader only after SDK initialization has been signalled through onSdkInit; before
 * that, open silently does nothing. Both flags are set together and never cleared in this class.
 */
package com.bytedance.novel;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.novel.data.source.DataSource;
import com.bytedance.novel.proguard.ReaderOpener;

import kotlin.jvm.internal.Intrinsics;

public final class NovelLauncher {
    public static final NovelLauncher instance = new NovelLauncher();
    private static boolean initialized = false;
    private static boolean ready = false;

    private NovelLauncher() {

    }

    public final synchronized void open(Context context,
                                        Uri uri,
                                        Bundle extras,
                                        DataSource dataSource) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(uri, "uri");

        // Without onSdkInit having run, the request is dropped with no error or log.
        if (ready) {
            // A fresh ReaderOpener is created per call, and open is synchronized so concurrent
            // calls run one at a time.
            new ReaderOpener().open(context, uri, extras, dataSource);
        }

    }

    public static void onSdkInit() {
        initialized = ready = true;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final boolean isReady() {
        return ready;
    }

}
