/*
 * Posted by RewardAdListener2 when showing fails with a non-null error. It calls
 * window.OnJavaAdClose if the callback is set, then clears it so it fires once.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class RewardShowFailCloseTask implements Runnable {

    final RewardAdListener2 listener;

    RewardShowFailCloseTask(RewardAdListener2 rewardAdListener2) {
        this.listener = rewardAdListener2;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose()");
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose = null;");
    }
}
