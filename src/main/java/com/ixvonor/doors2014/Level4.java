/*
 * Shaking the device knocks a vase down, revealing a key that can be picked up and then used on
 * the lock to open the door. update compares accelerometer readings across calls to detect the
 * shake. The shared game.inv1 flag records the key in inventory, and draw shows it in the
 * inventory slot from that flag.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level4 extends Levels{

	protected static final float FORCE = 8f;

	Texture levelT;
	TextureRegion level;
	TextureRegion vaseR, porcelainR, keyR;
	
	private float accForce;
	
	private boolean vaseDown = false;
	
	private boolean key = false;
	private Rectangle keyRect = new Rectangle(172*Sx, 351*Sy, 50*Sx, 50*Sy);
	private Rectangle lockRect = new Rectangle(285*Sx, 528*Sy, 50*Sx, 50*Sy);

	private float fX;
	private float prevX;
	private float fY;
	private float prevY;
	private float fZ;
	private float prevZ;

	protected Level4(RenderGame game) {
		super(game);
		this.game = game;

		levelT = new Texture(Gdx.files.internal("level4.png"));
		levelT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		level = new TextureRegion(levelT, 0,0,480,700);
		vaseR = new TextureRegion(levelT, 11, (496+219), 79, 91);
		porcelainR = new TextureRegion(levelT, 199, (496+224), 123, 81);
		keyR = new TextureRegion(levelT, 108, (496+228), 76, 70);
		
		// Seeding the previous and current samples with the same reading makes the first computed
		// force 0, so the level does not start already shaken.
		prevX = fX = Gdx.input.getAccelerometerX();
		prevY = fY = Gdx.input.getAccelerometerY();
		prevZ = fZ = Gdx.input.getAccelerometerZ();
	}

	@Override
	public void update(float delta, float x, float y, float x1, float y1,
			boolean justtouched, boolean isTouched, boolean isTouched1) {
		
		if(justtouched){
			
			if(vaseDown && keyRect.contains(x, y) && !key){
				key = true;
				game.inv1 = true;
			}
			
		}
		
		if(key){
			if(justtouched && lockRect.contains(x, y)){
				doorOpen = true;
			}
			
		}
		
		//Accelerometer
		
		accForce = Math.abs(fX+fY+fZ - prevX-prevY-prevZ);
		
		// The force is the change in the sum of the three axes between the two stored readings: a
		// sum going from 9.8 to 19 gives 9.2, which is over 8. Changes on different axes can
		// cancel, as when X rises 5 while Y falls 5.
		if(accForce > FORCE){
			vaseDown = true;
		}
		
		// Samples shift after they are used, so this update's reading is only compared on the next
		// call.
		prevX = fX;
		prevY = fY;
		prevZ = fZ;
		
		
		fX = Gdx.input.getAccelerometerX();
		fY = Gdx.input.getAccelerometerY();
		fZ = Gdx.input.getAccelerometerZ();
		
		
	}
	
	
	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0f, 100*Sy, 480*Sx, 700*Sy);
		
		if(!vaseDown){
			batch.draw(vaseR, 123*Sx, 693*Sy, 79*Sx, 91*Sy);
		}
		else{
			batch.draw(porcelainR, 145*Sx, 330*Sy, 123*Sx, 81*Sy);
			
			if(!key){
				// The key is drawn at half size on the floor until it is picked up.
				batch.draw(keyR, 180*Sx, 360*Sy, 76*Sx*0.5f, 70*Sy*0.5f);
			}
			
			
		}
		
		if(game.inv1){
			batch.draw(keyR, 20*Sx, 120*Sy, 76*Sx, 70*Sy);
		}
		
		
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}
	
}
