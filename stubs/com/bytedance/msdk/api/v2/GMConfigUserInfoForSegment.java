// Stand-in for the GroMore mediation ad SDK (not served by any registry): user facts for audience
// segments.
package com.bytedance.msdk.api.v2;

public class GMConfigUserInfoForSegment {
    String channel;
    String subChannel;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }
}
