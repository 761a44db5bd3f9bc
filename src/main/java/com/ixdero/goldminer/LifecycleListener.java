package com.ixdero.goldminer;

import android.content.Intent;

/**
 * An activity delegate (Cerberus ActivityDelegate): GameActivity passes each lifecycle callback on
 * to every listener in AppContext.listeners. Each method does nothing unless overridden.
 */
abstract class LifecycleListener {
    /**
     * The request code tells a listener whether the result belongs to an activity it started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onDestroy() {}
    public void onNewIntent(Intent intent) {}
    public void onPause() {}
    public void onRestart() {}
    public void onResume() {}
    public void onStart() {}
    public void onStop() {}
}
