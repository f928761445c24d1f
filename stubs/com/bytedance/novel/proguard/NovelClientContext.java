// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// a reader client: its context, its modules (looked up by class) and its reader view.
package com.bytedance.novel.proguard;

import android.content.Context;

import com.bytedance.novel.reader.view.NovelReaderView;

import java.lang.ref.WeakReference;

public class NovelClientContext extends NovelClient {
    private final Context context;
    private final Object[] modules;
    private WeakReference<NovelReaderView> readerViewRef;

    public NovelClientContext(Context context, Object... modules) {
        this.context = context;
        this.modules = modules;
    }

    public Context getContext() {
        return context;
    }

    public <T> T getModule(Class<T> type) {
        for (Object module : modules) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        return null;
    }

    public WeakReference<NovelReaderView> getReaderViewRef() {
        return readerViewRef;
    }

    public void setReaderView(NovelReaderView view) {
        readerViewRef = new WeakReference<>(view);
    }
}
