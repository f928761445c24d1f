// Stand-in for the GroMore mediation ad SDK (not served by any registry): price facts of one loaded
// ad.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String adNetworkPlatformName;
    private final int adNetworkPlatformId;
    private final String adNetworkRitId;
    private final String preEcpm;
    private final String requestId;

    public GMAdEcpmInfo(String adNetworkPlatformName, int adNetworkPlatformId,
                        String adNetworkRitId, String preEcpm, String requestId) {
        this.adNetworkPlatformName = adNetworkPlatformName;
        this.adNetworkPlatformId = adNetworkPlatformId;
        this.adNetworkRitId = adNetworkRitId;
        this.preEcpm = preEcpm;
        this.requestId = requestId;
    }

    public String getAdNetworkPlatformName() {
        return adNetworkPlatformName;
    }

    public int getAdNetworkPlatformId() {
        return adNetworkPlatformId;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    /** The stand-in runs one waterfall level: type 1 (no bidding), level "1". */
    public int getReqBiddingType() {
        return 1;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getLevelTag() {
        return "1";
    }

    /** A loaded ad carries no error. */
    public String getErrorMsg() {
        return null;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        return "{adn=" + adNetworkPlatformName + ", rit=" + adNetworkRitId + ", preEcpm=" + preEcpm
                + ", requestId=" + requestId + "}";
    }
}
