// Stand-in for the novel reader SDK (host of the novel plug-ins; not served by any registry):
// an exciting (reward video) ad offer: the minutes without ads it grants.
package com.bytedance.novel.ad;

public class NovelExcitingAd {
    private final int freeDuration;

    public NovelExcitingAd(int freeDuration) {
        this.freeDuration = freeDuration;
    }

    public int getFreeDuration() {
        return freeDuration;
    }
}
