/*
 * Runs on the GL thread after a failed extra rewarded load. It calls the game's OnJavaAdClose
 * handler if one is set, then clears it so the same handler is not called again.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class ExtraRewardLoadFailRunnable implements Runnable {
	final ExtraRewardLoadCallback owner;

	ExtraRewardLoadFailRunnable(ExtraRewardLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose()");
		Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose = null;");
	}
}
