// Stand-in for Google Mobile Ads' RewardedVideoAd under the shipped app's obfuscated name reward.b.
// A video loads at once; showing it draws nothing, reports it opened, started, completed,
// rewarded (one "reward" of 1) and closed.
package com.google.android.gms.ads.reward;

public class b {
    c listener;

    /** setRewardedVideoAdListener */
    public void a(c listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void a(String adUnitId, com.google.android.gms.ads.c_2 request) {
        if (listener != null) listener.a();
    }

    /** show */
    public void a() {
        if (listener == null) return;
        listener.b();
        listener.c();
        listener.f();
        listener.a(new a_2("reward", 1));
        listener.d();
    }
}
