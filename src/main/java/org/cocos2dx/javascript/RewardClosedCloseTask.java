/*
 * Posted by RewardAdListener2 when the ad closes. It calls window.OnJavaAdClose on the GL thread
 * if the callback is set, then clears it so it runs once.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class RewardClosedCloseTask implements Runnable {

    final RewardAdListener2 listener;

    RewardClosedCloseTask(RewardAdListener2 rewardAdListener2) {
        this.listener = rewardAdListener2;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose()");
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose = null;");
    }
}
