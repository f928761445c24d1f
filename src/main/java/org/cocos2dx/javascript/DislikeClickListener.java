/*
 * Click handler that opens the ad's dislike dialog and attaches a DislikeCallback2, which can
 * remove the ad view from the activity.
 */
package org.cocos2dx.javascript;

import android.view.View;

import com.bytedance.msdk.api.v2.GMAdDislike;

class DislikeClickListener implements View.OnClickListener {
	final AppActivity activity;
	final GMAdDislike dislike;

	DislikeClickListener(AppActivity activity, GMAdDislike dislike)
	{
		this.activity = activity;
		this.dislike = dislike;
	}

	@Override
	public void onClick(View v) {
		dislike.showDislikeDialog();
		dislike.setDislikeCallback(new DislikeCallback2(this));
	}

}
