// Stand-in for Google Mobile Ads' RewardedVideoAdListener under the shipped app's obfuscated name reward.c.
package com.google.android.gms.ads.reward;

public interface c {
    /** loaded */
    void a();
    /** opened */
    void b();
    /** started */
    void c();
    /** closed */
    void d();
    /** rewarded */
    void a(a_2 reward);
    /** left the app */
    void e();
    /** failed to load */
    void a(int errorCode);
    /** completed */
    void f();
}
