/*
 * Tells JavaScript that a reward was not verified. It passes the numeric request id to
 * window.OnJavaVerifyFailed if the callback is set.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class VerifyFailedScriptTask implements Runnable {

    final RewardListener manager;
    final long requestId;

    VerifyFailedScriptTask(RewardListener rewardListener, long requestId) {
        this.manager = rewardListener;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaVerifyFailed!=null)window.OnJavaVerifyFailed(" + this.requestId + ");");
        // The callback is cleared after one use, so a repeat run finds it null and does nothing.
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaVerifyFailed!=null)window.OnJavaVerifyFailed = null;");
    }
}
