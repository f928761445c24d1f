/*
 * Carries a successful WeChat login to the game's JavaScript. run builds a guarded call to
 * window.LogInWxResult(state, code) and evaluates it through the Cocos2d-x bridge, so it belongs
 * on the GL thread, where WXEntryActivity posts it.
 */
package com.velsatec.sc.wxapi;

import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class WxLoginResultRunnable implements Runnable
{
    final WXEntryActivity activity;
    final SendAuth.Resp resp;

    WxLoginResultRunnable(WXEntryActivity activity, SendAuth.Resp resp)
    {
        this.activity = activity;
        this.resp = resp;
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value)
    {
        // Backslashes are doubled before quotes are escaped, so the added backslashes are not
        // doubled again: a'b becomes a\'b. A null value stays null and is concatenated as the text
        // null.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public void run()
    {
        String javascript = "if(window.LogInWxResult!=null) window.LogInWxResult('" + escapeJs(resp.state) + "','" + escapeJs(resp.code) + "');";
        Log.d("WX", "exe cmd: " + javascript);
        Cocos2dxJavascriptJavaBridge.evalString(javascript);
    }
}
