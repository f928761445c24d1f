// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// its view helper under the obfuscated name.
package com.bytedance.novel.proguard;

import android.view.View;

public final class n {
    public static void a(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
