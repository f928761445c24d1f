// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// its toast helper.
package com.bytedance.novel.proguard;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
    public static final ToastHelper INSTANCE = new ToastHelper();

    private ToastHelper() {
    }

    public void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
