package com.google.android.vending.expansion.downloader.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.android.vending.licensing.LicenseChecker;

/**
 * Stand-in for the Play expansion downloader library's service. It checks the licence with the
 * app's key and salt first; the licence server's stand-in always refuses, so nothing is downloaded:
 * the service sets its retry alarm for the app's alarm receiver and stops.
 */
public abstract class DownloaderService extends Service {
	private static final String TAG = "DownloaderService";
	private static final long RETRY_MILLIS = 60 * 1000;

	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	public abstract String getAlarmReceiverClassName();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!new LicenseChecker(getSALT(), getPublicKey()).checkAccess()) {
			Log.w(TAG, "Licence refused: nothing downloaded, retrying later");
			Intent retry = new Intent().setClassName(this, getAlarmReceiverClassName());
			AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
			alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + RETRY_MILLIS,
					PendingIntent.getBroadcast(this, 0, retry, PendingIntent.FLAG_UPDATE_CURRENT));
		}
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding gives null here, unlike the library's service, which hands its client a
		// messenger.
		return null;
	}
}
