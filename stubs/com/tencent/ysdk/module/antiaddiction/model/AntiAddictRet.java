// Stand-in for Tencent YSDK (not served by any registry): an anti-addiction instruction as the
// sign-in service delivers it.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    /** 1 and 2: a dialog; 3: a web page. */
    public int type;
    /** 1: the player is logged out once the prompt is acknowledged. */
    public int modal;
    public String title;
    public String content;
    public String url;
}
