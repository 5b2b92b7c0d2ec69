/*
 * Builds and posts a notification when a broadcast arrives, taking the id from the "noti_id" extra
 * (0 when absent) and the text from "noti_msg". Tapping it opens the game activity and removes the
 * notification.
 */
package com.ralsavo.princessrush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.megaxus.princessrush.R;

public class PrincessRushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		int noti_id = intent.getIntExtra("noti_id", 0);
		String noti_msg = intent.getStringExtra("noti_msg");
		
		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(R.mipmap.icon);
		builder.setTicker("PrincessRush~");
		builder.setAutoCancel(true);
		builder.setContentText(noti_msg);
		builder.setContentTitle("PrincessRush");
		
		Intent inte = new Intent(context, PrincessRush.class);
		// With SINGLE_TOP a running game activity on top of its task is reused rather than stacked
		// again.
		inte.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                inte, 0);
		builder.setContentIntent(contentIntent);
		
		Notification noti = builder.build();
		
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// A later broadcast with the same id replaces this notification instead of adding one.
		manager.notify(noti_id, noti);
	}
}
