package com.bytedance.android.gaia.activity.slideback;

/**
 * Returning true makes SlideFinishTask return without calling onBackPressed.
 */
public interface SlideBlockChecker {

    //是否应该阻塞finish. should block? , block finish() from being called later
    boolean isFinishBlocked();
}
