package com.ixdero.goldminer;

import android.app.Activity;

/**
 * The running app (GameScene) and the activity it runs in.
 */
class Engine {
    static SessionData game;

    /**
     * Reads the activity through the AppContext singleton on every call.
     */
    static Activity getActivity() { return AppContext.getInstance().getActivity(); }
}
