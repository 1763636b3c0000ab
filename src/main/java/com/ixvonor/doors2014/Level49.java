/*
 * Runs a three-tank water puzzle where each tank fills from a different input and drains slowly on
 * its own. Tank one fills while its hotspot is held, but only after the painting has been dragged
 * far enough right. Tank three fills while accelerometer Y is below -2, and tank two fills while
 * the summed accelerometer change between frames exceeds FORCE. update moves the painting and the
 * three levels and opens the door when all pass their thresholds. draw clamps each level to 1 and
 * scales the water height by it.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level49 extends Levels{
	//Strength of shake required to fill watertank 2
	protected static final float FORCE = 4;
	private float accForce;
	private boolean key, gotKey;

	private float water1, water2, water3;//water tank filler

	private float paintingS,paintingOff, paintingOrig;

	private float paintingpos=165f*Sx;

	private Rectangle tank1Rect = new Rectangle(234*Sx, 712*Sy, 60*Sx, 60*Sy);

	/**
	 * Built from paintingpos, so that field must be declared above it to be initialised first; the
	 * rectangle is rebuilt whenever the painting moves.
	 */
	private Rectangle paintingRect = new Rectangle(paintingpos, 690*Sy, 177*Sx, 101*Sy);
	
	private float fX,fY,fZ,prevX,prevY,prevZ;
	Texture levelT;
	TextureRegion level;
	TextureRegion watertankLowR,watertankHighR,waterR,paintingR;
	protected Level49(final RenderGame gam) {
		super(gam);
		game=gam;
		levelT = new Texture(Gdx.files.internal("level49.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		level = new TextureRegion(levelT, 0, 0, 480, 700);
		watertankLowR = new TextureRegion(levelT, 279, 709, 68, 192);
		watertankHighR = new TextureRegion(levelT, 356, 709, 68, 192);
		waterR = new TextureRegion(levelT, 13, 716, 53, 175);
		paintingR = new TextureRegion(levelT, 91, 722, 177, 101);
		// Seeding current and previous readings with the same values makes the first shake
		// measurement zero.
		prevX = fX = Gdx.input.getAccelerometerX();
		prevY = fY = Gdx.input.getAccelerometerY();
		prevZ = fZ = Gdx.input.getAccelerometerZ();
		
	}
	@Override
	public void update(float delta, float x,float y, float x1, float y1, boolean justtouched, boolean isTouched,boolean isTouched1){
		if(isTouched){
			if(paintingRect.contains(x, y)&& paintingpos>=165f*Sx&&paintingpos<=280f*Sx){
				// A new press anchors the drag; later frames place the painting at its start
				// position plus the finger's horizontal travel, clamped to 165..280 times Sx.
				if(justtouched){
					paintingS=x;
					paintingOrig=paintingpos;
				}
				paintingOff=x-paintingS;
				paintingpos = paintingOrig + paintingOff;
				if(paintingpos<165f*Sx)
					paintingpos = 165f*Sx;
				if(paintingpos>280f*Sx)
					paintingpos = 280f*Sx;
				paintingRect.set(paintingpos, 690*Sy, 177*Sx, 101*Sy);


			}

		}

		if(tank1Rect.contains(x, y)&&isTouched&&water1<1f&&paintingpos>260*Sx){
			water1 += delta;
		}else if (water1>0){
			// Fills at one unit per second and drains at a fourteenth of that rate, so falling
			// from full to the 0.3 threshold takes 0.7 × 14 = 9.8 seconds.
			water1-=(delta/14f);
		}

		//Watertank 3 tilt down
		float accY = Gdx.input.getAccelerometerY();	

		if(water3<1f && accY < -2f)
			water3 += delta;
		else if (water3 > 0)
			water3-= (delta/14f);

		//Watertank 2 shake
		 accForce = Math.abs(fX + fY + fZ - prevX - prevY - prevZ); //accelerometer absolute change
		if (accForce > FORCE && water2 < 1) //shake hard
			water2 += 1.5f * delta;
		else if (water2 > 0)
			water2 -= ( delta / 14f);

		prevX = fX; prevY = fY; prevZ = fZ;
		fX = Gdx.input.getAccelerometerX(); //obtain new acceleration values
		fY = Gdx.input.getAccelerometerY();
		fZ = Gdx.input.getAccelerometerZ();
		



		if(water1>0.3&&water2>0.7&&water3>0.7){
			doorOpen = true;
		}
	}
	
	@Override
	public void draw(SpriteBatch batch) {
		
		batch.draw(level, 0f, 100*Sy, 480*Sx, 700*Sy);
		batch.draw(paintingR, paintingpos, 690*Sy, 177*Sx, 101*Sy);

		if(water1>1)
			water1=1;
		if(water2>1)
			water2=1;
		if(water3>1)
			water3=1;
		if(water1>0)
			batch.draw(waterR, 27*Sx, 505*Sy, 53*Sx, water1*170*Sy);
		if(water2>0)
			batch.draw(waterR, 101*Sx, 505*Sy, 53*Sx, water2*170*Sy);
		if(water3>0)
			batch.draw(waterR, 361*Sx, 505*Sy, 53*Sx, water3*170*Sy);
		batch.draw(watertankLowR, 19*Sx, 490*Sy, 68*Sx, 192*Sy);
		batch.draw(watertankHighR, 94*Sx, 490*Sy, 68*Sx, 192*Sy);
		batch.draw(watertankHighR, 354*Sx, 490*Sy, 68*Sx, 192*Sy);
	}
	@Override
	public void dispose() {
		levelT.dispose();
		
	}

}
