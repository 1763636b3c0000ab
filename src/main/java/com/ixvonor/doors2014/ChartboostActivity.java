/*
 * An Android Activity that shows or pre-fetches a Chartboost interstitial and then closes itself.
 * onCreate starts a Chartboost session with cbListener as its delegate. If the launching intent
 * carries a true "cache" extra, it only caches an interstitial and finishes. Otherwise onStart
 * shows an interstitial unless one is already on screen. That is tracked by showingAds, which
 * didShowInterstitial sets and CloseAfterAnimationFinishesRunnable clears. The close, back,
 * load-failure and stop paths all end in finish(), some after a Handler delay.
 */
package com.ixvonor.doors2014;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

public class ChartboostActivity extends Activity {
	private static final String Tag = "ChartBoost";
	private Chartboost cb;
	private Handler mHandler;
	private boolean showingAds, cache;
	/**
	 * The delegate allows interstitials, including in the first session, and refuses every
	 * more-apps request or display.
	 */
	public ChartboostDelegate cbListener = new ChartboostDelegate() {

		@Override
		public boolean shouldRequestMoreApps() {
			return false;
		}

		@Override
		public boolean shouldRequestInterstitialsInFirstSession() {
			return true;
		}

		@Override
		public boolean shouldRequestInterstitial(String s) {

			return true;
		}

		@Override
		public boolean shouldDisplayMoreApps() {
			return false;
		}

		@Override
		public boolean shouldDisplayLoadingViewForMoreApps() {
			return false;
		}

		@Override
		public boolean shouldDisplayInterstitial(String s) {

			return true;
		}

		@Override
		public void didShowMoreApps() {

		}

		@Override
		public void didShowInterstitial(String s) {
			showingAds = true;

		}

		@Override
		public void didFailToLoadMoreApps() {

		}

		@Override
		public void didFailToLoadInterstitial(String s) {

			// A retry to cache is scheduled 10 seconds later only when nothing is cached yet. The
			// activity finishes right away either way.
			if (!cb.hasCachedInterstitial()) {
				mHandler.postDelayed(new CacheRunnable(), 10000);
			}
			finish();
		}

		@Override
		public void didDismissMoreApps() {

		}

		@Override
		public void didDismissInterstitial(String s) {
			// Caching again after a dismissal keeps an ad ready for the next time the activity is
			// launched.
			cb.cacheInterstitial();

		}

		@Override
		public void didCloseMoreApps() {

		}

		@Override
		public void didCloseInterstitial(String s) {

			// The 600 ms delay lets the close animation play before the activity finishes.
			mHandler.postDelayed(new CloseAfterAnimationFinishesRunnable(), 600);
		}

		@Override
		public void didClickMoreApps() {

		}

		@Override
		public void didClickInterstitial(String s) {

		}

		@Override
		public void didCacheMoreApps() {

		}

		@Override
		public void didCacheInterstitial(String s) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		showingAds = false;
		mHandler = new Handler();

		cb = Chartboost.sharedChartboost();
		String appId = "YOUR_CHARTBOOST_APP_ID";
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		cb.onCreate(this, appId, appSignature, cbListener);
		cb.startSession();
		// When started only to cache, fetch an interstitial and close at once
		Bundle b = getIntent().getExtras();
		// getExtras() gives null when the intent has no extras, so the null check is needed before
		// reading the flag.
		if (b != null && b.getBoolean("cache")) {

			cb.cacheInterstitial();

			finish();
		}
	}

	public class CacheRunnable implements Runnable {
		public void run() {
			cb.cacheInterstitial();
			ChartboostActivity.this.finish();
		}
	}

	protected void onResume() {
		super.onResume();

	}

	protected void onStart() {
		super.onStart();
		// The guard keeps an interstitial that is still on screen from being requested again when
		// the activity restarts.
		if (!showingAds) {
			cb.onStart(this);
			cb.showInterstitial();
		}
	}

	protected void onStop() {
		super.onStop();

		// Finishing in onStop means this activity never stays alive in the background.
		cb.onStop(this);
		finish();

	}

	public void onBackPressed() {
		super.onBackPressed();
		mHandler.postDelayed(new CloseAfterAnimationFinishesRunnable(), 600);
		cb.onBackPressed();

	}

	public class CloseAfterAnimationFinishesRunnable implements Runnable {
		public void run() {
			showingAds = false;
			finish();

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cb.onDestroy(this);

	}

}
