// Stand-in for Google Mobile Ads' RewardedVideoAdListener (all callbacks but onRewarded under the
// one-letter names that the game implements).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    /** onRewardedVideoAdLoaded */
    void a();
    /** onRewardedVideoAdOpened */
    void b();
    /** onRewardedVideoStarted */
    void c();
    /** onRewardedVideoAdClosed */
    void d();
    void onRewarded(RewardItem reward);
    /** onRewardedVideoAdLeftApplication */
    void e();
    /** onRewardedVideoAdFailedToLoad */
    void a(int errorCode);
    /** onRewardedVideoCompleted */
    void f();
}
