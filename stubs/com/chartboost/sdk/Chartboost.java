package com.chartboost.sdk;

import android.app.Activity;

/**
 * Stand-in for the Chartboost ad SDK (the SDK can't be had here): no network and no ad view. It
 * keeps one cached interstitial, "shows" it and closes it on back, telling the delegate each step
 * as the SDK does.
 */
public class Chartboost {
	private static final String LOCATION = "Default";
	private static final Chartboost shared = new Chartboost();

	private ChartboostDelegate delegate;
	private boolean cached, showing;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	/**
	 * appId and appSignature are ignored here; the real SDK uses them to identify the app.
	 */
	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.delegate = delegate;
	}

	public void startSession() {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void cacheInterstitial() {
		if (delegate.shouldRequestInterstitial(LOCATION)) {
			cached = true;
			delegate.didCacheInterstitial(LOCATION);
		}
	}

	public boolean hasCachedInterstitial() {
		return cached;
	}

	public void showInterstitial() {
		if (!cached) {
			delegate.didFailToLoadInterstitial(LOCATION);
		} else if (delegate.shouldDisplayInterstitial(LOCATION)) {
			cached = false;
			showing = true;
			delegate.didShowInterstitial(LOCATION);
		}
	}

	/** Closes a showing interstitial; answers whether there was one. */
	public boolean onBackPressed() {
		if (!showing) {
			return false;
		}
		showing = false;
		delegate.didDismissInterstitial(LOCATION);
		delegate.didCloseInterstitial(LOCATION);
		return true;
	}
}
