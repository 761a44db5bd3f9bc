// Stand-in for Google Mobile Ads' RewardItem (getType and getAmount under the shipped app's
// obfuscated names a and b).
package com.google.android.gms.ads.reward;

public class RewardItem {
    final String type;
    final int amount;

    RewardItem(String type, int amount) {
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
