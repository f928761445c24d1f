/*
 * Runs on the GL thread when a rewarded ad closes. It calls the game's OnJavaAdClose handler if
 * one is set, then clears it.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class RewardCloseRunnable implements Runnable {
	final RewardListener listener;

	RewardCloseRunnable(RewardListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose()");
		Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose = null;");
	}
}
