package com.google.android.vending.licensing;

/**
 * Stand-in for the Play licence server behind the licensing library: it always refuses. No key is
 * made here, and nothing lets a check pass.
 */
public class LicenseChecker {
	public LicenseChecker(byte[] salt, String publicKey) {}

	/**
	 * The real check is asynchronous and answers a callback rather than returning.
	 */
	public boolean checkAccess() {
		return false;
	}
}
