/*
 * Lifecycle observer that keeps the controller's stopped flag in step with the host: ON_STOP sets
 * it, ON_START clears it, and ON_DESTROY is passed to onActivityDestroyed. SlideFinishTask reads
 * this flag so it does not finish while the host is stopped.
 */
package com.bytedance.android.gaia.activity.slideback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

class SlideBackVisibilityObserver implements LifecycleObserver {

    final SlideBackController owner;

    SlideBackVisibilityObserver(SlideBackController owner) {
        this.owner = owner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onStop() {
        owner.stopped = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart() {
        owner.stopped = false;
    }

    // 页面销毁  会回调此方法
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        owner.onActivityDestroyed();
    }
}
