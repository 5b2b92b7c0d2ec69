package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the Play expansion downloader library's entry: it starts the app's download service. */
public class DownloaderClientMarshaller {
	public static void startDownloadServiceIfRequired(Context context, Class<?> serviceClass) {
		// This always starts the service, unlike the library, which first checks whether files are
		// needed.
		context.startService(new Intent(context, serviceClass));
	}
}
