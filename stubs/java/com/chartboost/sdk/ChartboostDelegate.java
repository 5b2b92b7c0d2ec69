package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/** Stand-in for Chartboost's delegate: the rewarded-video callbacks, each doing nothing until overridden. */
public abstract class ChartboostDelegate {
	public boolean shouldDisplayRewardedVideo(String location) { return true; }
	public void didCacheRewardedVideo(String location) {}
	public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {}
	public void didDismissRewardedVideo(String location) {}
	public void didCloseRewardedVideo(String location) {}
	public void didClickRewardedVideo(String location) {}
	public void didCompleteRewardedVideo(String location, int reward) {}
	public void didDisplayRewardedVideo(String location) {}
	public void willDisplayVideo(String location) {}
}
