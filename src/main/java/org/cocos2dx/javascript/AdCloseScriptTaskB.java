/*
 * Runnable that calls the JavaScript callback window.OnJavaAdClose if one is set, then clears it.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class AdCloseScriptTaskB implements Runnable {

    final RewardListener manager;

    AdCloseScriptTaskB(RewardListener rewardListener) {
        this.manager = rewardListener;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose()");
        // Clearing after the call makes each registered callback run at most once, and later runs
        // do nothing.
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose = null;");
    }
}
