package com.chartboost.sdk;

/**
 * Stand-in for the Chartboost ad SDK's listener (the SDK can't be had here): the callbacks that
 * ChartboostActivity implements. A location names where an interstitial is shown.
 */
public interface ChartboostDelegate {
	boolean shouldRequestMoreApps();
	boolean shouldRequestInterstitialsInFirstSession();
	boolean shouldRequestInterstitial(String location);
	boolean shouldDisplayMoreApps();
	boolean shouldDisplayLoadingViewForMoreApps();
	boolean shouldDisplayInterstitial(String location);
	void didShowMoreApps();
	void didShowInterstitial(String location);
	void didFailToLoadMoreApps();
	void didFailToLoadInterstitial(String location);
	void didDismissMoreApps();
	void didDismissInterstitial(String location);
	void didCloseMoreApps();
	void didCloseInterstitial(String location);
	void didClickMoreApps();
	void didClickInterstitial(String location);
	void didCacheMoreApps();
	void didCacheInterstitial(String location);
}
