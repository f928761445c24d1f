// Stand-in for the GroMore mediation ad SDK (not served by any registry): events of a shown splash
// ad (the app never shows one).
package com.bytedance.msdk.api.v2.ad.splash;

public interface GMSplashAdListener {
}
