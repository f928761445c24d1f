package org.cocos2dx.javascript;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Asks WeChat to sign the player in. The result comes back to WXEntryActivity with the same state.
 */
final class SendAuthTask implements Runnable {

    static final String STATE = "wechat_sdk_login";

    @Override
    public void run() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = STATE;
        AppActivity.self.api.sendReq(req);
    }
}
