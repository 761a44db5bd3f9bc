package com.ixdero.goldminer;

import android.content.Intent;

/**
 * LifecycleListener under the name its callers use; a new intent reaches onIntent.
 */
abstract class IntentListener extends LifecycleListener {
    @Override
    public void onNewIntent(Intent intent) {
        onIntent(intent);
    }

    /**
     * Does nothing unless overridden; onNewIntent forwards every new intent here.
     */
    public void onIntent(Intent intent) {}
}
