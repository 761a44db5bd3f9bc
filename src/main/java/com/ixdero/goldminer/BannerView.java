package com.ixdero.goldminer;

import android.app.Activity;

/**
 * The banner ad manager. The game only creates it (and reads the CANSHOWBANNER switch); no call
 * shows a banner, so it holds nothing.
 */
class BannerView {
    static BannerView instance;

    /**
     * Every call returns the same instance; only the first call creates it.
     */
    public static BannerView getInstance(boolean debug, Activity activity) {
        if (instance == null) {
            instance = new BannerView();
        }
        return instance;
    }
}
