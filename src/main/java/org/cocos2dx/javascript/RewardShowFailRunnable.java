/*
 * Posted by RewardAdListener when a reward ad fails to show; calls window.OnJavaAdClose if it is
 * defined and then sets it to null, so the callback fires once.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class RewardShowFailRunnable implements Runnable
{
  final RewardAdListener listener;

  RewardShowFailRunnable(RewardAdListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run() {
    Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose()");
    Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaAdClose!=null)window.OnJavaAdClose = null;");
  }
}
