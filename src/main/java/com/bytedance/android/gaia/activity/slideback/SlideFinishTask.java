/*
 * Runnable that ends a slide-back by calling onBackPressed on the controller's activity and
 * replacing the transition with R.anim.none. It does nothing if the block checker vetoes the
 * finish or the host is stopped.
 */
package com.bytedance.android.gaia.activity.slideback;

import com.bytedance.novel.pangolin.R;

class SlideFinishTask implements Runnable {

    final SlideBackController owner;

    SlideFinishTask(SlideBackController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (com.bytedance.novel.proguard.l.b()) {
            com.bytedance.novel.proguard.l.a("MainSlideBack", "SlideActivity mFinishTask.run()   finish activity.");
        }

        // The flag is cleared before the checks, so even a vetoed or skipped finish leaves nothing
        // marked pending.
        owner.finishPending = false;

        if (owner.blockChecker != null && owner.blockChecker.isFinishBlocked()) {
            return;
        }

        // no finish while the activity is stopped
        if (owner.stopped) {
            return;
        }

        owner.activity.onBackPressed();
        owner.activity.overridePendingTransition(R.anim.none, R.anim.none);
    }
}
