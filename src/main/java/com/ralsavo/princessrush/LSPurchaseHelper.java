/*
 * Keeps one process-wide billing helper, made by init(), and passes each activity result to it.
 */
package com.ralsavo.princessrush;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.IabHelper;

/**
 * Sets up the store's billing and hands it the results of its purchase screens.
 */
public class LSPurchaseHelper {
	private static IabHelper iabHelper = null;

	public static void init(Activity activity){
		iabHelper = new IabHelper(activity);
		iabHelper.startSetup();
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
		// iabHelper starts null, so this throws NullPointerException if init() has not run; the
		// helper's boolean answer is not returned.
		iabHelper.handleActivityResult(requestCode, resultCode, data);
	}
}
