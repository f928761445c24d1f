/*
 * Tells JavaScript that a reward was granted. It takes the pre-eCPM of the ad held by the
 * manager's activity.mAdRewardManager and passes it, with the request id, to
 * window.OnJavaViewVedio. It then clears that callback.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.msdk.api.reward.RewardItem;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class RewardEcpmScriptTask implements Runnable {

    final RewardListener manager;
    final RewardItem rewardItem;
    final long requestId;

    RewardEcpmScriptTask(RewardListener rewardListener, RewardItem rewardItem, long requestId) {
        this.manager = rewardListener;
        this.rewardItem = rewardItem;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        String ecpm = this.manager.activity.mAdRewardManager.getRewardAd().getShowEcpm().getPreEcpm();
        Log.d("ADLog", "ecpmValue=" + ecpm);
        Log.d("ADLog", "getAmount=" + this.rewardItem.getAmount());
        // The eCPM string is spliced in unquoted, so JavaScript reads it as code. For example,
        // "150.5" with id 42 gives OnJavaViewVedio(150.5, 42).
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaViewVedio!=null)window.OnJavaViewVedio(" + ecpm + ", " + this.requestId + ");");
        // Clearing the callback stops a second reward event from calling the same handler.
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaViewVedio!=null)window.OnJavaViewVedio = null;");
    }
}
