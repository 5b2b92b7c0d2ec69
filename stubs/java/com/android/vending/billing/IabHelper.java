package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the store's in-app billing (not rebuilt): it answers unpaid, as nothing can be bought here. */
public class IabHelper {
	public IabHelper(Context context) {}

	/**
	 * Binds no billing service in this stub, unlike IabHelper, which connects to Play billing.
	 */
	public void startSetup() {}

	/** No purchase flow runs here, so no result is a purchase: false, unpaid. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
