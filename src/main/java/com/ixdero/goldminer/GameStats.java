/*
 * Static helpers that act on the activity held by AppContext: formatting the local clock time,
 * opening a URL, reading the package name, giving a seconds count from a fixed point, ending the
 * app and showing the home screen. None of them uses the Activity this class extends.
 */
package com.ixdero.goldminer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class GameStats extends Activity {

    /**
     * Gives 24-hour time in ASCII digits and the default time zone, for example "17:05".
     */
    public static String getCurrentTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", java.util.Locale.US);
        return df.format(c.getTime());
    }

    static void openUrl(String urlStr) {
        Uri uri = Uri.parse(urlStr);
        Intent browse = new Intent(Intent.ACTION_VIEW, uri);
        AppContext.instance.activity.startActivity(browse);
    }

    public static String getPackageName2() {
        String packageName = AppContext.getInstance().getActivity().getApplicationContext().getPackageName();
        return packageName;
    }

    static int getTimeOffset() {
        long curTime = System.currentTimeMillis() / 1000L;
        // Seconds since the Unix epoch minus a fixed constant, then narrowed to int. For example,
        // a current time of 1520000100 seconds gives 100.
        int K = (int)(curTime - 1520000000L);
        return K;
    }

    public static void exitApp() {
        AppContext.getInstance().getActivity().finish();
        // finish only ends the activity. System.exit then ends the process with status 0.
        System.exit(0);
    }

    public static void goHome() {
        // The home intent is posted to the UI thread, so goHome can be called from another thread.
        AppContext.getInstance().getActivity().runOnUiThread(new Runnable() {
            public void run() {
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                // NEW_TASK lets the home activity start in its own task rather than inside this
                // app's task.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().getActivity().startActivity(homeIntent);
            }
        });
    }
}
