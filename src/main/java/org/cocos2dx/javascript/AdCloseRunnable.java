/*
 * Runs the script's window.OnJavaAdClose callback once, if it is defined, then sets it to null so
 * a later event cannot fire the same callback again.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class AdCloseRunnable implements Runnable
{
  final RewardAdListener2 listener;

  AdCloseRunnable(RewardAdListener2 listener)
  {
    this.listener = listener;
  }

  @Override
  public void run() {
    Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose()");
    Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose = null;");
  }
}
