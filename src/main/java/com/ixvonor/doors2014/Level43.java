/*
 * Runs a door level that is unlocked by typing a four-digit code on a panel that slides out from
 * the right. A tap on a marked wall spot moves the panel in by reducing offset. While the panel is
 * out, key taps replace dashes in codeString, and a tap elsewhere pulls the panel back. update
 * both advances the slide and checks the code, and draw uses the same offset to place the panel
 * and the typed digits. doorOpen is set once the correct code has been entered and the panel has
 * fully returned.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level43 extends Levels {

	private Rectangle codeboxRect = new Rectangle(420*Sx, 300*Sy, 400*Sx, 300*Sy);
	/**
	 * The tap zone on the wall that opens the panel. It is checked only while the panel is hidden
	 * or still moving out.
	 */
	private Rectangle codeboxwallRect = new Rectangle(124*Sx, 524*Sy, 60*Sx, 60*Sy);
	
	/**
	 * Keys 1 to 9 are laid out in three columns and three rows, 66 units apart vertically. They
	 * fall inside the panel only after it has fully slid out.
	 */
	private Rectangle oneRect = new Rectangle(279*Sx, 460*Sy, 52*Sx, 50*Sy);
	private Rectangle twoRect = new Rectangle(348*Sx, 460*Sy, 52*Sx, 50*Sy);
	private Rectangle threeRect = new Rectangle(420*Sx, 460*Sy, 52*Sx, 50*Sy);
	private Rectangle fourRect = new Rectangle(279*Sx, 394*Sy, 52*Sx, 50*Sy);
	private Rectangle fiveRect = new Rectangle(348*Sx, 394*Sy, 52*Sx, 50*Sy);
	private Rectangle sixRect = new Rectangle(420*Sx, 394*Sy, 52*Sx, 50*Sy);
	private Rectangle sevenRect = new Rectangle(279*Sx, 328*Sy, 52*Sx, 50*Sy);
	private Rectangle eightRect = new Rectangle(348*Sx, 328*Sy, 52*Sx, 50*Sy);
	private Rectangle nineRect = new Rectangle(420*Sx, 328*Sy, 52*Sx, 50*Sy);
		
	Texture levelT;
	TextureRegion level;
	TextureRegion codeboxR;
	
	/**
	 * Ranges from 0 (hidden) to -230*Sx (out). It is added to 480*Sx for both drawing and hit
	 * testing.
	 */
	private float offset;
	private boolean codeBoxOut, codeBoxIn;
	private boolean codeAvailable;
	private String codeString;
	private boolean completed;
	
	protected Level43(RenderGame game) {
		super(game);
		this.game = game;
		levelT = new Texture(Gdx.files.internal("level43.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		level = new TextureRegion(levelT, 0, 0, 480, 700);
		codeboxR = new TextureRegion(levelT, 8 , 712, 262, 303);
		codeString = "----";
	}

	@Override
	public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched, boolean isTouched1) {
		boolean typedNumber = false;
		// The hit area is refreshed from offset before any tap is tested, so the outside-panel
		// check matches where the panel is drawn.
		codeboxRect.set(480*Sx + offset, 300*Sy, 400*Sx, 300*Sy);
		if (codeAvailable && justtouched) {
			typedNumber = true;
			if (oneRect.contains(x, y)) {
				// Each key fills the first dash, so digits are entered left to right. Taps that
				// miss every key still count as typing for this frame.
				codeString = codeString.replaceFirst("-", "1");
			} else if (twoRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "2");
			} else if (threeRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "3");
			} else if (fourRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "4");
			} else if (fiveRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "5");
			} else if (sixRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "6");
			} else if (sevenRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "7");
			} else if (eightRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "8");
			} else if (nineRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "9");
			}
		}
		if (!codeAvailable && codeboxwallRect.contains(x, y) && justtouched) {
			codeBoxOut = true;
		}
		// Key taps fall inside codeboxRect, so entering digits never triggers the retract.
		if (justtouched && codeAvailable && !codeboxRect.contains(x, y)) {
			codeBoxIn = true;
		}
		if (!typedNumber && codeBoxOut) {
			// Moves 250*Sx per second. At a delta of 0.02 that is 5*Sx per frame, so the panel
			// takes about 46 frames to reach the -230*Sx stop.
			offset -= 250*delta*Sx;
			if (offset <= -230*Sx) {
				codeAvailable = true;
				codeBoxOut = false;
				offset = -230*Sx;
			}
		}
		if (codeBoxIn) {
			offset += 250*delta*Sx;
			// The slide back ends at exactly 0, and only then are the keys disabled.
			if (offset >= 0) {
				codeBoxIn = false;
				codeAvailable = false;
				offset = 0;
			}
		}
		// Both a match and a reset are checked every frame. For example, "3235" fills all four
		// places without matching, so it is reset to "----".
		if (codeString.contains("3234")) {
			completed = true;
			codeBoxIn = true;
		} else {
			if(codeString.charAt(3) != '-') {
				codeString = "----";
			}
		}
		// The door waits until the panel has slid back, because codeAvailable is cleared only when
		// offset reaches 0.
		if (completed && !codeAvailable) {
			doorOpen = true;
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100*Sy, 480*Sx, 700*Sy);
		// The panel is drawn after the background so it overlaps the scene. The text is centred
		// across 260*Sx near the panel's top.
		batch.draw(codeboxR, 480*Sx + offset, 300*Sy, 262*Sx, 303*Sy);
		game.assets.font.drawWrapped(batch, codeString, 480*Sx + offset, 582*Sy, 260*Sx, BitmapFont.HAlignment.CENTER);
	}
	
	@Override
	public void dispose() {
		// Frees the one texture that both regions are cut from.
		levelT.dispose();
	}
}
