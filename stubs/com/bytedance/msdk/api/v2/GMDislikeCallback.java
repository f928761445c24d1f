// Stand-in for the GroMore mediation ad SDK (not served by any registry): events of the dislike
// dialog.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
