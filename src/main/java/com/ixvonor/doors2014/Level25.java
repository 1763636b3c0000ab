/*
 * A keypad puzzle behind a carpet. Dragging the carpet down from 357*Sy toward 300*Sy uncovers a
 * wall spot. Tapping that spot while the carpet is below 305*Sy slides a code box in from the
 * right edge at 250*Sx per second, until it rests at -230*Sx and codeAvailable turns on. While the
 * box is out, keypad taps fill codeString's dashes left to right, a tap outside the box slides it
 * back, and a full wrong code resets to four dashes. Entering 1236 sets completed and closes the
 * box, and the door opens once the box is fully back.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level25 extends Levels{
	/**
	 * offset is the box's x shift from 480*Sx: 0 means hidden past the right edge, and -230*Sx
	 * means fully out.
	 */
	private float carpetPos, carpetOrig, carpetS, cOffsetY, offset;
	/**
	 * codeBoxOut and codeBoxIn mark a slide in progress; codeAvailable is set when the box reaches
	 * -230*Sx and cleared when it is back at 0.
	 */
	private boolean codeAvailable, codeBoxOut, completed, codeBoxIn;
	private Rectangle carpetRect;
	private Rectangle codeboxRect;
	private Rectangle codeboxwallRect;
	/**
	 * Keypad hit areas never move and are only tested while codeAvailable is set, that is, with
	 * the box fully out.
	 */
	private Rectangle oneRect, twoRect, threeRect, fourRect, fiveRect, sixRect, sevenRect, eightRect, nineRect;
	
	Texture levelT;
	TextureRegion level;
	TextureRegion codeboxR;
	TextureRegion carpetR;
	
	private String codeString;
	
	protected Level25(RenderGame game) {
		super(game);
		this.game = game;
		
		carpetPos = 357*Sy;
		
		// Its x is overwritten from offset at the start of every update.
		codeboxRect = new Rectangle(420*Sx, 300*Sy, 400*Sx, 300*Sy);
		codeboxwallRect = new Rectangle(225*Sx, 365*Sy, 70*Sx, 70*Sy);
		carpetRect = new Rectangle(175*Sx, carpetPos, 149*Sx, 67*Sy);
		
		oneRect = new Rectangle(279*Sx, 460*Sy, 52*Sx, 50*Sy);
		twoRect = new Rectangle(348*Sx, 460*Sy, 52*Sx, 50*Sy);
		threeRect = new Rectangle(420*Sx, 460*Sy, 52*Sx, 50*Sy);
		fourRect = new Rectangle(279*Sx, 394*Sy, 52*Sx, 50*Sy);
		fiveRect = new Rectangle(348*Sx, 394*Sy, 52*Sx, 50*Sy);
		sixRect = new Rectangle(420*Sx, 394*Sy, 52*Sx, 50*Sy);
		sevenRect = new Rectangle(279*Sx, 328*Sy, 52*Sx, 50*Sy);
		eightRect = new Rectangle(348*Sx, 328*Sy, 52*Sx, 50*Sy);
		nineRect = new Rectangle(420*Sx, 328*Sy, 52*Sx, 50*Sy);
		
		levelT = new Texture(Gdx.files.internal("level25.png"));
		levelT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		level = new TextureRegion(levelT, 0, 0, 480, 700);
		codeboxR = new TextureRegion(levelT, 8, 712, 262, 303);
		carpetR = new TextureRegion(levelT, 279, 720, 149, 67);
		
		// Four dashes, one for each digit still to enter; draw shows this string on the box.
		codeString = "----";
	}
	
	@Override
	public void update(float delta, float touchX, float touchY, float x1,
			float y1, boolean justtouched, boolean isTouched,
			boolean isTouched2) {
		// Set when a keypad tap was handled this frame, which holds back the slide-out step for
		// that frame.
		boolean checkJustTouched = false;
		codeboxRect.set(480*Sx+offset, 300*Sy, 400*Sx, 300*Sy);
		
		// Each key press fills the next free '-' slot of the code
		if(codeAvailable && justtouched){
			checkJustTouched = true;
			if(oneRect.contains(touchX, touchY)){
				// replaceFirst takes a regex, but a lone dash matches itself, so this fills the
				// leftmost free slot: ---- becomes 1---, then 12-- after a 2.
				codeString = codeString.replaceFirst("-", "1");
			}else if(twoRect.contains(touchX, touchY)){
				codeString = codeString.replaceFirst("-", "2");
			}else if(threeRect.contains(touchX, touchY)){
				codeString = codeString.replaceFirst("-", "3");
			}else if(fourRect.contains(touchX, touchY)){
				codeString = codeString.replaceFirst("-", "4");
			}else if(fiveRect.contains(touchX, touchY)){
				codeString = codeString.replaceFirst("-", "5");
			}else if(sixRect.contains(touchX, touchY)){
				codeString = codeString.replaceFirst("-", "6");
			}else if(sevenRect.contains(touchX, touchY)){
				codeString = codeString.replaceFirst("-", "7");
			}else if(eightRect.contains(touchX, touchY)){
				codeString = codeString.replaceFirst("-", "8");
			}else if(nineRect.contains(touchX, touchY)){
				codeString = codeString.replaceFirst("-", "9");
			}
		}
		
		if(!codeAvailable && codeboxwallRect.contains(touchX, touchY) && justtouched && carpetPos < 305*Sy){
			codeBoxOut = true;
		}
		
		// Any tap outside the box while it is out starts closing it; the keypad areas lie inside
		// the box area, so keypad taps do not.
		if(justtouched && codeAvailable && !codeboxRect.contains(touchX, touchY) ){
			codeBoxIn = true;
		}
		
		if(!checkJustTouched && codeBoxOut){
			// The slide is frame-rate independent: at 60 fps delta is about 0.0167, so offset
			// drops about 4.2*Sx per frame and reaches -230*Sx in under a second, where it is
			// snapped exactly.
			offset -= 250*delta*Sx;
			if(offset <= -230*Sx){
				codeAvailable = true;
				codeBoxOut = false;
				offset = -230*Sx;
			}
		}
		
		if(codeBoxIn){
			offset += 250*delta*Sx;
			if(offset >= 0){
				codeBoxIn = false;
				codeAvailable = false;
				offset = 0;
			}
		}
		
	    // Checked every frame. 1236 keeps completed and codeBoxIn set; any other full code, such
	    // as 1235, has a digit at index 3 and is cleared for a new attempt.
	    if(codeString.contains("1236")){
			completed = true;
			codeBoxIn = true;
		}else if(codeString.charAt(3) != '-'){
			codeString = "----";
		}
		
		// completed alone is not enough; the door waits until the closing slide has set
		// codeAvailable back to false.
		if(completed && !codeAvailable){
			doorOpen = true;
		}
		
		// The same drag-from-touch-start scheme, clamped to 300*Sy..357*Sy. Dragging down lowers
		// carpetPos, and the wall tap counts only once carpetPos is below 305*Sy.
		if(isTouched && carpetRect.contains(touchX, touchY) && carpetPos >= 300*Sy && carpetPos <= 357*Sy){
			if(justtouched){
				carpetS = touchY;
				carpetOrig = carpetPos;
			}
			cOffsetY = touchY - carpetS;
			carpetPos = carpetOrig + cOffsetY;
			if(carpetPos < 300*Sy){
				carpetPos = 300*Sy;
			}
			if(carpetPos > 357*Sy){
				carpetPos = 357*Sy;
			}
			carpetRect.set(175*Sx, carpetPos, 149*Sx, 67*Sy);
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100*Sy, 480*Sx, 700*Sy);
		batch.draw(carpetR, 175*Sx, carpetPos, 149*Sx, 67*Sy);
		batch.draw(codeboxR, 480*Sx+offset, 300*Sy, 262*Sx, 303*Sy);
		// The code text is centred over the box's width and moves with offset.
		game.assets.font.drawWrapped(batch, codeString, 480*Sx + offset, 582*Sy, 260*Sx, BitmapFont.HAlignment.CENTER);
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}

}
