// Stand-in for the Pangle ad SDK (not served by any registry):
// the dislike callback under its OPPO-build name.
package com.bykv.vk.openvk;

public interface TTVfDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
