// Stand-in for Google Mobile Ads' RewardItem (getType and getAmount under the one-letter names a and
// b that the game calls).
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
