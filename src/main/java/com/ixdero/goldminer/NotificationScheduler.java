/*
 * Links incoming intents and alarm notifications. registerIntentListener makes each new intent the
 * activity's current intent, and cancelAlarm removes an alarm aimed at the AlarmNotification
 * receiver. The per-instance flag stops one instance from adding its listener twice, but separate
 * instances each add their own.
 */
package com.ixdero.goldminer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pelnerel.monkey.notify.AlarmNotification;

class NotificationScheduler {

    private static boolean enabled = true;
    private boolean intentListenerAdded = false;

    public void registerIntentListener() {
        if (!intentListenerAdded) {
            IntentListener listener = new IntentListener () {
                @Override
                public void onIntent(Intent intent) {
                    Activity activity = AppContext.getInstance().getActivity();
                    // Replacing the stored intent lets later getIntent calls on the activity see
                    // the newest intent instead of the one that started it.
                    activity.setIntent(intent);
                }
            };
            AppContext.getInstance().addIntentListener(listener);
            intentListenerAdded = true;
        }
    }

    /**
     * id is used as the request code. It must match the code used when the alarm was set, or the
     * PendingIntent will not match and nothing is cancelled.
     */
    public void cancelAlarm(int id) {
        Intent alarmIntent = new Intent(AppContext.getInstance().getActivity(), AlarmNotification.class);
        // The target class and request code are rebuilt here so the PendingIntent equals the one
        // registered with AlarmManager, which cancel needs.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext.getInstance().getActivity(), id,
                alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) AppContext.getInstance().getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

}
