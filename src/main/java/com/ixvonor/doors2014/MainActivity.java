package com.ixvonor.doors2014;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * The launcher: runs the game on GL ES 1.x and answers its Communicator calls through Android and
 * ChartboostActivity. Calls come from the game's thread and reach the UI thread with runOnUiThread.
 */
public class MainActivity extends AndroidApplication implements Communicator {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize(new Game(this), false);
	}

	@Override
	public void showAds(boolean show) {
		// Only a show request does anything, and it only caches an interstitial. A request to hide
		// is ignored.
		if (show) {
			startChartboost(true);
		}
	}

	@Override
	public void openURL(final String url) {
		runOnUiThread(new Runnable() {
			public void run() {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
	}

	// No ad view lives in this activity: ChartboostActivity ends itself on stop.
	@Override
	public void destroyAds() {
	}

	// No ad view lives in this activity: ChartboostActivity ends itself on stop.
	@Override
	public void resumeAds() {
	}

	@Override
	public void confirm(final ConfirmInterface confirmInterface) {
		runOnUiThread(new Runnable() {
			public void run() {
				// The dialog has no title or message, only the three answers. Each onClick runs on
				// the UI thread, not on the game's thread.
				new AlertDialog.Builder(MainActivity.this)
						.setPositiveButton("Download", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								confirmInterface.download();
							}
						}).setNeutralButton("Later", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								confirmInterface.later();
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								confirmInterface.no();
							}
						}).show();
			}
		});
	}

	// Null makes Game promote its default package.
	@Override
	public String getPackage() {
		return null;
	}

	@Override
	public void showInterstitial() {
		// This path never caches first. ChartboostActivityTest shows that a show start with
		// nothing cached just finishes.
		startChartboost(false);
	}

	// The same interstitial, shown as the game exits; ChartboostActivity turns the more-apps page off.
	@Override
	public void showAppWall() {
		startChartboost(false);
	}

	/** With cache, ChartboostActivity only caches an interstitial and finishes; else it shows one. */
	private void startChartboost(final boolean cache) {
		runOnUiThread(new Runnable() {
			public void run() {
				startActivity(new Intent(MainActivity.this, ChartboostActivity.class).putExtra("cache", cache));
			}
		});
	}
}
