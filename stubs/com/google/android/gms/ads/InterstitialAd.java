// Stand-in for Google Mobile Ads' InterstitialAd (its setters and loadAd under the one-letter names
// a(...) that the game calls). An ad loads at once; showing it draws nothing and reports it closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    AdListener listener;

    public InterstitialAd(Context context) {}

    /** setAdUnitId */
    public void a(String adUnitId) {}

    /** setAdListener */
    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void a(AdRequest request) {
        if (listener != null) listener.onAdLoaded();
    }

    public void show() {
        if (listener != null) listener.onAdClosed();
    }
}
