/*
 * Two sticks, one on a shelf and one by the door, are tapped into inventory and then placed in a
 * slot; after that, shaking the device fills an energy bar that opens the door when full. Picking
 * up sets game.inv1 or game.inv2, and placing needs the matching item selected through
 * game.invSelected. The accelerometer force compares the two previous readings, so it lags one
 * update, and draw scales the bar width by energy.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level41 extends Levels{

	protected static final float FORCE = 5f;

	Texture levelT;
	TextureRegion level;
	TextureRegion stickShelfR, stickDoorR, energyR;
	
	private float energy;
	
	private float accForce;
	
	private boolean stickShelf = true;
	private boolean stickDoor = true;
	
	private boolean stick1Done;
	private boolean stick2Done;
	Rectangle stick1 = new Rectangle(37*Sx, 696*Sy, 70*Sx, 60*Sy);
	Rectangle stick2 = new Rectangle(290*Sx, 514*Sy, 70*Sx, 60*Sy);
	Rectangle slot1 = new Rectangle(223*Sx, 564*Sy, 70*Sx, 80*Sy);
	Rectangle slot2 = new Rectangle(223*Sx, 564*Sy, 70*Sx, 80*Sy);

	private float fX;
	private float prevX;
	private float fY;
	private float prevY;
	private float fZ;
	private float prevZ;

	protected Level41(RenderGame game) {
		super(game);
		this.game = game;

		levelT = new Texture(Gdx.files.internal("level41.png"));
		levelT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		level = new TextureRegion(levelT, 0,0,480,700);
		stickShelfR = new TextureRegion(levelT, 14, 741, 59, 18);
		stickDoorR = new TextureRegion(levelT, 91, 711, 15, 15);
		energyR = new TextureRegion(levelT, 16, 711, 58, 14);
		
		
		// Equal seeds make the first computed force 0.
		prevX = fX = Gdx.input.getAccelerometerX();
		prevY = fY = Gdx.input.getAccelerometerY();
		prevZ = fZ = Gdx.input.getAccelerometerZ();
	}

	@Override
	public void update(float delta, float x, float y, float x1, float y1,
			boolean justtouched, boolean isTouched, boolean isTouched1) {
		
		//Accelerometer
		
		accForce = Math.abs(fX+fY+fZ - prevX-prevY-prevZ);
		
		// Charging counts only once both sticks are placed; each shaking update adds Sy·delta, so
		// the bar fills after 1/Sy seconds of shaking in total, and the cap keeps it at most full.
		if(accForce > FORCE && energy < 1 && stick1Done && stick2Done){
			energy += Sy*delta;
			if(energy > 1){
				energy = 1;
			}
		}
		
		
		//Touch
		if(justtouched){

			if(stick1.contains(x, y) && stickShelf){
				game.inv1 = true;
				stickShelf = false;
			}
			if(stick2.contains(x,y) && stickDoor){
				game.inv2 = true;
				stickDoor = false;
			}
			// slot1 and slot2 cover the same area, so one tap tests both and game.invSelected
			// decides which stick goes in; a tap with no matching selection changes nothing.
			if(slot1.contains(x,y)){
				if(game.inv1 && game.invSelected == 1){
					game.inv1 = false;
					stick1Done = true;
				}
			}
			if(slot2.contains(x,y)){
				if(game.inv2 && game.invSelected == 2){
					game.inv2 = false;
					stick2Done = true;
				}
			}
			

		}
		
		// Tested on every update, not only on taps, so the door opens in the update where shaking
		// fills the bar.
		if(energy>=1){
			doorOpen = true;
		}
		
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
		
		if(stickShelf){
			batch.draw(stickShelfR, 42*Sx, 704*Sy, 59*Sx, 18*Sy);
		}
		if(stickDoor){
			batch.draw(stickDoorR, 298*Sx, 523*Sy, 15*Sx, 15*Sy);
		}
		if(energy > 0){
			// The bar grows from its left edge: at energy 0.5 it is 29·Sx wide.
			batch.draw(energyR, 227*Sx, 620*Sy, 58*Sx*energy, 14*Sy);
	
		}
		if(game.inv1){
			batch.draw(stickShelfR, 22*Sx, 144*Sy, 59*Sx*1.2f, 18*Sy*1.2f);
		}
		if(game.inv2){
			// Both inventory items use the shelf-stick image, in two slots 90 units apart.
			batch.draw(stickShelfR, 112*Sx, 144*Sy, 59*Sx*1.2f, 18*Sy*1.2f);
		}
		if(stick1Done){
			batch.draw(stickShelfR, 225.5f*Sx, 563.5f*Sy, 59*Sx, 18*Sy);
		}
		if(stick2Done){
			batch.draw(stickShelfR, 225.5f*Sx, 594.5f*Sy, 59*Sx, 18*Sy);
		}
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}
	
}
