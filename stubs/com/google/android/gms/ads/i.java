// Stand-in for Google Mobile Ads' MobileAds under the shipped app's obfuscated name i.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    /** getRewardedVideoAdInstance */
    public static com.google.android.gms.ads.reward.b a(Context context) {
        return new com.google.android.gms.ads.reward.b();
    }
}
