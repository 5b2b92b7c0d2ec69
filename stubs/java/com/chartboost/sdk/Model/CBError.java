package com.chartboost.sdk.Model;

/** Stand-in for Chartboost's errors: the two reasons an impression fails here. */
public class CBError {
	/**
	 * The real SDK defines many more impression errors.
	 */
	public enum CBImpressionError { SESSION_NOT_STARTED, NO_AD_FOUND }
}
