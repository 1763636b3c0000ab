/*
 * Runs a keypad puzzle. Tapping a spot on the wall slides a code box in from the right, tapping
 * its keys fills a four-slot code, and tapping outside the box slides it back. offset sets both
 * where the box is drawn and where its hit rectangle lies, and it moves between 0 and -230*Sx at
 * 250*Sx per second. An accepted code marks completion and sends the box back, and doorOpen is set
 * only after it is gone.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level2 extends Levels {

	private Rectangle codeboxRect = new Rectangle(420*Sx, 300*Sy, 400*Sx,
			300*Sy), codeboxwallRect = new Rectangle(336*Sx, 550*Sy, 60*Sx, 60*Sy),
			oneRect = new Rectangle(279*Sx, 460*Sy, 52*Sx, 50*Sy),
			twoRect = new Rectangle(348*Sx, 460*Sy, 52*Sx, 50*Sy),
			threeRect = new Rectangle(420*Sx, 460*Sy, 52*Sx, 50*Sy),
			fourRect = new Rectangle(279*Sx, 394*Sy, 52*Sx, 50*Sy),
			fiveRect = new Rectangle(348*Sx, 394*Sy, 52*Sx, 50*Sy),
			sixRect = new Rectangle(420*Sx, 394*Sy, 52*Sx, 50*Sy),
			sevenRect = new Rectangle(279*Sx, 328*Sy, 52*Sx, 50*Sy),
			eightRect = new Rectangle(348*Sx, 328*Sy, 52*Sx, 50*Sy),
			nineRect = new Rectangle(420*Sx, 328*Sy,	52*Sx, 50*Sy);
	/**
	 * codeAvailable is true only while the box is fully out and its keys respond.
	 */
	private boolean codeBoxIn, codeBoxOut, codeAvailable, completed;
	private String codeString;
	private float offset;

	Texture levelT;
	TextureRegion level, codeboxR;

	protected Level2(RenderGame game) {
		super(game);
		this.game = game;
		levelT = new Texture(Gdx.files.internal("level2.png"));
		levelT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		level = new TextureRegion(levelT, 0, 0, 480, 700);
		codeboxR = new TextureRegion(levelT, 8, 712, 262, 303);
		// Each '-' marks an empty slot. Digits replace the first one, so the slots fill left to
		// right.
		codeString = "----";
	}

	@Override
	public void update(float delta, float touchX, float touchY, float x1,
			float y1, boolean justTouched, boolean touched, boolean isTouched1) {
		boolean typedNumber=false;
		// The rect is rebuilt from offset each frame so hit tests match the drawn box; its width
		// of 400*Sx reaches past the drawn 262*Sx.
		codeboxRect.set(480*Sx + offset, 300*Sy, 400*Sx, 300*Sy);
		if (codeAvailable) {
			if (justTouched) {
				// typedNumber marks a tap while the keypad is shown; it stops the slide-out step
				// that frame.
				typedNumber=true;
				if (oneRect.contains(touchX, touchY)) {
					codeString = codeString.replaceFirst("-", "1");
				}
				else if (twoRect.contains(touchX, touchY)) {
					codeString = codeString.replaceFirst("-", "2");
				}
				else if (threeRect.contains(touchX, touchY)) {
					codeString = codeString.replaceFirst("-", "3");
				}
				else if (fourRect.contains(touchX, touchY)) {
					codeString = codeString.replaceFirst("-", "4");
				}
				else if (fiveRect.contains(touchX, touchY)) {
					codeString = codeString.replaceFirst("-", "5");
				}
				else if (sixRect.contains(touchX, touchY)) {
					codeString = codeString.replaceFirst("-", "6");
				}
				else if (sevenRect.contains(touchX, touchY)) {
					codeString = codeString.replaceFirst("-", "7");
				}
				else if (eightRect.contains(touchX, touchY)) {
					codeString = codeString.replaceFirst("-", "8");
				}
				else if (nineRect.contains(touchX, touchY)) {
					codeString = codeString.replaceFirst("-", "9");
				}
			}
		}
		
		// This only reacts once the box is fully back, since codeAvailable stays true until the
		// slide back finishes.
		if (!codeAvailable && codeboxwallRect.contains(touchX, touchY) && justTouched) {
			codeBoxOut = true;
		}
		
		if (justTouched)
			if (codeAvailable)
				if (!codeboxRect.contains(touchX, touchY))
					codeBoxIn = true;
				
		if (!typedNumber)
			if (codeBoxOut) {
				offset -= 250*delta*Sx;
				// At 60 frames per second each step is about 4.2*Sx, so the slide takes 0.92 s.
				// offset is then pinned to exactly -230*Sx.
				if (offset<=-230*Sx) {
					codeAvailable = true;
					codeBoxOut = false;
					offset = -230*Sx;
				}
			}
		if (codeBoxIn) {
			offset += 250*delta*Sx;
			if (offset>=0) {
				codeBoxIn = false;
				codeAvailable = false;
				offset = 0;
			}
		}
		
		// The string always has four characters, so contains acts as an exact match. A filled
		// fourth slot means all slots are set, so a wrong code such as 1234 is reset below.
		if (codeString.contains("1145") || (codeString.contains("2345"))) {
			completed = true;
			// Set again on every frame after completion, so the box keeps sliding back until
			// doorOpen follows.
			codeBoxIn = true;
		}
		
		// a full but wrong code is cleared
		if (codeString.charAt(3)!='-')
			if (!codeString.contains("1145") && (!codeString.contains("2345")))
				codeString = "----";
		
		// set door open response
		if (completed)
			if (!codeAvailable)
				doorOpen = true;
		
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100*Sy, 480*Sx, 700*Sy);
		// Drawn at the same x as codeboxRect, so at offset 0 the box starts at the right edge of
		// the level image, which is 480*Sx wide.
		batch.draw(codeboxR, 480*Sx + offset, 300*Sy, 262*Sx, 303*Sy);
		game.assets.font.drawWrapped(batch, codeString, 480*Sx + offset, 582*Sy, 260*Sx, BitmapFont.HAlignment.CENTER);
		
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}

}
