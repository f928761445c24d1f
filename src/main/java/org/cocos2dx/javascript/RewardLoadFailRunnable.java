/*
 * Queued on the GL thread after the main rewarded ad fails to load. It calls the game's
 * OnJavaAdClose handler if one is set, then clears it.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class RewardLoadFailRunnable implements Runnable {
	final RewardLoadCallback owner;

	RewardLoadFailRunnable(RewardLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose()");
		Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose = null;");
	}
}
