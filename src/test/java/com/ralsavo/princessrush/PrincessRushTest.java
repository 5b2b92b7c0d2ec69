/*
 * Robolectric tests of the game's Android side. They cover the launcher's hand-off when the
 * expansion file exists, the refused-licence retry when it does not, rewarded-video answers
 * reaching the native game, spinner placement in the design space, the device-id fallback chain
 * and notification posting. What the native game does is read back from log lines under the tag
 * "game".
 */
package com.ralsavo.princessrush;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.megaxus.princessrush.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class PrincessRushTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Built with the same name method as the launcher, so these tests follow any change to the
	 * naming rule.
	 */
	private File expansionFile() {
		return new File(Environment.getExternalStorageDirectory(),
				"Android/obb/" + app.getPackageName() + "/" + SampleDownloaderActivity.getExpansionFileName(app));
	}

	/**
	 * Runs everything posted to the main looper, which is where GL-queued work and sent broadcasts
	 * wait in these tests.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the native game logged. */
	private static List<String> gameLog() {
		List<String> lines = new ArrayList<String>();
		// Only messages tagged "game" count, so DownloaderService's warning and other tags are
		// left out.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void withTheExpansionFileTheLauncherStartsTheGame() throws Exception {
		// An empty file is enough, because the launcher only checks that the file exists.
		expansionFile().getParentFile().mkdirs();
		expansionFile().createNewFile();
		// isFinishing() being true shows the launcher called finish() after handing off.
		assertTrue(Robolectric.buildActivity(SampleDownloaderActivity.class).setup().get().isFinishing());
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(PrincessRush.class.getName(), started.getComponent().getClassName());

		// The game is started from the intent the launcher recorded, as the system would start it.
		PrincessRush game = Robolectric.buildActivity(PrincessRush.class, started).setup().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// The native side logs the path it was given, so this checks that the full expansion file
		// path is passed.
		assertEquals(asList("nativeSetApkPath " + expansionFile()), gameLog());
		// These are the two views that showSpinner later moves; both must start hidden.
		assertEquals(View.GONE, game.findViewById(8282).getVisibility());
		assertEquals(View.GONE, game.findViewById(82820).getVisibility());
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}

	@Test
	public void withoutTheExpansionFileTheRefusedLicenceIsRetriedByAlarm() throws Exception {
		// Without the file, the launcher stays open and only records a service start.
		assertFalse(Robolectric.buildActivity(SampleDownloaderActivity.class).setup().get().isFinishing());
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(SampleDownloaderService.class.getName(), started.getComponent().getClassName());

		// startCommand runs the licence check, which is refused, so no file appears and the
		// service stops itself.
		SampleDownloaderService service = Robolectric.buildService(SampleDownloaderService.class, started).create().startCommand(0, 1).get();
		assertFalse(expansionFile().exists());
		assertTrue(shadowOf(service).isStoppedBySelf());
		// The retry is an alarm whose PendingIntent targets SampleAlarmReceiver, the class the
		// service names through getAlarmReceiverClassName.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertEquals(SampleAlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// Firing the alarm by hand skips its delay, and idle() delivers the broadcast so the
		// receiver can start the service again.
		alarm.operation.send();
		idle();
		assertEquals(SampleDownloaderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void rewardedVideoAnswersReachTheNativeGameOnTheGLQueue() {
		Robolectric.buildActivity(PrincessRush.class).setup();
		// Clears the log lines from startup so that only the ad answers are compared.
		ShadowLog.reset();
		RewardVideoAdMgr.showRewardVideo();
		idle();
		// Showing before any request fails because no video is cached, so the native game hears
		// OnLoadAdFailed.
		assertEquals(asList("OnLoadAdFailed"), gameLog());

		ShadowLog.reset();
		RewardVideoAdMgr.requestRewardVideo();
		RewardVideoAdMgr.showRewardVideo();
		// Nothing has reached the native game before the looper runs, which shows the answers are
		// queued rather than called directly.
		assertEquals(asList(), gameLog());
		idle();
		// The request answers OnLoadAdSucceed, then the show yields completion and close, in the
		// order the callbacks fire.
		assertEquals(asList("OnLoadAdSucceed", "OnViewCompleted", "OnVideoClosed"), gameLog());
	}

	/** Shows the spinner centred on (240, 160) of the 480x320 design space and checks where it is drawn. */
	private View showSpinner(int left, int top, int bgLeft, int bgTop) {
		// left and top are the spinner's expected screen pixels, and bgLeft and bgTop its
		// background's; all six values are compared as one list so a failure shows them together.
		PrincessRush game = Robolectric.buildActivity(PrincessRush.class).setup().get();
		LSSpinner.setPosition(240, 160);
		LSSpinner.setIsVisible(1);
		LSSpinner.setIsBackgroundVisible(1);
		idle();
		View spinner = game.findViewById(8282);
		View spinnerBg = game.findViewById(82820);
		assertEquals(asList(View.VISIBLE, left, top, View.VISIBLE, bgLeft, bgTop),
				asList(spinner.getVisibility(), spinner.getLeft(), spinner.getTop(),
						spinnerBg.getVisibility(), spinnerBg.getLeft(), spinnerBg.getTop()));
		return spinner;
	}

	@Test
	public void spinnerIsPlacedInTheDesignSpaceAndTurnsOnlyWhileShown() {
		// 1920x1080 is scaled by its height: 3.375
		View spinner = showSpinner(756, 486, 722, 452);
		Animation turn = spinner.getAnimation();
		assertNotNull(turn);
		// Showing again while already shown keeps the same animation rather than starting a new
		// one.
		LSSpinner.setIsVisible(1);
		assertSame(turn, spinner.getAnimation());
		// moved while shown: (100 - 16) * 3.375 = 283, (320 - 100 - 16) * 3.375 = 688
		LSSpinner.setPosition(100, 100);
		// idle() lets the posted position change land before the positions are read.
		idle();
		assertEquals(asList(283, 688), asList(spinner.getLeft(), spinner.getTop()));
		LSSpinner.setIsVisible(0);
		LSSpinner.setIsBackgroundVisible(0);
		// No idle() runs before these checks, so hiding clears the animation and visibility at
		// once.
		assertNull(spinner.getAnimation());
		assertEquals(View.GONE, spinner.getVisibility());
		assertEquals(View.GONE, PrincessRush.getActivity().findViewById(82820).getVisibility());

		// 1280x960 is scaled by its width, 2.667, and the design space centred vertically
		RuntimeEnvironment.setQualifiers("w1280dp-h960dp-land-mdpi");
		// (240 - 16) * 2.667 = 597 across; down, the centring margin (960 - 320 * 2.667) / 2 = 53
		// plus 144 * 2.667 = 384 gives 437.
		showSpinner(597, 437, 570, 410);
	}

	private String deviceId() throws Exception {
		// Parses the JSON the game builds and reads only its device_id.
		return new JSONObject(PrincessRush.getDeviceInfo(app)).getString("device_id");
	}

	@Test
	public void deviceInfoFallsBackFromDeviceIdToMacToAndroidId() throws Exception {
		TelephonyManager tm = app.getSystemService(TelephonyManager.class);
		shadowOf(tm).setDeviceId("358240051111110");
		// The whole string is compared, so the key order, mac and then device_id, is checked too.
		assertEquals("{\"mac\":\"02:00:00:00:00:00\",\"device_id\":\"358240051111110\"}", PrincessRush.getDeviceInfo(app));
		shadowOf(tm).setDeviceId("");
		// An empty device id counts as missing, so the MAC address is used instead.
		assertEquals("02:00:00:00:00:00", deviceId());

		WifiInfo noMac = ShadowWifiInfo.newInstance();
		shadowOf(noMac).setMacAddress("");
		shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(noMac);
		// With both the device id and the MAC empty, the ANDROID_ID setting is the last fallback.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertEquals("9774d56d682e549c", deviceId());

		// A null context gives null rather than throwing.
		assertNull(PrincessRush.getDeviceInfo(null));
	}

	private void notify(Intent broadcast) {
		// setClass makes the broadcast explicit, so it goes straight to PrincessRushReceiver.
		app.sendBroadcast(broadcast.setClass(app, PrincessRushReceiver.class));
		idle();
	}

	@Test
	public void broadcastPostsTheNotificationAndARepeatedIdReplacesIt() {
		notify(new Intent().putExtra("noti_id", 7).putExtra("noti_msg", "Lives are full"));
		notify(new Intent().putExtra("noti_id", 7).putExtra("noti_msg", "Come back"));
		notify(new Intent().putExtra("noti_msg", "No id"));
		ShadowNotificationManager manager = shadowOf(app.getSystemService(NotificationManager.class));
		// Id 7 is posted twice and the second replaces the first, while the message without an id
		// goes under id 0, which leaves two in all.
		assertEquals(2, manager.size());
		assertEquals("No id", manager.getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		Notification notification = manager.getNotification(7);
		assertEquals("PrincessRush", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("PrincessRush~", notification.tickerText.toString());
		assertEquals(R.mipmap.icon, notification.getSmallIcon().getResId());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(PrincessRush.class.getName(), open.getComponent().getClassName());
		// SINGLE_TOP makes a tap reuse a game already on top rather than stack a new copy.
		assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, open.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
	}
}
