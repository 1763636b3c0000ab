/*
 * A libGDX ApplicationListener that owns the SpriteBatch, AssetLoader, preferences and RenderGame,
 * and passes platform work to the Communicator given to its constructor. create() must run before
 * render(), because it builds the assets and RenderGame. Each frame, render handles the back key,
 * counts down the prompt, ad and input timers by a capped delta, clears the screen with whichever
 * GL version is available, and then hands off to RenderGame. Its own Communicator methods are
 * empty; platform calls go through the communicator field.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Game implements ApplicationListener, Communicator {
	SpriteBatch batch;

	AssetLoader assets;

	int state = 1;

	RenderGame rendergame;
	private Communicator communicator;
	/**
	 * Once this drops below zero the prompt check runs a single time, because the >= 0 test never
	 * passes again.
	 */
	private float promptTimer = 1.5f;
	private String packageName;
	Preferences prefs;
	private float inputWait;

	@Override
	public void showAds(boolean show) {
	}

	@Override
	public void openURL(String url) {
	}

	public Game(Communicator communicator) {
		this.communicator = communicator;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		communicator.showAds(true);
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		assets = new AssetLoader();
		prefs = Gdx.app.getPreferences("100doors2014");
		rendergame = new RenderGame(communicator, assets, prefs);
	}

	@Override
	public void render() {
		// inputWait starts at 0, which is not below 0. The countdown below takes it negative, so
		// the back key works from the second frame, and each press then blocks further presses for
		// 0.4 s.
		if (Gdx.input.isKeyPressed(Keys.BACK) && inputWait < 0) {
			inputWait = 0.4f;
			// At level 0 the app wall is shown and the app exits. Level 53 only resets to 0
			// without disposing the level or clearing the inventory. Any other level is disposed,
			// the inventory is cleared and play returns to 0.
			if (rendergame.currentLevel == 0) {
				communicator.showAppWall();
				Gdx.app.exit();
			} else if (rendergame.currentLevel != 53) {

				rendergame.level.dispose();
				rendergame.clearInventory();
				rendergame.currentLevel = 0;
			} else {
				rendergame.currentLevel = 0;
			}

		}

		// Capping the delta keeps long stalls from jumping the timers. For example, a 0.2 s frame
		// counts as 0.06 s.
		float delta = Math.min(0.06f, Gdx.graphics.getDeltaTime());

		if (promptTimer >= 0) {
			promptTimer -= delta;
			if (promptTimer < 0) {
				packageName = communicator.getPackage();
				if (packageName == null) {
					packageName = "com.ixvonor.candyjewels";
				}
				// The prompt appears when no answer is stored or the stored answer is "later"
				// (true). "download" and "no" store false, which stops it for good.
				if (!prefs.contains(packageName)
						|| prefs.getBoolean(packageName)) {

					showConfirmDialog();

				}

			}
		}
		if (rendergame.adTimer >= 0) {
			rendergame.adTimer -= delta;
		}

		if (inputWait >= 0) {
			inputWait -= delta;
		}

		if (Gdx.graphics.isGL20Available()) {
			Gdx.graphics.getGL20().glClearColor(0, 0, 0, 1);
			Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
		} else if (Gdx.graphics.isGL11Available()) {
			Gdx.graphics.getGL11().glClearColor(0, 0, 0, 1);
			Gdx.graphics.getGL11().glClear(GL20.GL_COLOR_BUFFER_BIT);
		} else {
			Gdx.graphics.getGL10().glClearColor(0, 0, 0, 1);
			Gdx.graphics.getGL10().glClear(GL20.GL_COLOR_BUFFER_BIT);
		}

		rendergame.render(delta);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {
		communicator.destroyAds();
	}

	@Override
	public void resume() {
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		communicator.resumeAds();
	}

	@Override
	public void dispose() {
		rendergame.dispose();
		batch.dispose();
	}

	/**
	 * Each answer writes the choice under packageName and flushes, so it survives a restart.
	 */
	private void showConfirmDialog() {

		communicator.confirm(new ConfirmInterface() {

			@Override
			public void download() {
				communicator.openURL("market://details?id=" + packageName);
				prefs.putBoolean(packageName, false);
				prefs.flush();
			}

			@Override
			public void later() {
				prefs.putBoolean(packageName, true);
				prefs.flush();
			}

			@Override
			public void no() {
				prefs.putBoolean(packageName, false);
				prefs.flush();
			}
		});
	}

	@Override
	public void confirm(ConfirmInterface confirmInterface) {
	}

	@Override
	public String getPackage() {
		return null;
	}

	@Override
	public void showInterstitial() {
	}

	@Override
	public void destroyAds() {
	}

	@Override
	public void resumeAds() {
	}

	@Override
	public void showAppWall() {
	}

}
