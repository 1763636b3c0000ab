/*
 * Runs a tilt puzzle with two sliding objects and two hold-to-light buttons. Tilting along X moves
 * the carpet left and the painting right at the same time. Once each has moved far enough, holding
 * its button raises that light's alpha, and doorOpen is set when both lights reach 1.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level18 extends Levels {

	private Rectangle carpetButtonRect = new Rectangle(220*Sx, 330*Sy, 60*Sx, 60*Sy);
	private Rectangle paintingButtonRect = new Rectangle(78*Sx, 714*Sy, 60*Sx, 60*Sy);
	private float carpetoffset, paintingoffset, carpetLight, paintingLight;
	Texture levelT;
	TextureRegion level, paintingR, carpetR, lightR;
	
	protected Level18(RenderGame game) {
		super(game);
		this.game = game;
		levelT  = new Texture(Gdx.files.internal("level18.png"));
		levelT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		level = new TextureRegion(levelT, 0, 0, 480, 700);
		paintingR = new TextureRegion(levelT, 6, 709, 98, 111);
		carpetR = new TextureRegion(levelT, 118, 720, 181, 99);
		lightR = new TextureRegion(levelT, 327, 718, 30, 30);
	}

	@Override
	public void update(float delta, float touchX, float touchY, float x1,
			float y1, boolean justTouched, boolean touched, boolean isTouched1) {
		float accX = Gdx.input.getAccelerometerX() * -1;
		
		// Readings within ±3 are ignored. Beyond that, each frame moves by accX/3; for example, an
		// accX of -6 shifts the carpet 2 units left. The bound is checked before the step, so it
		// can overshoot by one step.
		if (carpetoffset>-100*Sx && accX<(-3))
			carpetoffset += accX/3;
		if (carpetoffset<0 && accX>(3f))
			carpetoffset += accX/3;
		if (paintingoffset<90*Sx && accX>(3f))
			paintingoffset += accX/3;
		if (paintingoffset>0 && accX<(-3))
			paintingoffset += accX/3;
		
		// The light grows by 0.6 per second of holding, so about 1.7 s of touch is needed.
		if (carpetoffset<-80*Sx)
			if (carpetButtonRect.contains(touchX, touchY) && touched)
				carpetLight += 0.6f*delta;
		if (paintingoffset>70*Sx)
			if (paintingButtonRect.contains(touchX, touchY) && touched)
				paintingLight += 0.6f*delta;
		
		if (carpetLight>=1 && paintingLight>=1) {
			doorOpen = true;
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100*Sy, 480*Sx, 700*Sy);
		batch.draw(carpetR, 165*Sx+carpetoffset, 315*Sy, 181*Sx, 99*Sy);
		batch.draw(paintingR, 58*Sx+paintingoffset, 674*Sy, 98*Sx, 111*Sy);
		// Clamping here keeps the alpha given to setColor at most 1; because update tests >=1, a
		// clamped value still counts.
		if (carpetLight>1)
			carpetLight = 1;
		if (paintingLight>1)
			paintingLight = 1;
		batch.setColor(1, 1, 1, carpetLight);
		batch.draw(lightR, 86*Sx, 623*Sy, 30*Sx, 30*Sy);
		batch.setColor(1, 1, 1, paintingLight);
		batch.draw(lightR, 390*Sx, 525*Sy, 30*Sx, 30*Sy);
		// Resetting to opaque white keeps later draws in the batch from being faded.
		batch.setColor(1, 1, 1, 1);
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}

}
