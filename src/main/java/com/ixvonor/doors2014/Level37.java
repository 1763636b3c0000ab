/*
 * Runs a room puzzle: tilting slides a carpet off a button, and the button arms a vase that can
 * then be dragged right. A shake with the vase near its right limit breaks it and drops a key.
 * Used from inventory slot 1 on the keyhole, the key opens the door, and draw shows shards in
 * place of the vase once it has broken.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level37 extends Levels {
	/**
	 * vasePos is the vase's left edge, kept between 58*Sx and 106*Sx.
	 */
	private float vasePos = 58*Sx;
	private Rectangle keyRect = new Rectangle(158*Sx, 360*Sy, 60*Sx, 60*Sy);
	private Rectangle buttonRect = new Rectangle(240*Sx,291*Sy, 50*Sx, 50*Sy);
	private Rectangle vaseRect = new Rectangle(vasePos,496*Sy, 75*Sx, 80*Sy);
	private Rectangle keyholeRect = new Rectangle(290*Sx, 522*Sy, 60*Sx, 60*Sy);
	
	Texture levelT;
	TextureRegion level, vaseR, carpetR, scatteredR, keyR, greenLightR, lightR;
	private boolean vaseActivated, vaseCrashed, keyOut;
	private float carpetoffset;
	private float vaseS, vaseOrig, pOffsetX, fX, fY, fZ, prevX, prevY, prevZ, accForce;
	protected static final float FORCE = 5;

	protected Level37(RenderGame game) {
		super(game);
		this.game = game;
		levelT=new Texture(Gdx.files.internal("level37.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); 
		level=new TextureRegion(levelT, 0, 0, 480, 700);
		vaseR=new TextureRegion(levelT, 276, 719, 75, 80);
		carpetR=new TextureRegion(levelT, 13, 716, 232, 108);
		scatteredR=new TextureRegion(levelT, 373, 725, 128, 87);
		keyR=new TextureRegion(levelT, 277, 824, 82, 82);
		greenLightR=new TextureRegion(levelT, 406, 849,18, 18);
		// These seed the readings that the first update compares against prevX..prevZ, which start
		// at 0.
		fX=Gdx.input.getAccelerometerX();
		fY=Gdx.input.getAccelerometerY();
		fZ=Gdx.input.getAccelerometerZ();
	}

	@Override
	public void update(float delta, float x, float y, float x1, float y1,
			boolean justtouched, boolean isTouched, boolean isTouched1) {
		float accX = Gdx.input.getAccelerometerX() * -1;
        vaseRect.set(vasePos, 496*Sy, 75*Sx, 80*Sy);
		
		// Tilting slides the carpet left by accX/3 toward -110*Sx, and the button only responds
		// once the carpet is past -105*Sx.
		if(carpetoffset>(-110*Sx) && accX < -3) {
			carpetoffset += accX/3;
		}
		if (carpetoffset<(0*Sx) && accX > 3) {
			carpetoffset += accX/3;
		}
		
		// toggle vase
		if (buttonRect.contains(x, y) && justtouched && carpetoffset < (-105*Sx))
			vaseActivated = !vaseActivated;
		// drag vase
		if (isTouched && vaseRect.contains(x, y) && vasePos >= (58*Sx) && vasePos <= (106*Sx)
				&& vaseActivated) {
			// A new touch records the finger x and the vase position, and later frames move the
			// vase by the finger's travel. For example, starting at 58*Sx and dragging 30*Sx right
			// gives 88*Sx.
			if (justtouched) {vaseS = x; vaseOrig = vasePos;}
			pOffsetX = (x - vaseS);
			vasePos = vaseOrig + pOffsetX;
			// restrict movement
			if (vasePos < (58*Sx)) vasePos = 58*Sx;
			if (vasePos > (106*Sx)) vasePos = 106*Sx;
			vaseRect.set(vasePos, 496*Sy, 75*Sx, 80*Sy);
		}
		
		// vase ejects key
		accForce = Math.abs(fX + fY + fZ - prevX - prevY - prevZ);
		
		// The vase breaks only when dragged past 101*Sx, and only once.
		if (accForce > FORCE && vasePos > (101*Sx) && !vaseCrashed) {
			keyOut = true; vaseCrashed = true;
		}

		prevX = fX;
		prevY = fY;
		prevZ = fZ;
		
		fX = Gdx.input.getAccelerometerX();
		fY = Gdx.input.getAccelerometerY();
		fZ = Gdx.input.getAccelerometerZ();
		
		// grabs key
		if (keyOut && keyRect.contains(x, y)) {
			keyOut = false;
			game.inv1 = true;
		}
		
		// unlocks door
		if (game.inv1 && justtouched && game.invSelected == 1 &&
				keyholeRect.contains(x, y)) {
			// This consumes the key by clearing the slot and the selection.
			doorOpen = true;
			game.inv1 = false; game.invSelected = 0;
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100*Sy, 480*Sx, 700*Sy);
		batch.draw(carpetR, 135*Sx + carpetoffset, 260*Sy, 232*Sx, 108*Sy);
		if (vaseCrashed)
			batch.draw(scatteredR, 137*Sx, 359*Sy, (128*Sx*0.7f), (87*Sy*0.7f));
		else
			batch.draw(vaseR, vasePos, 496*Sy, 75*Sx, 80*Sy); 
		if (keyOut) 
			batch.draw(keyR, 162*Sx, 363*Sy, (82*Sx*0.6f),(82*Sy*0.6f));
		if (game.inv1)
			batch.draw(keyR, 18*Sx, 112*Sy, 82*Sx, 82*Sy);
		if (vaseActivated && !vaseCrashed)
			batch.draw(greenLightR, 27*Sx + vasePos, 532*Sy, 18*Sx, 18*Sy);
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}

}
