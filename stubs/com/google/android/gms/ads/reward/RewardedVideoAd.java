// Stand-in for Google Mobile Ads' RewardedVideoAd (show under the one-letter name a that the game
// calls).
// A video loads at once; showing it draws nothing, reports it opened, started, completed,
// rewarded (one "reward" of 1) and closed.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        if (listener != null) listener.a();
    }

    /** show */
    public void a() {
        if (listener == null) return;
        listener.b();
        listener.c();
        listener.f();
        listener.onRewarded(new RewardItem("reward", 1));
        listener.d();
    }
}
