/*
 * Base dislike callback for the vk SDK: it logs show, cancel and refuse events and leaves the
 * selection hook empty for subclasses to fill.
 */
package com.bytedance.novel.pangolin.commercialize.oppo;

import com.bykv.vk.openvk.TTVfDislike;
import com.bytedance.novel.proguard.LogHelper;

public class AbsDislikeCallback implements TTVfDislike.DislikeInteractionCallback {
    public void onShow() {
        LogHelper.INSTANCE.info("AbsDislikeInteractionCallback", "onShow");
    }

    public void onCancel() {
        LogHelper.INSTANCE.info("AbsDislikeInteractionCallback", "onCancel");
    }

    public void onSelected(int opt, String msg) {
    }

    /**
     * Forwards to the two-argument form and drops the enforce flag, so subclasses only need to
     * override onSelected(int, String).
     */
    public void onSelected(int opt, String msg, boolean enforce) {
        onSelected(opt, msg);
    }

    public void onRefuse() {
        LogHelper.INSTANCE.info("AbsDislikeInteractionCallback", "onRefuse");
    }
}
