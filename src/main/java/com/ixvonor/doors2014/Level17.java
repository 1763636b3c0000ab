/*
 * Runs a shake-and-tilt puzzle. A hard enough shake brings a ball into view, tapping it sets
 * game.inv1, and tapping the hole while game.invSelected is 1 places it there. From then on,
 * tilting along Y moves the ball up by balloffset until it passes 230*Sy and doorOpen is set.
 * update keeps all state in the fields between frames, and draw only reads it.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level17 extends Levels {

	private Rectangle holeRect = new Rectangle(68*Sx, 497*Sy, 40*Sx, 40*Sy);
	private Rectangle ballRect = new Rectangle(380*Sx, 375*Sy, 40*Sx, 40*Sy);
	private float balloffset;
	private boolean ballInHole, ballOut;
	private float accForce;
	private float fX, fY, fZ, prevX, prevY, prevZ;
	protected final static float FORCE=8f;
	Texture levelT;
	TextureRegion level, ballR, wallR;
	
	protected Level17(RenderGame game) {
		super(game);
		this.game = game;
		levelT  = new Texture(Gdx.files.internal("level17.png"));
		levelT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		level = new TextureRegion(levelT, 0, 0, 480, 700);
		ballR = new TextureRegion(levelT, 13, 718, 59, 59);
		wallR = new TextureRegion(levelT, 94, 716, 82, 277);
		// Seeding the previous and current readings with the same sample makes the first accForce
		// 0, so the first frame cannot count as a shake.
		prevX = fX = Gdx.input.getAccelerometerX();
		prevY = fY = Gdx.input.getAccelerometerY();
		prevZ = fZ = Gdx.input.getAccelerometerZ();
	}

	@Override
	public void update(float delta, float touchX, float touchY, float x1,
			float y1, boolean justTouched, boolean touched, boolean isTouched1) {
		float accY = Gdx.input.getAccelerometerY() * -1;
		
		if (justTouched) {
			if (ballOut) {
				if (ballRect.contains(touchX, touchY)) {
					ballOut = false;
					game.inv1 = true;
				}
			}
			if (game.invSelected==1 && game.inv1) {
				if (holeRect.contains(touchX, touchY)) {
					game.inv1 = false;
					ballInHole = true;
				}
			}
		}
		
		// Compares the two stored samples, which lag the live sensor by one frame. For example,
		// sums of 9.8 and 19 give 9.2, which is above FORCE.
		accForce = Math.abs(fX+fY+fZ-prevX-prevY-prevZ);
		if (accForce > FORCE && !ballInHole && !game.inv1) {
			ballOut = true;
		}
		prevX = fX;
		prevY = fY;
		prevZ = fZ;
		
		fX = Gdx.input.getAccelerometerX();
		fY = Gdx.input.getAccelerometerY();
		fZ = Gdx.input.getAccelerometerZ();

		if (ballInHole) {
			if (accY > 0) {
				// balloffset is only checked before the step is added, so one step can carry it a
				// little past 241*Sy or below 0.
				if (balloffset < 241*Sy) {
					balloffset += accY;
				}
			}
			if (accY < 0) {
				if (balloffset > 0) {
					balloffset += accY;
				}
			}
		}
		
		if (balloffset > 230*Sy) {
			doorOpen = true;
		}
		
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100*Sy, 480*Sx, 700*Sy);
		if (ballOut)
			batch.draw(ballR, 385*Sx, 379*Sy, (59*Sx)*0.45f, (59*Sy)*0.45f);
		if (ballInHole)
			batch.draw(ballR, 74.4f*Sx, 497.5f*Sy+balloffset, (59*Sx)*0.45f, (59*Sy)*0.45f);
		// The wall is drawn after the ball in the hole, so it covers the ball as it climbs.
		batch.draw(wallR, 50*Sx, 502.6f*Sy, 82*Sx, 277*Sy);
		if (game.inv1)
			batch.draw(ballR, 28*Sx, 124*Sy, 59*Sx, 59*Sy);
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}

}
