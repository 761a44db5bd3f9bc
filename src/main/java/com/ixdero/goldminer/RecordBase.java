package com.ixdero.goldminer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pelnerel.monkey.notify.AlarmNotification;

/**
 * The notify module's reminder record: the labels are the title and the text, the indexes the id
 * and the delay in seconds. Appending the delay schedules the reminder with AlarmManager; the id is
 * the request code, so cancelAlarm(id) finds it, and AlarmNotification reads the extras.
 */
class RecordBase {
    String title = "";
    String text = "";
    int id;

    void clear() {
        title = "";
        text = "";
        id = 0;
    }

    void writeLabel(String s) {
        title = s;
    }

    /**
     * Replaces the text; only the last string given is kept.
     */
    void appendLabel(String s) {
        text = s;
    }

    void writeIndex(int n) {
        id = n;
    }

    /**
     * The delay counts from now in wall-clock time; RTC_WAKEUP wakes the device when it fires.
     */
    void appendIndex(int seconds) {
        Activity activity = AppContext.getInstance().getActivity();
        Intent intent = new Intent(activity, AlarmNotification.class);
        intent.putExtra("_classname", activity.getClass().getName());
        intent.putExtra("_title", title);
        intent.putExtra("_text", text);
        intent.putExtra("_icon", android.R.drawable.ic_popup_reminder);
        intent.putExtra("_id", id);
        // A second record with the same id maps to the same PendingIntent, so it updates the
        // extras and the next set replaces the pending alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // 1000L makes the product a long, so a large delay in seconds cannot overflow int.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000L, pendingIntent);
    }
}
