/*
 * Keeps one Facebook lifecycle helper shared by the whole process and forwards each activity
 * lifecycle call to it unchanged, so every forwarding method depends on the helper that onCreate
 * last made.
 */
package com.ralsavo.princessrush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.UiLifecycleHelper;

/**
 * Hands PrincessRush's lifecycle calls on to the Facebook SDK's lifecycle helper. onCreate() makes
 * the helper, so it must run first.
 */
public class LSFacebook {
	private static UiLifecycleHelper uiHelper = null;

	public static void onCreate(Activity activity, Bundle savedInstanceState){
		// Each call replaces the shared helper, so a second activity's onCreate leaves all later
		// forwarding going to the new helper.
		uiHelper = new UiLifecycleHelper(activity);
		uiHelper.onCreate(savedInstanceState);
	}

	public static void onStart(){
		// uiHelper starts null, so this or any other forwarding call made before onCreate throws
		// NullPointerException.
		uiHelper.onStart();
	}

	public static void onResume(){
		uiHelper.onResume();
	}

	public static void onPause(){
		uiHelper.onPause();
	}

	public static void onStop(){
		uiHelper.onStop();
	}

	public static void onDestroy(){
		uiHelper.onDestroy();
	}

	/**
	 * The activity argument is not passed on; the helper gets only the request code, result code
	 * and data.
	 */
	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}

	public static void onSaveInstanceState(Bundle outState){
		uiHelper.onSaveInstanceState(outState);
	}
}
