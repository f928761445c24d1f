// Stand-in for the GroMore mediation ad SDK (not served by any registry): what a feed (native)
// request asks for.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    /** Style types: 1 express (rendered by the SDK), 2 native (rendered by the app). */
    public static final int TYPE_EXPRESS = 1;
    public static final int TYPE_NATIVE = 2;

    private int adStyleType = TYPE_NATIVE;
    private int width, height;
    private int adCount = 1;

    public int getAdStyleType() {
        return adStyleType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setAdStyleType(int adStyleType) {
            slot.adStyleType = adStyleType;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
