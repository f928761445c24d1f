/*
 * Calls the script's window.LogonYSDKSuccess callback, if it is defined, through the Cocos2d-x
 * bridge, so it runs on the GL thread.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

final class LogonSuccessRunnable implements Runnable {
 @Override
 public void run() {
   Cocos2dxJavascriptJavaBridge.evalString("if(window.LogonYSDKSuccess!=null) window.LogonYSDKSuccess();");
 }
}
