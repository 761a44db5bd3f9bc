/*
 * Lazily creates one shared instance, which registers its intent listener when built, and cancels
 * a scheduled alarm by id through the inherited NotificationScheduler.
 */
package com.ixdero.goldminer;

class PlayServices extends NotificationScheduler {
    static PlayServices instance = null;

    public static PlayServices getInstance() {
        if (instance == null) {
            instance = new PlayServices().initialize();
        }
        return instance;
    }

    public final PlayServices initialize() {
        registerIntentListener();
        return this;
    }

    public final void cancelReminder(int id) {
        cancelAlarm(id);
    }
}
