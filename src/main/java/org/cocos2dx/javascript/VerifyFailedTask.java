/*
 * Posted by RewardAdListener2 when the SDK reports an unverified reward. It passes the parsed
 * request id to window.OnJavaVerifyFailed.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class VerifyFailedTask implements Runnable {

    final RewardAdListener2 listener;
    final long requestId;

    VerifyFailedTask(RewardAdListener2 rewardAdListener2, long requestId) {
        this.listener = rewardAdListener2;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        // The id is a long, so it appears as a bare number; for example, 42 gives
        // OnJavaVerifyFailed(42). The callback is then cleared.
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaVerifyFailed!=null)window.OnJavaVerifyFailed(" + this.requestId + ");");
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaVerifyFailed!=null)window.OnJavaVerifyFailed = null;");
    }
}
