/*
 * Adapts the ad SDK's dislike callback: the three-argument selection forwards to a two-argument
 * hook that is empty here for subclasses to override, while cancel, refuse and show only write an
 * info log.
 */
package com.bytedance.novel.pangolin.commercialize.main;

import com.bytedance.novel.proguard.LogHelper;
import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    /**
     * 选中并且点击dislike的回调
     *
     * @param position 选中了第几个item
     * @param value    点击的具体原因
     */
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // The enforce flag is dropped, so overriders of the two-argument form never see it.
        onSelected(position,value);
    }

    public void onSelected(int position, String value) {

    }

    /**
     * 取消dislike的回调
     */
    @Override
    public void onCancel() {
        LogHelper.INSTANCE.info("AbsDislikeInteractionCallback", "onCancel");
    }

    public void onRefuse() {
        LogHelper.INSTANCE.info("AbsDislikeInteractionCallback", "onRefuse");
    }

    @Override
    public void onShow() {
        LogHelper.INSTANCE.info("AbsDislikeInteractionCallback", "onShow");
    }

}
