// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the logger under its obfuscated name.
package com.bytedance.novel.proguard;

public final class l {
    public static boolean b() {
        return true;
    }

    public static void a(String tag, String msg) {
        LogHelper.INSTANCE.log(tag, msg);
    }
}
