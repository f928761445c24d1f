// Stand-in for the GroMore mediation ad SDK (not served by any registry): what the full-screen
// slots share: volume, per-network options, user, custom data, reward and orientation.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil.GMAdSlotGDTOption;

import java.util.Map;

public abstract class GMAdSlotBase {
    /**
     * Only the reward name and amount are read back in this stub, so volume, network options, user
     * id, custom data and orientation have no effect here, unlike the SDK, which applies them to
     * the ad request and its playback.
     */
    float volume;
    GMAdSlotGDTOption gdtOption;
    GMAdSlotBaiduOption baiduOption;
    String userId;
    Map<String, String> customData;
    String rewardName;
    int rewardAmount;
    int orientation;

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, S>, S extends GMAdSlotBase> {
        protected final S slot;

        protected Builder(S slot) {
            this.slot = slot;
        }

        public B setVolume(float volume) {
            slot.volume = volume;
            return (B) this;
        }

        public B setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            slot.gdtOption = option;
            return (B) this;
        }

        public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            slot.baiduOption = option;
            return (B) this;
        }

        public B setUserID(String userId) {
            slot.userId = userId;
            return (B) this;
        }

        public B setCustomData(Map<String, String> customData) {
            slot.customData = customData;
            return (B) this;
        }

        public B setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return (B) this;
        }

        public B setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return (B) this;
        }

        public B setOrientation(int orientation) {
            slot.orientation = orientation;
            return (B) this;
        }

        public S build() {
            return slot;
        }
    }
}
