// Stand-in for the GroMore mediation ad SDK (not served by any registry): what the app lets the SDK
// read.
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public abstract String getMacAddress();

    public abstract boolean isCanUsePhoneState();
}
