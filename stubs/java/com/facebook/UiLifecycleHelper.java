package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Stand-in for the Facebook SDK's activity lifecycle helper: sign-in is not rebuilt, so each call does nothing. */
public class UiLifecycleHelper {
	public UiLifecycleHelper(Activity activity) {}
	public void onCreate(Bundle savedInstanceState) {}
	public void onStart() {}
	public void onResume() {}
	public void onPause() {}
	public void onStop() {}
	public void onDestroy() {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	public void onSaveInstanceState(Bundle outState) {}
}
