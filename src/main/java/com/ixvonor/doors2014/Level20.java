/*
 * Runs a keypad puzzle: a tap on one spot of the wall slides a code box in from the right edge,
 * taps on its nine keys fill a four-slot code, and the right code slides the box back and then
 * sets doorOpen. update keeps all state in flags and offset. draw reads only offset and
 * codeString, so the box image, its hit area and its text move together.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level20 extends Levels {
	
	private Rectangle codeboxRect = new Rectangle(420 * Sx, 300 * Sy, 400 * Sx, 300 * Sy);
	private Rectangle codeboxwallRect = new Rectangle(328 * Sx, 515 * Sy, 60 * Sx, 60 * Sy);
	
	private boolean codeAvailable;
	private boolean codeBoxOut;
	private boolean codeBoxIn;
	private boolean completed;
	
	private Rectangle oneRect = new Rectangle(279 * Sx, 460 * Sy, 52 * Sx, 50 * Sy);
	private Rectangle twoRect = new Rectangle(348 * Sx, 460 * Sy, 52 * Sx, 50 * Sy);
	private Rectangle threeRect = new Rectangle(420 * Sx, 460 * Sy, 52 * Sx, 50 * Sy);
	private Rectangle fourRect = new Rectangle(279 * Sx, 394 * Sy, 52 * Sx, 50 * Sy);
	private Rectangle fiveRect = new Rectangle(348 * Sx, 394 * Sy, 52 * Sx, 50 * Sy);
	private Rectangle sixRect = new Rectangle(420 * Sx, 394 * Sy, 52 * Sx, 50 * Sy);
	private Rectangle sevenRect = new Rectangle(279 * Sx, 328 * Sy, 52 * Sx, 50 * Sy);
	private Rectangle eightRect = new Rectangle(348 * Sx, 328 * Sy, 52 * Sx, 50 * Sy);
	private Rectangle nineRect = new Rectangle(420 * Sx, 328 * Sy, 52 * Sx, 50 * Sy);
	
	/**
	 * Horizontal shift of the box: 0 when it is hidden at the right edge, -230 * Sx when it is
	 * fully out.
	 */
	private float offset;
	
	Texture levelT;
	TextureRegion level;
	TextureRegion codeboxR;
	
	private String codeString = "----";
	
	protected Level20(final RenderGame g) {
		super(g);
		game =g;
		levelT = new Texture(Gdx.files.internal("level20.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		level = new TextureRegion(levelT, 0, 0, 480, 700);
		codeboxR = new TextureRegion(levelT, 8, 712, 262, 303);
		codeString = "----";
	}

	@Override
	public void update(float delta, float x, float y, float secondX,
			float secondY, boolean justtouched, boolean isTouched, boolean isSecondTouched) {
		
		boolean typedNumber = false;
		// The hit area follows the box, so the tests below see where the box was at the end of the
		// last frame.
		codeboxRect.set(480 * Sx + offset, 300 * Sy, 400 * Sx, 300 * Sy);
		
		if (codeAvailable && justtouched) {
			// Any tap while the box is open counts, even one that misses every key, and it keeps
			// the slide-out step from running this frame.
			typedNumber = true;
			if (oneRect.contains(x, y)) {
				// replaceFirst fills the leftmost dash, so tapping 5 turns "1---" into "15--".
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
		
		if (!codeAvailable && codeboxwallRect.contains(x, y) && justtouched){
			codeBoxOut = true;
		} 
		if (justtouched && codeAvailable && !codeboxRect.contains(x, y)) {
			codeBoxIn = true;
		} 
		
		if (!typedNumber) {
			if (codeBoxOut) {
				// Taking Sx as 1 and delta as 1/60, the box moves about 4.17 per frame and reaches
				// -230 after 56 frames, where the clamp stops it exactly.
				offset = offset - (250 * delta * Sx);
				if (offset <= -230 * Sx) {
					codeAvailable = true;
					codeBoxOut = false;
					offset = -230 * Sx;
				}
			}
		}
		
		if (codeBoxIn) {
			offset = offset + (250 * delta * Sx);
			if (offset >= 0 * Sx) {
				codeBoxIn = false;
				codeAvailable = false;
				offset = 0 * Sx;
			}
		}
		
		// Once all four slots are filled, the code either is "3948", which starts the slide-in, or
		// is cleared to "----" for another try.
		if (codeString.contains("3948")) {
			completed = true;
			codeBoxIn = true;
		} else if (codeString.charAt(3) != '-') {
			codeString = "----";
		}
		
		// Waits for the box to finish sliding back, since codeAvailable turns false only when
		// offset reaches 0.
		if (completed && !codeAvailable) {	
			doorOpen = true;
		}	
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100 * Sy, 480 * Sx, 700 * Sy);
		// Drawn after the background so the box and its code text sit on top at the same offset.
		batch.draw(codeboxR, 480 * Sx + offset, 300 * Sy, 262 * Sx, 303 * Sy);
		game.assets.font.drawWrapped(batch, codeString, 480 * Sx + offset, 582 * Sy, 260 * Sx, BitmapFont.HAlignment.CENTER);
	}
	
	@Override
	public void dispose() {
		levelT.dispose();
	}

}
