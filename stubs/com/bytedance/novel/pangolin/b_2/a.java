// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the SDK's init (obfuscated name): it creates the modules and makes the launcher ready.
package com.bytedance.novel.pangolin.b_2;

import android.app.Activity;
import android.content.Context;

import com.bytedance.novel.NovelLauncher;
import com.bytedance.novel.NovelModuleLoader;
import com.bytedance.novel.base.NovelSdkParams;
import com.bytedance.novel.client.NovelEnvironment;
import com.bytedance.novel.proguard.LogHelper;

public final class a {
    public static void a(Activity activity) {
        if (activity == null) {
            LogHelper.INSTANCE.error("NovelSdkLog", "init without an activity");
            return;
        }
        Context context = activity.getApplicationContext();
        NovelEnvironment.getInstance().context = context;
        NovelModuleLoader.createModules(new NovelSdkParams(context));
        NovelLauncher.onSdkInit();
    }
}
