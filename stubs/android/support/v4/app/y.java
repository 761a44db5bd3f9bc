// Stand-in for the support library's NotificationCompat under the shipped app's obfuscated name y
// (y.c = NotificationCompat.Builder). It builds a real android.app.Notification through the
// platform Notification.Builder, on a channel it creates, so the notification shows on API 26+.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class y {
    public static class c {
        final Notification.Builder builder;

        public c(Context context) {
            if (Build.VERSION.SDK_INT >= 26) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                        new NotificationChannel("notify", "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, "notify");
            } else {
                builder = new Notification.Builder(context);
            }
        }

        /** setContentTitle */
        public c a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setContentText */
        public c b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** setSmallIcon */
        public c a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** setContentIntent */
        public c a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** setDefaults */
        public c b(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        /** setAutoCancel */
        public c a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** build */
        public Notification a() {
            return builder.build();
        }
    }
}
