/*
 * Runs the app inside Robolectric as the system would. It optionally seeds the expansion file and
 * then keeps starting whichever component the last one asked for, until no request is pending.
 */
package com.ralsavo.princessrush;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

/**
 * The start, run by `mvn -q test -Dtest=Launch [-Dobb=FILE]`: does the Android system's part. With
 * -Dobb it first puts FILE into the shared OBB folder as the expansion file; then it starts the
 * launcher activity and each activity or service that the app asks to start, with the app's log on
 * stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		String obb = System.getProperty("obb");
		if (obb != null) {
			File folder = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + app.getPackageName());
			folder.mkdirs();
			// Files.copy throws FileAlreadyExistsException if an expansion file is already at the
			// target.
			Files.copy(new File(obb).toPath(), new File(folder, SampleDownloaderActivity.getExpansionFileName(app)).toPath());
		}
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The loop ends only when a pass leaves no recorded activity or service start.
		while (intent != null) {
			String name = intent.getComponent().getClassName();
			System.out.println("Starting " + name);
			Class<?> component = Class.forName(name);
			if (Activity.class.isAssignableFrom(component)) {
				// setup() takes the activity through create, start, post-create, resume and
				// visible, as when the system brings it to the front.
				Robolectric.buildActivity(component.asSubclass(Activity.class), intent).setup();
			} else {
				// startCommand(0, 1) delivers the intent with flags 0 and start id 1.
				Robolectric.buildService(component.asSubclass(Service.class), intent).create().startCommand(0, 1);
			}
			// Running the posted main-looper work first lets Handler callbacks make their start
			// requests before the next check.
			shadowOf(Looper.getMainLooper()).idle();
			// Activities are taken before services, and each pass takes one intent; other recorded
			// starts wait for later passes.
			intent = shadowOf(app).getNextStartedActivity();
			if (intent == null) {
				intent = shadowOf(app).getNextStartedService();
			}
		}
	}
}
