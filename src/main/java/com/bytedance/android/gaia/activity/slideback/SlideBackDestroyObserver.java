/*
 * Lifecycle observer that passes the host's ON_DESTROY event to the owning SlideBackController
 * through onHostDestroyed.
 */
package com.bytedance.android.gaia.activity.slideback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

class SlideBackDestroyObserver implements LifecycleObserver {

    final SlideBackController owner;

    SlideBackDestroyObserver(SlideBackController owner) {
        this.owner = owner;
    }

    // 页面销毁  会回调此方法
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        owner.onHostDestroyed();
    }
}
