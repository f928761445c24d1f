/*
 * Calls the script function window.OnLogoutUser through the JavaScript bridge when run.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

final class LogoutRunnable implements Runnable {
	@Override
	public void run() {
		Cocos2dxJavascriptJavaBridge.evalString("window.OnLogoutUser();");
	}
}
