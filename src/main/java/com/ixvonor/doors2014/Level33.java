/*
 * A keypad door hidden behind a carpet. Tilting the device slides the carpet right, uncovering a
 * wall spot at 176*Sx,321*Sy; tapping that spot slides the code panel out, and entering 1825
 * slides the panel back and opens the door. update uses the same panel flags and offset as the
 * other keypad levels. It also changes carpetoffset from the accelerometer each frame, and draw
 * adds that value to the carpet's x.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level33 extends Levels {
	
	private float offset, carpetoffset;
	private boolean codeBoxOut, completed, codeBoxIn, codeAvailable;
	
	private	Rectangle codeboxRect = new Rectangle(Sx*420,Sy*300,Sx*400,Sy*300);
	private	Rectangle codeboxwallRect = new Rectangle(176*Sx,321*Sy,60*Sx,60*Sy);
	
	private	Rectangle oneRect = new Rectangle(279*Sx,460*Sy,52*Sx, 50*Sy);
	private	Rectangle twoRect = new Rectangle(348*Sx,460*Sy,52*Sx, 50*Sy);
	private	Rectangle threeRect = new Rectangle(420*Sx,460*Sy,52*Sx, 50*Sy);
	private	Rectangle fourRect = new Rectangle(279*Sx,394*Sy,52*Sx, 50*Sy);
	private	Rectangle fiveRect = new Rectangle(348*Sx,394*Sy,52*Sx, 50*Sy);
	private	Rectangle sixRect = new Rectangle(420*Sx,394*Sy,52*Sx, 50*Sy);
	private	Rectangle sevenRect = new Rectangle(279*Sx,328*Sy,52*Sx, 50*Sy);
	private	Rectangle eightRect = new Rectangle(348*Sx,328*Sy,52*Sx, 50*Sy);
	private	Rectangle nineRect = new Rectangle(420*Sx,328*Sy,52*Sx, 50*Sy);
	
	Texture levelT;
	TextureRegion level, codeboxR, carpetR;
	private String codeString;
	
	protected Level33(RenderGame game) {
		super(game);
		this.game = game;
		levelT = new Texture(Gdx.files.internal("level33.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		level = new TextureRegion(levelT, 0,0, 480,700);
		codeboxR = new TextureRegion(levelT, 8,712, 262,303);
		carpetR= new TextureRegion(levelT, 274,713, 205,94);
		codeString = "----";
	}

	@Override
	public void update(float delta, float x, float y, float secondX, float secondY, boolean justtouched, boolean isTouched, boolean secondTouched) {
		// Negated so that a positive accX grows carpetoffset and moves the carpet to the right.
		float accX = -1*Gdx.input.getAccelerometerX();
		boolean typedNumber = false;
		codeboxRect.set(480*Sx + offset,300*Sy,400*Sx,300*Sy);
		
		if (codeAvailable && justtouched){
			typedNumber = true;
			if (oneRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "1");
			}
			else if (twoRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "2");
			}
			else if (threeRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "3");
			}
			else if (fourRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "4");
			}
			else if (fiveRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "5");
			}
			else if (sixRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "6");
			}
			else if (sevenRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "7");
			}
			else if (eightRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "8");
			}
			else if (nineRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "9");
			}
		}
		
		// the code box can only be reached once the carpet has been slid aside
		if (!codeAvailable && codeboxwallRect.contains(x, y) && justtouched && carpetoffset > 65*Sx){
			codeBoxOut = true;
		}
		
		if (justtouched && codeAvailable && !codeboxRect.contains(x, y)){
			codeBoxIn = true;
		}
		
		if (!typedNumber && codeBoxOut){
			offset -= 250*delta*Sx;
			if (offset <= -230*Sx){
				codeAvailable = true;
				codeBoxOut = false;
				offset = -230*Sx;
			}
		}
		
		if (codeBoxIn){
			offset += 250*delta*Sx;
			if (offset >= 0){
				codeBoxIn = false;
				codeAvailable = false;
				offset = 0;
			}
		}

		// contains acts as an exact match because the string is always four characters. The code
		// stays afterwards, so codeBoxIn is raised every frame and holds the panel at offset 0.
		if (codeString.contains("1825")){
			completed = true;
			codeBoxIn = true;
		}
		else if (codeString.charAt(3) != '-'){
			// a wrong four-digit code clears the display
			codeString = "----";
		}
		
		if (completed && !codeAvailable){
			doorOpen = true;
		}
		
		// Steps come per update call rather than per second, and each moves accX/4: with accX at 8
		// the carpet moves 2 units a call. Tilts between -5 and 5 leave it still. The bound is
		// checked before the step, so one step can carry it slightly past 70*Sx or below 0.
		if (carpetoffset < 70*Sx && accX > 5){ carpetoffset += accX/4; }
		if (carpetoffset > 0 && accX < -5){ carpetoffset += accX/4; }		
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0,Sy * 100, 480*Sx,Sy *700);
		// Drawn after the room and before the panel, so the carpet covers the wall spot and the
		// sliding panel covers the carpet; at rest it spans 154*Sx to 359*Sx, over the spot at
		// 176*Sx to 236*Sx.
		batch.draw(carpetR, 154*Sx+carpetoffset, 298*Sy, 205*Sx, 94*Sy);
		batch.draw(codeboxR, 480*Sx + offset, 300*Sy, 262*Sx, 303*Sy);
		
		game.assets.font.drawWrapped(batch, codeString, 480*Sx+offset, 582*Sy, 260*Sx, BitmapFont.HAlignment.CENTER);
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}

}
