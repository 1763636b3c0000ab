/*
 * Adds a shake step before a code-box puzzle: while the balls rest on the table, the wall spot
 * ignores taps, and a large enough change in accelerometer readings between frames knocks them off
 * for good. After that, a tap on the spot slides a keypad in from the right, key taps fill a
 * four-slot code, and "1158" slides the box back and then sets doorOpen. update handles input,
 * animation and the shake test each frame. draw shows the balls on the table or six scattered
 * balls according to ballsOnTable.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level22 extends Levels {
	
	/**
	 * Threshold for the summed change in the three accelerometer axes between two samples.
	 */
	protected final static float FORCE = 9.0f;
	
	private Rectangle codeboxRect = new Rectangle(420 * Sx, 300 * Sy, 400 * Sx, 300 * Sy);
	private Rectangle codeboxwallRect = new Rectangle(67 * Sx, 482 * Sy, 60 * Sx, 60 * Sy);
	/**
	 * Cleared by a shake and never set back, it gates opening the box.
	 */
	private boolean ballsOnTable;
	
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
	private float accForce;
	
	Texture levelT;
	TextureRegion level;
	TextureRegion codeboxR;
	TextureRegion ballsR;
	TextureRegion ballR;
	
	private String codeString = "----";
	
	protected Level22(final RenderGame g) {
		super(g);
		game =g;
		ballsOnTable = true;
		levelT = new Texture(Gdx.files.internal("level22.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		level = new TextureRegion(levelT, 0, 0, 480, 700);
		codeboxR = new TextureRegion(levelT, 8, 712, 262, 303);
		ballsR = new TextureRegion(levelT, 276, 707, 87, 76);
		ballR = new TextureRegion(levelT, 375, 703, 31, 27);
		codeString = "----";
		// Seeding both the previous and current values with one reading makes the first computed
		// force 0, so a tilted device does not trigger at start.
		prevX = fX = Gdx.input.getAccelerometerX();
		prevY = fY = Gdx.input.getAccelerometerY();
		prevZ = fZ = Gdx.input.getAccelerometerZ();
	}

	/**
	 * Declared after the constructor but without initializers, so the values the constructor
	 * assigns stand.
	 */
	private float fX;
	private float prevX;
	private float fY;
	private float prevY;
	private float fZ;
	private float prevZ;
	
	@Override
	public void update(float delta, float x, float y, float secondX,
			float secondY, boolean justtouched, boolean isTouched, boolean isSecondTouched) {
		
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
		
		// This spot opens the code box only after the balls have fallen.
		if (!codeAvailable && codeboxwallRect.contains(x, y) && justtouched && !ballsOnTable){
			codeBoxOut = true;
		} 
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
		
		if (codeBoxIn) {
			offset = offset + (250 * delta * Sx);
			if (offset >= 0 * Sx) {
				codeBoxIn = false;
				codeAvailable = false;
				offset = 0 * Sx;
			}
		}
		
		// A full wrong code such as "1159" is reset to "----" here, and the right one closes the
		// box.
		if (codeString.contains("1158")) {
			completed = true;
			codeBoxIn = true;
		} else if (codeString.charAt(3) != '-') {
			codeString = "----";
		}
		
		if (completed && !codeAvailable) {	
			doorOpen = true;
		}
		
		// shaking the device knocks the balls off the table
		accForce = Math.abs(fX + fY + fZ - prevX - prevY - prevZ);
		
		// accForce sums the signed axis changes before abs, so opposite swings can cancel: x
		// rising by 10 gives 10 and passes FORCE, while x up 6 with y down 6 gives 0.
		if (accForce > FORCE){
			ballsOnTable = false;
		}
		
		// The test above used samples from the two earlier updates; these lines shift them and
		// take a fresh reading for the next frame.
		prevX = fX;
		prevY = fY;
		prevZ = fZ;
		fX = Gdx.input.getAccelerometerX();
		fY = Gdx.input.getAccelerometerY();
		fZ = Gdx.input.getAccelerometerZ();		
	
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100 * Sy, 480 * Sx, 700 * Sy);
		batch.draw(codeboxR, 480 * Sx + offset, 300 * Sy, 262 * Sx, 303 * Sy);
		game.assets.font.drawWrapped(batch, codeString, 480 * Sx + offset, 582 * Sy, 260 * Sx, BitmapFont.HAlignment.CENTER);
		// The balls are drawn last, over the box, either as one group on the table or as six loose
		// ones at fixed spots below it.
		if (ballsOnTable) {
			batch.draw(ballsR, 48 * Sx, 476 * Sy, 87 * Sx, 76 * Sy);
		} else {
			batch.draw(ballR, 20 * Sx, 350 * Sy, 31 * Sx, 27 * Sy);
			batch.draw(ballR, 50 * Sx, 370 * Sy, 31 * Sx, 27 * Sy);
			batch.draw(ballR, 1 * Sx, 400 * Sy, 31 * Sx, 27 * Sy);
			batch.draw(ballR, 80 * Sx, 310 * Sy, 31 * Sx, 27 * Sy);
			batch.draw(ballR, 150 * Sx, 405 * Sy, 31 * Sx, 27 * Sy);
			batch.draw(ballR, 130 * Sx, 360 * Sy, 31 * Sx, 27 * Sy);
		}
	}
	
	@Override
	public void dispose() {
		levelT.dispose();
	}

}
