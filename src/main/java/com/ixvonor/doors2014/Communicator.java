/*
 * Platform services the game calls for ads, links, dialogs and package lookup.
 */
package com.ixvonor.doors2014;

public interface Communicator {
	void showAds(boolean show);
	void openURL(String url);
	void destroyAds();
	void resumeAds();
	void confirm(ConfirmInterface confirmInterface);
	String getPackage();
	void showInterstitial();
	void showAppWall();
}
