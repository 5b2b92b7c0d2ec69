/*
 * Wraps Chartboost rewarded video ads for the native game code. A single shared instance is
 * registered as the Chartboost delegate in onCreate, which also stores the activity in a static
 * field. The static requestRewardVideo and showRewardVideo calls hop to the UI thread and use the
 * "Default" location; Chartboost's callbacks are then passed to native functions on the GL thread.
 * Both static entry points and all callback forwarding use the stored activity, so onCreate must
 * run first.
 */
package com.ralsavo.princessrush;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class RewardVideoAdMgr extends ChartboostDelegate {
	private static final String appId = "YOUR_CHARTBOOST_APP_ID";
	private static final String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
	
	private static RewardVideoAdMgr videoAd = null;
	/**
	 * Lazily creates one instance; the check is not synchronized, so first use is expected on a
	 * single thread.
	 */
	public static RewardVideoAdMgr getInstance(){
		if( videoAd==null )
		{
			videoAd = new RewardVideoAdMgr();
		}
		return videoAd;
	}
	private static PrincessRush mMainActivity = null;
	
	public void onCreate(PrincessRush activity){
		mMainActivity = activity;
		// Starts Chartboost with the app credentials and registers this object to receive its ad
		// events.
		Chartboost.startWithAppId(activity, appId, appSignature);
		Chartboost.onCreate(activity);
		Chartboost.setDelegate(this);
	}
	
	public void RequestRewardedVideoAd(){
		Chartboost.cacheRewardedVideo("Default");
	}
	
	public void ShowRewardedVideoAd(){
		Chartboost.showRewardedVideo("Default");
	}
	
	@Override
	public boolean shouldDisplayRewardedVideo(String location){
		// Always allows a rewarded video to show once requested.
		return true;
	}
	
	@Override
	public void didCacheRewardedVideo(String location){
		// A cached video reports success to native code, so the game can offer a reward.
		OnLoadAdSucceedWrapper();
	}
	
	@Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error){
		OnLoadAdFailedWrapper();
    }
	
	@Override
	public void didDismissRewardedVideo (String location) {
		
    }
	
	@Override
    public void didCloseRewardedVideo(String location) {
		// Closing the video is reported separately from completion; dismissals and clicks are
		// ignored.
		OnVideoClosedWrapper();
    }

    @Override
    public void didClickRewardedVideo(String location) {
    	
    }
    
    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
    	// The reward amount Chartboost passes is dropped; native code only learns that the view
    	// completed.
    	OnViewCompletedWrapper();
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
    	
    }
    
    @Override
    public void willDisplayVideo(String location) {
    	
    }
	
	private void OnViewCompletedWrapper(){
		// Runs the native call on the GL thread, where the game engine's code runs, rather than on
		// the thread that delivered the event.
		mMainActivity.runOnGLThread(new Runnable() {
    		@Override
    		public void run() {
    	    	OnViewCompleted();
    	    }
    	});
	}
	
	private void OnLoadAdFailedWrapper(){
		mMainActivity.runOnGLThread(new Runnable() {
    		@Override
    		public void run() {
    	    	OnLoadAdFailed();
    	    }
    	});
	}
	
	private void OnLoadAdSucceedWrapper(){
		mMainActivity.runOnGLThread(new Runnable() {
    		@Override
    		public void run() {
    	    	OnLoadAdSucceed();
    	    }
    	});
	}
	
	private void OnVideoClosedWrapper(){
		mMainActivity.runOnGLThread(new Runnable() {
    		@Override
    		public void run() {
    			OnVideoClosed();
    	    }
    	});
	}
	
	/**
	 * Implemented in the native game library loaded by PrincessRush.
	 */
	private static native void OnViewCompleted();
    private static native void OnLoadAdFailed();
    private static native void OnLoadAdSucceed();
    private static native void OnVideoClosed();
    
	/**
	 * Tags Chartboost ad activity with an id chosen by the caller.
	 */
	public static void SetCustomID(String customID){
		Chartboost.setCustomId(customID);
	}
    
    public static void requestRewardVideo(){
        // Chartboost calls are made on the UI thread even when the request comes from native code
        // on another thread.
        mMainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	RewardVideoAdMgr.getInstance().RequestRewardedVideoAd();
                }
        });
    }
        
    public static void showRewardVideo(){
        mMainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	RewardVideoAdMgr.getInstance().ShowRewardedVideoAd();
                }
        });
    }
}
