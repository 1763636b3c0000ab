/*
 * Starts ChartboostActivity with the two intents MainActivity sends and checks the shared
 * Chartboost cache. A cache start fills the cache and finishes. A show start uses the cached
 * interstitial and stays until back is pressed. A show start with nothing cached finishes, and the
 * cache is refilled ten seconds later.
 */
package com.ixvonor.doors2014;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Intent;
import android.os.Looper;

import com.chartboost.sdk.Chartboost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ChartboostActivity, started with the intents that MainActivity sends. */
@RunWith(RobolectricTestRunner.class)
public class ChartboostActivityTest {
	private static Intent intent(boolean cache) {
		return new Intent(RuntimeEnvironment.getApplication(), ChartboostActivity.class).putExtra("cache", cache);
	}

	/** The cache-only start: like Android, no onStart follows a finish() in onCreate. */
	private static ChartboostActivity cache() {
		return Robolectric.buildActivity(ChartboostActivity.class, intent(true)).create().get();
	}

	private static ChartboostActivity show() {
		// setup() takes the activity through create, start and resume.
		return Robolectric.buildActivity(ChartboostActivity.class, intent(false)).setup().get();
	}

	@Test
	public void cacheStartCachesAnInterstitialAndFinishes() {
		ChartboostActivity activity = cache();
		assertTrue(Chartboost.sharedChartboost().hasCachedInterstitial());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startShowsTheCachedInterstitialAndBackClosesIt() {
		cache();
		ChartboostActivity activity = show();
		assertFalse("the cached one is on screen", Chartboost.sharedChartboost().hasCachedInterstitial());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertTrue("a dismissed interstitial is replaced", Chartboost.sharedChartboost().hasCachedInterstitial());
	}

	@Test
	public void failedLoadRetriesTheCacheAfterTenSeconds() {
		cache();
		// This show start uses up the only cached interstitial, so the next start finds the cache
		// empty.
		show();
		ChartboostActivity activity = show();
		assertTrue(activity.isFinishing());
		assertFalse(Chartboost.sharedChartboost().hasCachedInterstitial());

		// Nine seconds leave the cache empty and the tenth fills it, which pins the retry delay to
		// ten seconds of main-looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertFalse(Chartboost.sharedChartboost().hasCachedInterstitial());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(Chartboost.sharedChartboost().hasCachedInterstitial());
	}
}
