// Stand-in for the GroMore mediation ad SDK (not served by any registry): a splash ad (the app
// never loads one; its splash loader only releases it).
package com.bytedance.msdk.api.v2.ad.splash;

public class GMSplashAd {
    public void destroy() {
    }
}
