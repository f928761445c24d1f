/*
 * Posted by RewardAdListener2 when the reward is verified. It reads the pre-eCPM from
 * mAdRewardManagerExtra, the manager whose requestId the listener parsed. It then calls
 * window.OnJavaViewVedio once with both values.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.msdk.api.reward.RewardItem;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class RewardEcpmTask implements Runnable {

    final RewardAdListener2 listener;
    final RewardItem rewardItem;
    final long requestId;

    RewardEcpmTask(RewardAdListener2 rewardAdListener2, RewardItem rewardItem, long requestId) {
        this.listener = rewardAdListener2;
        this.rewardItem = rewardItem;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        // This must run after the ad has been shown, because it reads the eCPM of the ad currently
        // held by the manager.
        String ecpm = this.listener.activity.mAdRewardManagerExtra.getRewardAd().getShowEcpm().getPreEcpm();
        Log.d("ADLog", "ecpmValue=" + ecpm);
        Log.d("ADLog", "getAmount=" + this.rewardItem.getAmount());
        // The eCPM goes in unquoted and is read as a JavaScript literal, so "150.5" with id 42
        // gives OnJavaViewVedio(150.5, 42).
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaViewVedio!=null)window.OnJavaViewVedio(" + ecpm + ", " + this.requestId + ");");
        Cocos2dxJavascriptJavaBridge.evalString("if(window.OnJavaViewVedio!=null)window.OnJavaViewVedio = null;");
    }
}
