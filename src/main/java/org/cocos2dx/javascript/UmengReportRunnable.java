/*
 * Reports an analytics event through MobclickAgent, using the name that AnalyticsEvent.eventNameOf
 * maps the given name to. Names that are null, one character or shorter, or that have no mapping
 * are only logged.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.velsatec.sc.AnalyticsEvent;

final class UmengReportRunnable implements Runnable {
    final String umName;

    UmengReportRunnable(String umName) {
        this.umName = umName;
    }

    @Override
    public void run() {
        // A length of 1 is rejected too, so "a" is logged as an error and nothing is sent.
        if ((umName == null) || (umName.length() <= 1)) {
            Log.e("Error", "AppActivity reportUM umName" );
            return;
        }
        if (AnalyticsEvent.eventNameOf(umName) != null) {
            MobclickAgent.onEvent(AppActivity.self, AnalyticsEvent.eventNameOf(umName));
            return;
        }
        Log.e("ULog", "umName:" + umName + " 缺少Config对应的值");
    }
}
