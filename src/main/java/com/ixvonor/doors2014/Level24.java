/*
 * A two-stage tilt-then-drag puzzle. Tilting raises the painting (pOffsetY up to 160*Sy) and
 * slides the carpet left (cOffsetX down to -140*Sx), but only while each item is still at its
 * starting position. Once an item has been tilted fully, it can be dragged: the carpet vertically
 * between 220*Sy and 325*Sy, and the painting horizontally between 45*Sx and 210*Sx. doorOpen is
 * set when both are dragged near their far limits, and draw reads the same fields, so sprites
 * follow their hit areas.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level24 extends Levels{
	private Rectangle paintingRect;
	private Rectangle carpetRect;
	/**
	 * pOffset and cOffset hold tilt and drag deltas, the Pos fields hold dragged positions, the S
	 * fields hold the touch coordinate where the current drag began, and the Orig fields hold the
	 * position at that moment.
	 */
	private float pOffsetX, pOffsetY, cOffsetX, cOffsetY, carpetOrig, paintingOrig, carpetS, paintingS, carpetPos, paintingPos;
	private boolean key;

	
	Texture levelT;
	TextureRegion level;
	TextureRegion paintingR;
	TextureRegion carpetR;
	
	protected Level24(RenderGame game) {
		super(game);
		this.game = game;
		
		carpetPos = 220*Sy;
		paintingPos = 45*Sx;
		paintingRect = new Rectangle(paintingPos, 510*Sy, 90*Sx, 110*Sy);
		carpetRect = new Rectangle(303*Sx, carpetPos, 190*Sx, 86*Sy);
		
		levelT = new Texture(Gdx.files.internal("level24.png"));
		levelT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		level = new TextureRegion(levelT, 0, 0, 480, 700);
		paintingR = new TextureRegion(levelT, 8, 712, 90, 110);
		carpetR = new TextureRegion(levelT, 104, 712, 190, 86);
	}
	
	@Override
	public void update(float delta, float touchX, float touchY, float x1,
			float y1, boolean justtouched, boolean isTouched,
			boolean isTouched2) {
		
		float accY = Gdx.input.getAccelerometerY();
		// The X reading is negated, so a positive accX moves the carpet right.
		float accX = Gdx.input.getAccelerometerX() * -1;
		// Hit areas are refreshed from the previous frame's values before tilt is applied, so they
		// trail the tilt by one frame.
		paintingRect.set(paintingPos, 510*Sy+pOffsetY, 90*Sx, 110*Sy);
		carpetRect.set(303*Sx+cOffsetX, carpetPos, 190*Sx, 86*Sy);
		
		// Tilting lifts the painting / slides the carpet, only while they are in their start positions
		if(pOffsetY < 160*Sy && accY < -3 && paintingPos == 45*Sx){
			pOffsetY -= accY/3;
		}
		if(pOffsetY > 0 && accY > 3 && paintingPos == 45*Sx){
			pOffsetY -= accY/3;
		}
		
		if(cOffsetX > -140*Sx && accX < -4 && carpetPos == 220*Sy){
			cOffsetX += accX/3;
		}
		if(cOffsetX < 0 && accX > 4 && carpetPos == 220*Sy){
			cOffsetX += accX/3;
		}
		
		// A drag records the touch y and carpet position on the first touch, then adds the
		// finger's travel. With Sy = 1, touching at 400 with carpetPos 220 and moving to 450 gives
		// 270; moving to 550 gives 370, which is clamped to 325.
		if(isTouched && carpetRect.contains(touchX, touchY) && carpetPos >= 220*Sy && carpetPos <= 325*Sy && cOffsetX <= -140*Sx){
			if(justtouched){
				carpetS = touchY;
				carpetOrig = carpetPos;
			}
			cOffsetY = touchY - carpetS;
			carpetPos = carpetOrig + cOffsetY;
			if(carpetPos < 220*Sy){
				carpetPos = 220*Sy;
			}
			if(carpetPos > 325*Sy){
				carpetPos = 325*Sy;
			}
			carpetRect.set(303*Sx+cOffsetX, carpetPos, 190*Sx, 86*Sy);
		}
		
		// The same drag scheme on the x axis, enabled only once the painting has been lifted the
		// full 160*Sy.
		if(isTouched && paintingRect.contains(touchX, touchY) && paintingPos >= 45*Sx && paintingPos <= 210*Sx && pOffsetY >= 160*Sy){
			if(justtouched){
				paintingS = touchX;
				paintingOrig = paintingPos;
			}
			pOffsetX = touchX - paintingS;
			paintingPos = paintingOrig + pOffsetX;
			if(paintingPos < 45*Sx){
				paintingPos = 45*Sx;
			}
			if(paintingPos > 210*Sx){
				paintingPos = 210*Sx;
			}
			paintingRect.set(paintingPos, 510*Sy+pOffsetY, 90*Sx, 110*Sy);
		}
		// These thresholds sit just inside the clamps (325 and 210), so both items must be dragged
		// almost to the end.
		if(carpetPos > 320*Sy && paintingPos > 205*Sx){
			doorOpen = true;
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100*Sy, 480*Sx, 700*Sy);
		batch.draw(carpetR, 303*Sx + cOffsetX, carpetPos, 190*Sx, 86*Sy);
		batch.draw(paintingR, paintingPos, 510*Sy + pOffsetY, 90*Sx, 110*Sy);
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}

}
