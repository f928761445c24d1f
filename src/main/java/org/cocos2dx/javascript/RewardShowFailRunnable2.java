/*
 * Queued when the rewarded ad fails to show. It calls the game's OnJavaAdClose handler if one is
 * set, then clears it so later events do not call it again.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class RewardShowFailRunnable2 implements Runnable {
	final RewardListener listener;

	RewardShowFailRunnable2(RewardListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose()");
		Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose = null;");
	}
}
