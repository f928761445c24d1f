/*
 * Opens PolicyActivity from the main activity and picks the page by type: 0 opens the service
 * page, and any other value opens the privacy page.
 */
package org.cocos2dx.javascript;

import android.content.Intent;

import com.velsatec.sc.PolicyActivity;

final class PolicyOpenRunnable implements Runnable {
	final int policyType;
	PolicyOpenRunnable(int type)
	{
		this.policyType = type;
	}

	@Override
	public void run() {
		Intent intent = new Intent(AppActivity.self, PolicyActivity.class);
		intent.putExtra("type", this.policyType == 0 ? PolicyActivity.PageType.service : PolicyActivity.PageType.privacy);
		AppActivity.self.startActivity(intent);
	}
}
