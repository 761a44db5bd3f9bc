// Stand-in for Google Mobile Ads' InterstitialAd under the shipped app's obfuscated name h.
// An ad loads at once; showing it draws nothing and reports it closed.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    AdListener listener;

    public h(Context context) {}

    /** setAdUnitId */
    public void a(String adUnitId) {}

    /** setAdListener */
    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void a(AdRequest request) {
        if (listener != null) listener.a();
    }

    /** show */
    public void a() {
        if (listener != null) listener.c();
    }
}
