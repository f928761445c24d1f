// Stand-in for the GroMore mediation ad SDK (not served by any registry): a load or show failure.
package com.bytedance.msdk.api;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
