/*
 * Turns a "push.action" broadcast into a notification that opens MainActivity in a new task when
 * tapped. The "ID" extra serves as both the PendingIntent request code and the notification id, so
 * each id keeps its own PendingIntent, and a later alarm with the same id replaces the earlier
 * notification.
 */
package com.obderel.mlzm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily "push.action" alarms set by MainActivity.setAlarmA/B/C and posts notification
 * "ID" (1, 2 or 3) with the alarm's title and content. Tapping it opens the game.
 */
public class MyBroadcastReceiver extends BroadcastReceiver {

	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		if (!MainActivity.PushAction.equals(intent.getAction())) {
			return;
		}
		// A missing or non-numeric "ID" makes parseInt throw, so every alarm intent must carry it
		// as decimal text.
		int id = Integer.parseInt(intent.getStringExtra("ID"));
		String title = intent.getStringExtra("title");
		String content = intent.getStringExtra("content");

		Intent open = new Intent(context, MainActivity.class);
		open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_UPDATE_CURRENT reuses the PendingIntent already registered under this request code
		// and updates it, instead of creating another one for every alarm.
		PendingIntent pOpen = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title)
				.setContentText(content)
				.setTicker(content)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setContentIntent(pOpen)
				.build();
		NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notifyManager.notify(id, notification);
	}
}
