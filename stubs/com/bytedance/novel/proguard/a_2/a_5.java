// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// the switch for hiding texture views while a page slides back (on).
package com.bytedance.novel.proguard.a_2;

public final class a_5 {
    public static boolean b() {
        return true;
    }
}
