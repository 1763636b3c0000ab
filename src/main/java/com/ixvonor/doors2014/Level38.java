/*
 * Runs a code-box puzzle: tapping a wall spot slides a box in from the right edge, keypad taps
 * fill a four-slot code, and the right code slides the box back and opens the door. The single
 * offset value moves the box; update shifts the box's tap rectangle by it, and draw places the
 * image and text by it. codeAvailable is true only while the box is fully out, and it gates both
 * typing and the slide-back.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level38 extends Levels{

	private boolean completed;
	private boolean codeAvailable;
	private float offset;
	private boolean codeBoxOut;
	private boolean codeBoxIn;
	/**
	 * Overwritten from offset at the top of every update, so only its size matters here.
	 */
	private Rectangle codeboxRect = new Rectangle(420*Sx, 300*Sy, 400*Sx, 300*Sy);
	private Rectangle codeboxwallRect = new Rectangle(331*Sx, 517*Sy, 60*Sx, 60*Sy);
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
	TextureRegion level, codeboxR;
	
	private String codeString;

	protected Level38(RenderGame game) {
		super(game);
		this.game = game;

		levelT = new Texture(Gdx.files.internal("level38.png"));
		levelT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		level = new TextureRegion(levelT, 0,0,480,700);
		codeboxR = new TextureRegion(levelT, 8, (496+216), 262, 303);
		
		// Each dash is an empty slot; a key tap replaces the leftmost dash with its digit, so
		// "1---" becomes "12--" and the length stays four.
		codeString = "----";

	}

	@Override
	public void update(float delta, float x, float y, float x1, float y1,
			boolean justtouched, boolean isTouched, boolean isTouched1) {
		
		
		boolean typedNumber = false;
		
		codeboxRect.set(480*Sx+offset, 300*Sy, 400*Sx, 300*Sy);
		
		if(codeAvailable && justtouched){
			typedNumber = true;
			if(oneRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "1");
			}else if(twoRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "2");
			}else if(threeRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "3");
			}else if(fourRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "4");
			}else if(fiveRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "5");
			}else if(sixRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "6");
			}else if(sevenRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "7");
			}else if(eightRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "8");
			}else if(nineRect.contains(x, y)){
				codeString = codeString.replaceFirst("-", "9");
			}
			
		}
		
		if(!codeAvailable && codeboxwallRect.contains(x, y) && justtouched){
			codeBoxOut = true;
		}
		
		// Any tap outside the slid-out box starts the slide back.
		if( justtouched && codeAvailable && !codeboxRect.contains(x,y)){
			codeBoxIn = true;
		}
		
		if(!typedNumber &&  codeBoxOut){
			// At 250·Sx per second the 230·Sx trip takes 0.92 s at any frame rate, about 4.17·Sx
			// per update at delta 1/60; the clamp stops it exactly at -230·Sx.
			offset -= 250 * delta * Sx; 
			if(offset <= -230*Sx){
				codeAvailable= true;
				codeBoxOut = false;
				offset = -230*Sx;
			}
		}
		
		if(codeBoxIn){
			offset += 250 * delta * Sx; 
			if(offset >= 0){
				codeBoxIn = false;
				codeAvailable= false;
				offset = 0;
			}
		}
		
		// A full wrong entry such as "1234" fails the match, and its filled last slot resets the
		// code to "----".
		if(codeString.contains("2197")){
			completed = true;
			codeBoxIn = true;
		}else if(codeString.charAt(3) != '-'){
			//failed
			codeString = "----";
		}
		
		// The door waits for the slide back, since success sets codeBoxIn and codeAvailable clears
		// only when offset returns to 0.
		if(completed && !codeAvailable){
			doorOpen = true;
		}
		
		
		
		
	}
	
	
	@Override
	public void draw(SpriteBatch batch) {
		
		batch.draw(level, 0f, 100*Sy, 480*Sx, 700*Sy);
		
		batch.draw(codeboxR, (480*Sx+offset), 300*Sy, 262*Sx, 303*Sy);
		
		game.assets.font.drawWrapped(batch, codeString, 480*Sx+offset, 582*Sy, 260*Sx, BitmapFont.HAlignment.CENTER);
		
		
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}
	
}
