/*
 * A level where touching the carpet opens it and shows a key. Picking up the key sets the shared
 * game.inv1 flag. With inventory slot 1 selected, touching the keyhole sets doorOpen. Hit
 * rectangles are in screen coordinates scaled by Sx and Sy.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level1 extends Levels {
	private boolean carpetOpen;
	private boolean key;
	/**
	 * keyRect lies inside carpetRect (x 150–210 within 125–295, y 260–320 within 260–350), so the
	 * same spot first opens the carpet and then takes the key.
	 */
	private Rectangle carpetRect = new Rectangle(125 * Sx, 260 * Sy, 170 * Sx,
			90 * Sy);
	private Rectangle keyRect = new Rectangle(150 * Sx, 260 * Sy, 60 * Sx, 60
			* Sy);
	private Rectangle keyholeRect = new Rectangle(260 * Sx, 493 * Sy, 90 * Sx,
			90 * Sy);

	Texture levelT;
	TextureRegion level;
	TextureRegion carpet;
	TextureRegion carpet_open;
	TextureRegion keyR;

	protected Level1(RenderGame game) {
		super(game);
		this.game = game;
		levelT = new Texture(Gdx.files.internal("level1.png"));
		levelT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		level = new TextureRegion(levelT, 0, 0, 480, 700);
		carpet = new TextureRegion(levelT, 3, 755, 245, 169);
		carpet_open = new TextureRegion(levelT, 260, 755, 245, 169);
		keyR = new TextureRegion(levelT, 6, 939, 76, 70);
	}

	@Override
	public void update(float delta, float x, float y, float otherX,
			float otherY, boolean justtouched, boolean isTouched,
			boolean isTouched1) {

		// The key check runs before the carpet is opened, so the touch that opens the carpet
		// cannot also take the key; a second touch is needed.
		if (justtouched && carpetOpen) {
			if (keyRect.contains(x, y)) {
				if (!key) {
					key = true;
					game.inv1 = true;
				}
			}
		}

		if (justtouched) {
			if (carpetRect.contains(x, y)) {
				carpetOpen = true;
			}
		}
		// inv1 lives in RenderGame, so the key stays in the inventory until RenderGame clears it.
		if (justtouched && game.inv1) {
			if (game.invSelected == 1) {
				if (keyholeRect.contains(x, y)) {
					doorOpen = true;
				}
			}
		}

	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100 * Sy, 480 * Sx, 700 * Sy);
		if (!carpetOpen) {
			batch.draw(carpet, 127 * Sx, 245 * Sy, 245 * Sx, 169 * Sy);
		} else {
			// The loose key is drawn before the open carpet, so the carpet image is drawn over it.
			if (!key) {
				batch.draw(keyR, 165 * Sx, 270 * Sy, 38 * Sx, 35 * Sy);
			}

			batch.draw(carpet_open, 127 * Sx, 245 * Sy, 245 * Sx, 169 * Sy);
		}
		if (game.inv1) {
			batch.draw(keyR, 20 * Sx, 120 * Sy, 76 * Sx, 70 * Sy);
		}
	}

	@Override
	public void dispose() {
		// All regions come from levelT, so this single dispose frees every image the level uses.
		levelT.dispose();
	}

}
