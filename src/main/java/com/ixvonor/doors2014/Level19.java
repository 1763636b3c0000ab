/*
 * Runs a drag puzzle with three objects: a carpet and a painting that slide sideways, and a clock
 * that slides vertically. When a touch begins on an object, its start point and position are
 * recorded. The position then becomes that origin plus the finger's travel, clamped to a fixed
 * range, and the hit rectangle moves with it. doorOpen is set once all three sit near the top of
 * their ranges.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level19 extends Levels {

	private Rectangle carpetRect, clockRect, paintingRect;
	private float carpetpos = 40*Sx, clockpos = 560*Sy, paintingpos = 50*Sx, carpetS, clockS, paintingS;
	/**
	 * These copy the initial positions, which works because those fields are declared earlier in
	 * the class.
	 */
	private float carpetOff, clockOff, paintingOff, carpetOrig=carpetpos, clockOrig=clockpos, paintingOrig=paintingpos;
	private boolean key, gotKey;
	
	Texture levelT;
	TextureRegion level, carpet, painting, clock;
	
	protected Level19(RenderGame game) {
		super(game);
		this.game = game;
		levelT  = new Texture(Gdx.files.internal("level19.png"));
		levelT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		level = new TextureRegion(levelT, 0, 0, 480, 700);
		carpet = new TextureRegion(levelT, 10, 707, 126, 126);
		painting = new TextureRegion(levelT, 260, 709, 102, 119);
		clock = new TextureRegion(levelT, 146, 709, 97, 97);
		carpetRect = new Rectangle(carpetpos, 270*Sy, 126*Sx, 126*Sy);
		paintingRect = new Rectangle(paintingpos, 670*Sy, 102*Sx, 119*Sy);
		clockRect = new Rectangle(354*Sx, clockpos, 97*Sx, 97*Sy);
	}

	@Override
	public void update(float delta, float touchX, float touchY, float x1,
			float y1, boolean justTouched, boolean touched, boolean isTouched1) {

		if (touched && carpetRect.contains(touchX, touchY)) {
			if (carpetpos>=40*Sx && carpetpos<=185*Sx) {
				// The start point and origin refresh only on the frame a touch begins inside the
				// rect. A finger sliding in from outside reuses the values from the last such
				// start.
				if (justTouched) {
					carpetS = touchX;
					carpetOrig = carpetpos;
				}
				carpetOff = touchX - carpetS;
				// For example, taking Sx as 1, a start at x 100 with carpetpos 40 and a finger at
				// 260 gives 200, which is clamped to 185.
				carpetpos = carpetOrig + carpetOff;
				if (carpetpos<40*Sx)
					carpetpos = 40*Sx;
				if (carpetpos>185*Sx)
					carpetpos = 185*Sx;
				// Keeping the rect in step with the drawn carpet lets the next frame's contains
				// test follow it.
				carpetRect.set(carpetpos, 270*Sy, 126*Sx, 126*Sy);
			}
		}
		
		if (touched && paintingRect.contains(touchX, touchY)) {
			if (paintingpos>=50*Sx && paintingpos<=220*Sx) {
				if (justTouched) {
					paintingS = touchX;
					paintingOrig = paintingpos;
				}
				paintingOff = touchX - paintingS;
				paintingpos = paintingOrig + paintingOff;
				if (paintingpos<50*Sx)
					paintingpos = 50*Sx;
				if (paintingpos>220*Sx)
					paintingpos = 220*Sx;
				paintingRect.set(paintingpos, 670*Sy, 102*Sx, 119*Sy);
			}
		}
		
		if (touched && clockRect.contains(touchX, touchY)) {
			if (clockpos>=560*Sy && clockpos<=680*Sy) {
				if (justTouched) {
					clockS = touchY;
					clockOrig = clockpos;
				}
				clockOff = touchY - clockS;
				clockpos = clockOrig + clockOff;
				if (clockpos<560*Sy)
					clockpos = 560*Sy;
				if (clockpos>680*Sy)
					clockpos = 680*Sy;
				clockRect.set(354*Sx, clockpos, 97*Sx, 97*Sy);
			}
		}
		
		// Each limit is 10 units below its clamp maximum, so every object must be dragged almost
		// to its end stop.
		if (carpetpos>175*Sx && paintingpos>210*Sx && clockpos>670*Sy) {
			doorOpen = true;
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100*Sy, 480*Sx, 700*Sy);
		batch.draw(carpet, carpetpos, 270*Sy, 126*Sx, 126*Sy);
		batch.draw(painting, paintingpos, 670*Sy, 102*Sx, 119*Sy);
		batch.draw(clock, 354*Sx, clockpos, 97*Sx, 97*Sy);
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}

}
