/*
 * Restarts the expansion download service each time the retry broadcast arrives, ignoring the
 * intent's contents.
 */
package com.ralsavo.princessrush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

/**
 * The download service's retry alarm: it starts the service again.
 */
public class SampleAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// This names the same service the launcher starts, so a retry repeats the launcher's
		// download check.
		DownloaderClientMarshaller.startDownloadServiceIfRequired(context, SampleDownloaderService.class);
	}
}
