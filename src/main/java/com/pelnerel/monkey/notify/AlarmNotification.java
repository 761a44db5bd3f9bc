package com.pelnerel.monkey.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;

/**
 * Posts a notification from the broadcast's extras. "_id" is both the notification id and the
 * PendingIntent request code, so a repeated id replaces the notification and updates the pending
 * extras.
 */
public class AlarmNotification extends BroadcastReceiver
{

	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d("Notify", "onReceive");
		
		// Get the class name to launch when the notification is clicked.
		Class active = null;
		
		try
		{
			active = Class.forName( intent.getStringExtra("_classname") );
		}
		catch(ClassNotFoundException e)
		{
			// In case this goes all fuck up. Don't launch anything.
			Log.d("Notify", "Oh shit - class not found? "+intent.getStringExtra("_classname"));
			active = null;
		}
		
		Intent notificationIntent = active != null ? new Intent(context, active) : new Intent();
		// Keep it single instance:
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		ArrayList<String> ks = intent.getStringArrayListExtra("_keys");
		ArrayList<String> vs = intent.getStringArrayListExtra("_values");
		
		// Extras are copied only when both lists are present. Keys and values pair by position, so
		// "_values" needs at least as many entries as "_keys".
		if( ks != null && vs != null )
		{
			int i = 0;
			
			for(String k : ks )
			{
				Log.d("Notify", "Adding extra: "+k+" "+vs.get(i));
				notificationIntent.putExtra(k, vs.get(i));
				i++;
			}
		}
		
		// Build the intent fired when the notification is clicked
		PendingIntent contentIntent = active == null ? null : PendingIntent.getActivity(context, intent.getIntExtra("_id", 0),
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		
		Notification my_notification = new NotificationCompat.Builder(context)
				.setContentTitle(intent.getStringExtra("_title"))
				.setContentText(intent.getStringExtra("_text"))
				.setSmallIcon(intent.getIntExtra("_icon", 0))
				.setContentIntent(contentIntent)
				.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
				.setAutoCancel(true)
				.getNotification();
		
		NotificationManager notificationmanager = (NotificationManager) 
				context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Auto-cancel removes the notification once it is tapped.
		my_notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
		// Posting with the same id replaces any earlier notification with that id.
		notificationmanager.notify(intent.getIntExtra("_id", 0), my_notification);	
		
	}

}
