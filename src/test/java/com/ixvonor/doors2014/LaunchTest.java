/*
 * Launches MainActivity and draws three frames. It then checks that Game has built RenderGame at
 * the menu and that the menu and first door-group textures loaded at 1024 pixels. It also checks
 * that the first activity started is ChartboostActivity with cache true, the start that only
 * caches an interstitial.
 */
package com.ixvonor.doors2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.graphics.Texture;

import glthread.GLThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void startsAtTheMenuAndCachesAnInterstitial() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GLThread gl = new GLThread(activity);
		gl.frames(3);

		Game game = (Game) activity.getApplicationListener();
		assertNotNull(game.rendergame);
		assertEquals(0, game.rendergame.currentLevel);
		assertEquals(1024, game.assets.menuT.getWidth());
		assertEquals(1024, game.assets.lvl1_20T.getHeight());

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChartboostActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("cache", false));
	}
}
