package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Queued when showing fails with a non-null error; runs the script's close handler once, then
 * clears it.
 */
class PlayAgainShowFailCloseTask implements Runnable {

    final PlayAgainRewardListener listener;

    PlayAgainShowFailCloseTask(PlayAgainRewardListener playAgainRewardListener) {
        this.listener = playAgainRewardListener;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose()");
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose = null;");
    }
}
