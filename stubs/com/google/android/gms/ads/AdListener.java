// Stand-in for Google Mobile Ads (not served here): the listener of AdView and AdLoader loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
