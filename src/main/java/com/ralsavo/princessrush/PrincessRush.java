/*
 * Hosts the Cocos2d-x game activity and wires the platform services into its lifecycle. Loading
 * the class loads the native "game" library. onCreate stores the activity in a static field that
 * getActivity hands to helper classes, then points the engine at the expansion file and
 * initialises the spinner, purchases, Facebook and reward video ads in that order. Each lifecycle
 * callback forwards to Facebook and Chartboost after the superclass call, and activity results go
 * to the purchase and Facebook helpers.
 */
package com.ralsavo.princessrush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

public class PrincessRush extends Cocos2dxActivity{
	static final String TAG = "PrincessRushActivity";

	static {
		// Runs once when the class loads, before any native method of the game can be called.
		System.loadLibrary("game");
	}
	/**
	 * Null until onCreate runs; every caller of getActivity depends on that having happened.
	 */
	private static Activity activity = null;
	
	/**
	 * Returns a JSON string with "mac" and "device_id", or null if any step throws, for example
	 * when a service call is refused.
	 */
	public static String getDeviceInfo(Context context) {  
        try{  
            JSONObject json = new JSONObject();  
            TelephonyManager tm = (TelephonyManager) context  
                    .getSystemService(Context.TELEPHONY_SERVICE);  
            String device_id = tm.getDeviceId();  
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);  
            String mac = wifi.getConnectionInfo().getMacAddress();  
            json.put("mac", mac);  
  
            // The device id falls back first to the MAC address, then to the secure ANDROID_ID,
            // when each earlier value is null or empty.
            if( TextUtils.isEmpty(device_id) ){  
                device_id = mac;  
            }  
  
            if( TextUtils.isEmpty(device_id) ){  
                device_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);  
            }  
  
            json.put("device_id", device_id);  
  
            return json.toString();  
        }catch(Exception e){  
            e.printStackTrace();  
        }  
        return null;  
    }  
	
	@Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before LSSpinner.init, which reads it through getActivity.
        activity = this;
        
        // The expansion file path is the obb folder for this package on external storage plus the
        // name the downloader activity reports.
        String path = Environment.getExternalStorageDirectory() + "/Android/obb/" + this.getPackageName() + "/";
        String apk = SampleDownloaderActivity.getExpansionFileName(getContext());
        Cocos2dxHelper.nativeSetApkPath(path + apk);
        
        LSHelper.init();
        
        LSSpinner.init();
        
        LSPurchaseHelper.init(this);
        
        LSFacebook.onCreate(this, savedInstanceState);
        
        RewardVideoAdMgr.getInstance().onCreate(this);
    }
	
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        return super.onCreateView();
    }
    
    @Override
    public void onResume(){
    	super.onResume();
    	LSFacebook.onResume();
    	Chartboost.onResume(this);
    }
    
    @Override
    public void onPause(){
    	super.onPause();
    	LSFacebook.onPause();
    	Chartboost.onPause(this);
    }
    
    @Override
    public void onDestroy(){
    	super.onDestroy();
    	LSFacebook.onDestroy();
    	Chartboost.onDestroy(this);
    }
    
    @Override
    public void onStart(){
    	super.onStart();
    	LSFacebook.onStart();
    	Chartboost.onStart(this);
    }
    
    @Override
    public void onStop(){
    	super.onStop();
    	LSFacebook.onStop();
    	Chartboost.onStop(this);
    }
    
	@Override
	public void onBackPressed(){
		// Chartboost gets the back press first; the activity only handles it when Chartboost does
		// not consume it, for example when no ad is showing.
		if(!Chartboost.onBackPressed()){
			super.onBackPressed();
		}
	}
    
    @Override  
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  
    	// Both helpers see every result before the superclass does.
    	LSPurchaseHelper.onActivityResult(this, requestCode, resultCode, data);
    	
    	LSFacebook.onActivityResult(this, requestCode, resultCode, data);
    	super.onActivityResult(requestCode, resultCode, data);
    }    
    
    @Override
    protected void onSaveInstanceState( Bundle outState ){
        super.onSaveInstanceState( outState );
        LSFacebook.onSaveInstanceState( outState );
    }
    
    public static Activity getActivity(){
    	return activity;
    }
}
