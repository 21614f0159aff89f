// Stand-in for the ad SDK's InterstitialAd. Ads are a service and are not rebuilt here:
// no network; loadAd makes an ad ready, and it stays ready until it is shown.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd {
    private boolean ready;

    public InterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
    }
}
