// Stand-in for Google Mobile Ads' RewardItem under the shipped app's obfuscated name reward.a_2.
package com.google.android.gms.ads.reward;

public class a_2 {
    final String type;
    final int amount;

    a_2(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    /** getType */
    public String a() {
        return type;
    }

    /** getAmount */
    public int b() {
        return amount;
    }
}
