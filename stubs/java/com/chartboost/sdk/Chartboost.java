package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost ad service (not rebuilt): a session, a delegate, and rewarded videos
 * cached per location and shown at once, with no network and nothing drawn.
 */
public class Chartboost {
	private static final int REWARD = 1;
	private static final Set<String> cached = new HashSet<String>();
	private static boolean started = false;
	private static ChartboostDelegate delegate = null;

	/**
	 * The id and signature are ignored here, whereas the real SDK uses them to start a session
	 * with Chartboost's servers.
	 */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		started = true;
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void setCustomId(String id) {}

	public static void cacheRewardedVideo(String location) {
		if (!started) {
			delegate.didFailToLoadRewardedVideo(location, CBImpressionError.SESSION_NOT_STARTED);
			return;
		}
		cached.add(location);
		delegate.didCacheRewardedVideo(location);
	}

	/**
	 * Every display callback runs at once on the caller's thread here, whereas the real SDK
	 * reports them as the video plays.
	 */
	public static void showRewardedVideo(String location) {
		if (!cached.contains(location)) {
			delegate.didFailToLoadRewardedVideo(location, CBImpressionError.NO_AD_FOUND);
			return;
		}
		if (!delegate.shouldDisplayRewardedVideo(location)) {
			return;
		}
		cached.remove(location);
		delegate.willDisplayVideo(location);
		delegate.didDisplayRewardedVideo(location);
		delegate.didCompleteRewardedVideo(location, REWARD);
		delegate.didCloseRewardedVideo(location);
		delegate.didDismissRewardedVideo(location);
	}

	/** An ad here closes as soon as it is shown, so none is on screen to take the press. */
	public static boolean onBackPressed() {
		return false;
	}

	public static void onCreate(Activity activity) {}
	public static void onStart(Activity activity) {}
	public static void onResume(Activity activity) {}
	public static void onPause(Activity activity) {}
	public static void onStop(Activity activity) {}
	public static void onDestroy(Activity activity) {}
}
