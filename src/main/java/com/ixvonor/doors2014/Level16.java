/*
 * Runs a tilt puzzle in which the device accelerometer pushes four balls along their tracks each
 * frame, two sideways and two up or down. A button for each ball toggles a lock that freezes it in
 * place. The door opens once every ball is near the far end of its track at the same time.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level16 extends Levels {

	private float ball1offset, ball2offset, ball3offset, ball4offset;
	private boolean ball1lock, ball2lock, ball3lock, ball4lock;
	private Rectangle button1Rect = new Rectangle(185*Sx, 665*Sy, 60*Sx, 60*Sy);
	private Rectangle button2Rect = new Rectangle(309*Sx, 668*Sy, 60*Sx, 60*Sy);
	private Rectangle button3Rect = new Rectangle(15*Sx, 235*Sy, 60*Sx, 60*Sy);
	private Rectangle button4Rect = new Rectangle(145*Sx, 235*Sy, 60*Sx, 60*Sy);

	Texture levelT;
	TextureRegion level, ballR;
	private float offset;
	
	protected Level16(RenderGame game) {
		super(game);
		this.game = game;
		levelT = new Texture(Gdx.files.internal("level16.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    	
    	level = new TextureRegion(levelT, 0,0,480,700);
    	ballR = new TextureRegion(levelT, 9, 712, 20, 20);
	}

	@Override
	public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched, boolean isTouched1) {
		// Readings are negated, halved and added every frame with no delta scaling, so ball speed
		// depends on the frame rate.
		float accY = (Gdx.input.getAccelerometerY() * -1f); 
		float accX = (Gdx.input.getAccelerometerX() * -1f);
		if (justtouched) {
			if (button1Rect.contains(x,y))
				ball1lock = !ball1lock;
			if (button2Rect.contains(x,y))
				ball2lock = !ball2lock;
			if (button3Rect.contains(x,y))
				ball3lock = !ball3lock;
			if (button4Rect.contains(x,y))
				ball4lock = !ball4lock;
		}
		// Each track runs one way from 0: ball1 towards -180*Sx, ball4 towards 180*Sx, ball2
		// towards 180*Sy and ball3 towards -180*Sy. The bound is checked before the step, so an
		// offset can overshoot it by up to one step.
		if (!ball1lock) {
			if (ball1offset > -180*Sx && accX < 0)
			ball1offset += (accX/2);
			if (ball1offset < 0 && accX > 0)
			ball1offset += (accX/2);
		}
		if (!ball2lock) {
			if (ball2offset < 180*Sy && accY > 0)
			ball2offset += (accY/2);
			if (ball2offset > 0 && accY < 0)
			ball2offset += (accY/2);
		}
		if (!ball3lock) {
			if (ball3offset > -180*Sy && accY < 0)
			ball3offset += (accY/2);
			if (ball3offset < 0 && accY > 0)
			ball3offset += (accY/2);	
		}
		if (!ball4lock) {
			if (ball4offset < 180*Sx && accX > 0)
			ball4offset += (accX/2);
			if (ball4offset > 0 && accX < 0)
			ball4offset += (accX/2);	
		}
		// All four balls must be past 160 scaled units at once. Locking the balls already in place
		// keeps them there while the rest are tilted home.
		if (ball1offset < -160*Sx && ball2offset > 160*Sy && ball3offset < -160*Sy && ball4offset > 160*Sx)
			doorOpen = true;
	}
	
	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level,0,100*Sy,480*Sx,700*Sy);
		batch.draw(ballR, 356*Sx+ball1offset , 724*Sy, 20*Sx, 20*Sy);
		batch.draw(ballR, 14*Sx+ball4offset , 297*Sy, 20*Sx, 20*Sy);
		batch.draw(ballR, 30.5f*Sx, 442*Sy+ball2offset , 20*Sx, 20*Sy);
		batch.draw(ballR, 436.5f*Sx, 622*Sy+ball3offset , 20*Sx, 20*Sy);
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}

}
