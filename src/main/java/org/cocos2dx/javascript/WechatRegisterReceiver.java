/*
 * Broadcast receiver that registers the app id with the main activity's WeChat API object on every
 * broadcast it receives.
 */
package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WechatRegisterReceiver extends BroadcastReceiver {
	final AppActivity activity;
	WechatRegisterReceiver(AppActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		activity.api.registerApp("YOUR_WECHAT_APP_ID");
	}
}
