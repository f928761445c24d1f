// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the reader's client as the plug-ins get it.
package com.reader.core.client;

import android.content.Context;

import com.bytedance.novel.proguard.NovelClientContext;

public class ReaderClientWrapper extends NovelClientContext {
    public ReaderClientWrapper(Context context, Object... modules) {
        super(context, modules);
    }
}
