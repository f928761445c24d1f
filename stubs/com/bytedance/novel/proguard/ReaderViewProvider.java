// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// finds a client's reader view.
package com.bytedance.novel.proguard;

import com.bytedance.novel.reader.view.NovelReaderView;
import com.reader.core.client.ReaderClientWrapper;

import java.lang.ref.WeakReference;

public final class ReaderViewProvider {
    public static NovelReaderView getReaderView(ReaderClientWrapper client) {
        WeakReference<NovelReaderView> ref = client == null ? null : client.getReaderViewRef();
        return ref == null ? null : ref.get();
    }
}
