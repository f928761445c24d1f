package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Queued on skip; runs the script's close handler once, then clears it so repeats do nothing.
 */
class PlayAgainSkipCloseTask implements Runnable {

    final PlayAgainRewardListener listener;

    PlayAgainSkipCloseTask(PlayAgainRewardListener playAgainRewardListener) {
        this.listener = playAgainRewardListener;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose()");
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose = null;");
    }
}
