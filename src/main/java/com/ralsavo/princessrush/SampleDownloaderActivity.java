/*
 * Builds the expected expansion file name from the installed version code and looks for that file
 * under external storage when the app launches. getExpansionFileName is also what the tests use to
 * place the file, so the naming rule is kept in this one method.
 */
package com.ralsavo.princessrush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

import java.io.File;

/**
 * Launcher activity. With the expansion file in the shared OBB folder it starts the game and
 * finishes; without it, it starts the expansion-file download and stays open.
 */
public class SampleDownloaderActivity extends Activity {
	/**
	 * The main expansion file's name for the running package: main.versionCode.package.obb.
	 */
	public static String getExpansionFileName(Context context) {
		try {
			// Example: version code 12 in package a.b gives main.12.a.b.obb, so an update that
			// raises the version code needs a new file.
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			return "main." + versionCode + "." + context.getPackageName() + ".obb";
		} catch (PackageManager.NameNotFoundException e) {
			// Wraps the checked lookup failure as unchecked so callers need not declare it.
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExternalStorageDirectory() is joined as a string, and the trailing slash lets the
		// file name be appended directly.
		String path = Environment.getExternalStorageDirectory() + "/Android/obb/" + getPackageName() + "/";
		if (new File(path + getExpansionFileName(this)).exists()) {
			startActivity(new Intent(this, PrincessRush.class));
			// finish() takes the launcher off the back stack, so Back in the game does not return
			// here.
			finish();
		} else {
			DownloaderClientMarshaller.startDownloadServiceIfRequired(this, SampleDownloaderService.class);
		}
	}
}
