// Stand-in for Google Mobile Ads' AdListener (shipped app's obfuscated names kept): only the callbacks the game overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad has loaded. */
    public void a() {}

    public void onAdFailedToLoad(int errorCode) {}

    /** The ad was closed. */
    public void c() {}
}
