// Stand-in for the GroMore mediation ad SDK (not served by any registry): the result of a splash
// request (the app never makes one).
package com.bytedance.msdk.api.v2.ad.splash;

public interface GMSplashAdLoadCallback {
}
