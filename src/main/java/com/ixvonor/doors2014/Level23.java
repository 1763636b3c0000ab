/*
 * A tilt-and-tap puzzle level. Each update reads the device's Y accelerometer into a shared
 * vertical offset that moves the clock, painting and guitar hit areas. It then turns taps on four
 * areas into digits appended to itemsClicked. That string is cut back whenever it stops being a
 * prefix of the target sequence, and six correct taps set doorOpen. draw paints the same three
 * items with the same offset, so sprites and hit areas move together, and dispose frees the single
 * texture they all come from.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level23 extends Levels{
	/**
	 * Hit areas in design units scaled by Sx and Sy; the first three are rebuilt each update with
	 * the tilt offset added to their y.
	 */
	private Rectangle clockRect = new Rectangle(208*Sx, 666*Sy, 94*Sx, 94*Sy);
	private Rectangle paintingRect = new Rectangle(352*Sx, 545*Sy, 101*Sx, 124*Sy);
	private Rectangle guitarRect = new Rectangle(44*Sx, 501*Sy, 88*Sx, 205*Sy);
	/**
	 * This area is never rebuilt, so it stays put while the other three slide.
	 */
	private Rectangle wilsonRect = new Rectangle(208*Sx, 487*Sy, 100*Sx, 50*Sy);
	private String itemsClicked = "";
	/**
	 * Vertical shift shared by update and draw; it stays at 0 or above and grows only while below
	 * 48*Sy.
	 */
	private float offset;

	Texture levelT;
	TextureRegion level;
	TextureRegion paintingR;
	TextureRegion guitarR;
	TextureRegion clockR;
	
	protected Level23(RenderGame game) {
		super(game);
		this.game = game;
		
		offset = 0;
		
		// One texture holds the room (the top 480x700 pixels) and the three item sprites cut from
		// below it, so one dispose frees every region.
		levelT = new Texture(Gdx.files.internal("level23.png"));
		levelT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		level = new TextureRegion(levelT, 0, 0, 480, 700);
		paintingR = new TextureRegion(levelT, 11, 718, 101, 124);
		guitarR = new TextureRegion(levelT, 245, 715, 88, 205);
		clockR = new TextureRegion(levelT, 133, 724, 94, 94);
	}
	
	@Override
	public void update(float delta, float touchX, float touchY, float x1,
			float y1, boolean justtouched, boolean isTouched,
			boolean isTouched2) {
		
		// Tilting the device slides the wall items up and down
		float accY = Gdx.input.getAccelerometerY();
		// A negative accY raises offset by |accY|/3 per frame; for example, accY = -6 adds 2. The
		// bound is checked before the step, so the last step can end slightly past 48*Sy.
		if(offset < 48*Sy && accY < 0){
			offset -= accY/3;
		}
		if(offset > 0 && accY > 0){
			offset -= accY/3;
		}
		clockRect.set(208*Sx, 666*Sy+offset, 94*Sx, 94*Sy);
		paintingRect.set(352*Sx, 545*Sy+offset, 101*Sx, 124*Sy);
		guitarRect.set(44*Sx, 501*Sy+offset, 88*Sx, 205*Sy);
		
		if(justtouched){
			// Because this is an else-if chain, one tap adds at most one digit, and the clock wins
			// where areas overlap.
			if(clockRect.contains(touchX, touchY)){
				itemsClicked += "0";
			}else if(paintingRect.contains(touchX, touchY)){
				itemsClicked += "1";
			}else if(guitarRect.contains(touchX, touchY)){
				itemsClicked += "2"; 
			}else if(wilsonRect.contains(touchX, touchY)){
				itemsClicked += "3";
			}
		}
		
		// Reset the sequence as soon as it stops matching "302112"
		if(itemsClicked.length() ==1 && !itemsClicked.contains("3")){
			itemsClicked = "";
		}else if(itemsClicked.length() == 2 && itemsClicked.contains("33")){
			itemsClicked = "3";
		}else if(itemsClicked.length() == 2 && !itemsClicked.contains("30")){
			itemsClicked = "";
		}else if(itemsClicked.length() == 3 && !itemsClicked.contains("302")){
			itemsClicked = "";
		}else if(itemsClicked.length() == 4 && !itemsClicked.contains("3021")){
			itemsClicked = "";
		}else if(itemsClicked.length() == 5 && !itemsClicked.contains("30211")){
			itemsClicked = "";
		}
		
		// Only a full six-digit match opens the door; any other six-digit string is cleared.
		if(itemsClicked.length() == 6){
			if(itemsClicked.contains("302112")){
				doorOpen = true;
			}else{
				itemsClicked = "";
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100*Sy, 480*Sx, 700*Sy);
		batch.draw(clockR, 208*Sx, 662*Sy + offset, 94*Sx, 94*Sy);
		batch.draw(paintingR, 352*Sx, 555*Sy + offset, 101*Sx, 124*Sy);
		batch.draw(guitarR, 47*Sx, 500*Sy + offset, 88*Sx, 205*Sy);
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}

}
