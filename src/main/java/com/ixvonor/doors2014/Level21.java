/*
 * Drives a code-box puzzle: a tap on a wall spot slides a keypad in from the right, and each key
 * tap writes a digit into the next free slot of a four-character code. Entering "3432" slides the
 * box away and then sets doorOpen. The flags codeBoxOut, codeAvailable and codeBoxIn take the box
 * through sliding out, open and sliding back. offset places the box for both the hit tests and the
 * drawing.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level21 extends Levels {
	
	private Rectangle codeboxRect = new Rectangle(420 * Sx, 300 * Sy, 400 * Sx, 300 * Sy);
	private Rectangle codeboxwallRect = new Rectangle(327 * Sx, 515 * Sy, 60 * Sx, 60 * Sy);
	
	/**
	 * codeAvailable is true only while the box sits fully out, and codeBoxOut and codeBoxIn mark
	 * the two slides.
	 */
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
	
	private float offset;
	
	Texture levelT;
	TextureRegion level;
	TextureRegion codeboxR;
	
	/**
	 * Four slots, each a dash until a key fills it.
	 */
	private String codeString = "----";
	
	protected Level21(final RenderGame g) {
		super(g);
		game =g;
		levelT = new Texture(Gdx.files.internal("level21.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		level = new TextureRegion(levelT, 0, 0, 480, 700);
		codeboxR = new TextureRegion(levelT, 8, 712, 262, 303);
		codeString = "----";
	}

	@Override
	public void update(float delta, float x, float y, float secondX,
			float secondY, boolean justtouched, boolean isTouched, boolean isSecondTouched) {
		
		// Set on every tap while the box is open, so a tap that types does not also advance the
		// slide-out.
		boolean typedNumber = false;
		codeboxRect.set(480 * Sx + offset, 300 * Sy, 400 * Sx, 300 * Sy);
		if (codeAvailable && justtouched) {
			typedNumber = true;
			if (oneRect.contains(x, y)) {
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
		// A tap anywhere outside the open box, such as on the left of the screen, starts the slide
		// back without touching the code.
		if (justtouched && codeAvailable && !codeboxRect.contains(x, y)) {
			codeBoxIn = true;
		} 
		
		if (!typedNumber) {
			if (codeBoxOut) {
				offset = offset - (250 * delta * Sx);
				if (offset <= -230 * Sx) {
					codeAvailable = true;
					codeBoxOut = false;
					offset = -230 * Sx;
				}
			}
		}
		
		if(codeBoxIn) {
			// Mirrors the slide-out at the same rate and clamps offset to 0 once the box is
			// hidden.
			offset = offset + (250 * delta * Sx);
			if (offset >= 0 * Sx) {
				codeBoxIn = false;
				codeAvailable = false;
				offset = 0 * Sx;			
			}
		}
		
		// With four characters, contains matches only the whole code; a wrong fourth digit, as in
		// "3431", is cleared in the same update that typed it.
		if (codeString.contains("3432")) {
			completed = true;
			codeBoxIn = true;
		} else if (codeString.charAt(3) != '-') {
			codeString = "----";
		}
		
		// Because completed stays true, codeBoxIn is set every frame and the box keeps closing
		// until codeAvailable drops, and then the door opens.
		if (completed && !codeAvailable) {	
			doorOpen = true;
		}	
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100 * Sy, 480 * Sx, 700 * Sy);
		batch.draw(codeboxR, 480 * Sx + offset, 300 * Sy, 262 * Sx, 303 * Sy);
		game.assets.font.drawWrapped(batch, codeString, 480 * Sx + offset, 582 * Sy, 260 * Sx, BitmapFont.HAlignment.CENTER);
	}
	
	@Override
	public void dispose() {
		// Frees the texture shared by level and codeboxR.
		levelT.dispose();
	}

}
