/*
 * Runs a room puzzle: tilting the device slides a carpet, a mirror and two paintings, and a keypad
 * panel hidden behind one painting opens the door. update reads the accelerometer and touch each
 * frame, slides the panel through offset and the codeBoxOut/codeBoxIn flags, and feeds keypad taps
 * into codeString. draw places each sprite from those same offsets. The door opens once the right
 * code is entered and the panel has slid back in.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level35 extends Levels {
	private Rectangle codeboxRect = new Rectangle(420*Sx, 300*Sy, 400*Sx, 300*Sy);
	/**
	 * This spot lies within the area painting2R covers at rest, so the painting must be tilted up
	 * past 65*Sy before a tap here slides the keypad out.
	 */
	private Rectangle codeboxwallRect = new Rectangle(59*Sx, 529*Sy, 60*Sx, 60*Sy);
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
	TextureRegion level, painting1R, painting2R,
	mirrorR, carpetR, codeboxR, ballR;
	/**
	 * An offset of 0 keeps the panel beyond the right edge, and -230*Sx shows it fully.
	 */
	private float mirroroffset, painting1offset, painting2offset, carpetoffset, offset;
	private String codeString;
	private boolean codeAvailable, codeBoxIn, codeBoxOut, completed;

	protected Level35(RenderGame game){
		super(game);
		this.game = game;
		levelT=new Texture(Gdx.files.internal("level35.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); 
		level=new TextureRegion(levelT, 0, 0, 480, 700);
		painting1R=new TextureRegion(levelT, 414, 821, 89, 107);
		painting2R=new TextureRegion(levelT,414, 702, 88, 114);
		mirrorR=new TextureRegion(levelT, 277, 718 , 106, 147);
		carpetR=new TextureRegion(levelT, 267, 927, 187, 97);
		codeboxR=new TextureRegion(levelT, 8, 712, 262, 303);
		codeString = "----"; // solution code is 8372
	}

	@Override
	public void update(float delta,float x, float y, float x1, float y1,
			boolean justtouched, boolean isTouched, boolean isTouched1) {
		float accY = Gdx.input.getAccelerometerY() * -1;
		float accX = Gdx.input.getAccelerometerX() * -1;
		boolean typedNumber = false;
		// The hit area follows the drawn panel, so when fully out its left edge is at 480*Sx -
		// 230*Sx = 250*Sx.
		codeboxRect.set(480 * Sx + offset, 300*Sy, 400*Sx, 300*Sy);
		
		// typed a code?
		if (codeAvailable && justtouched) {
			typedNumber = true;
			// replaceFirst fills the leftmost dash, so pressing 8 then 3 turns "----" into "8---"
			// and then "83--".
			if (oneRect.contains(x, y))
				codeString = codeString.replaceFirst("-", "1");
			else if (twoRect.contains(x, y))
				codeString = codeString.replaceFirst("-", "2");
			else if (threeRect.contains(x, y))
				codeString = codeString.replaceFirst("-", "3");
			else if (fourRect.contains(x, y))
				codeString = codeString.replaceFirst("-", "4");
			else if (fiveRect.contains(x, y))
				codeString = codeString.replaceFirst("-", "5");
			else if (sixRect.contains(x, y))
				codeString = codeString.replaceFirst("-", "6");
			else if (sevenRect.contains(x, y))
				codeString = codeString.replaceFirst("-", "7");
			else if (eightRect.contains(x, y))
				codeString = codeString.replaceFirst("-", "8");
			else if (nineRect.contains(x, y))
				codeString = codeString.replaceFirst("-", "9");
		}

		// touched the code, bring out
		if (!codeAvailable && codeboxwallRect.contains(x, y) && justtouched && painting2offset > (65*Sy))
			codeBoxOut = true;
		
		// touched away from code? set code back in
		if (justtouched && codeAvailable && !codeboxRect.contains(x, y))
			codeBoxIn = true;
		
		// slide code box out onto the screen
		if (!typedNumber && codeBoxOut) {
			// At 250*Sx per second the 230*Sx trip takes about 0.92 s, and typing is enabled only
			// once the panel is clamped at the end.
			offset -= 250*delta*Sx;
			if (offset <= (-230*Sx)) {
				codeAvailable = true;
				codeBoxOut = false;
				offset = -230*Sx;
			}
		}
		
		// slide code box back in
		if (codeBoxIn) {
			offset += 250*delta*Sx;
			// codeAvailable drops only back at offset 0, and that is what lets the door open.
			if (offset >= 0) {
				codeBoxIn = false;
				codeAvailable = false;
				offset = 0;
			}
		}
		
		// code completed?
		if (codeString.contains("8372")) {
			// Once the code is solved, codeBoxIn is set every frame so the panel returns. Any
			// other full entry, such as "1234", is wiped to "----" in the same call that completed
			// it.
			completed = true; codeBoxIn = true;
		} else if (codeString.charAt(3) != '-')
			codeString = "----";
		
		if (completed && !codeAvailable)
			doorOpen = true;
		
		// accX is the negated sensor value. Beyond ±4 it moves the carpet by half that amount per
		// frame, between -90*Sx and 0.
		if (carpetoffset>(-90*Sx) && accX < -4) {
			carpetoffset += (accX/2);
		}
		if (carpetoffset<(0*Sx) && accX > 4) {
			carpetoffset += (accX/2);
		}
		
		
		// painting 2 offset
		if(painting2offset < (70*Sy) && accY > 3) {
			painting2offset += (accY/2);
		}
		if (painting2offset >(0*Sy) && accY < -3) {
			painting2offset += (accY/2);
		}
		
		// mirror offset
		if (mirroroffset >(-70*Sy) && accY < -4) {
			// The mirror moves opposite to painting2 on the same axis, down to -70*Sy.
			mirroroffset += (accY/2);
		}
		if (mirroroffset <(0*Sy) && accY > 4) {
			mirroroffset+= (accY/2);
		}
		
		// painting 1 offset
		if(painting1offset < (70*Sx) && accX > 3) {
			painting1offset += (accX/2);
		}
		if (painting1offset >(0*Sx) && accX < -3) {
			painting1offset += (accX/2);
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100*Sy, 480*Sx, 700*Sy);	
		batch.draw(painting1R, 205*Sx + painting1offset, 678*Sy, 89*Sx, 107*Sy);
		batch.draw(carpetR, 162*Sx + carpetoffset, 280*Sy, 187*Sx, 97*Sy);
		batch.draw(painting2R, 43*Sx, 525*Sy + painting2offset, 88*Sx, 114*Sy);
		batch.draw(mirrorR, 350*Sx, 510*Sy + mirroroffset, 106*Sx, 147*Sy);
		batch.draw(codeboxR, 480*Sx + offset, 300*Sy, 262*Sx, 303*Sy);
		game.assets.font.drawWrapped(batch, codeString, 480*Sx+offset, 582*Sy, 260*Sx, BitmapFont.HAlignment.CENTER);
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}
	
}
