// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// what the SDK's init hands its modules.
package com.bytedance.novel.base;

import android.content.Context;

public final class NovelSdkParams {
    private final Context context;

    public NovelSdkParams(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
