/*
 * Opens a door after three spots are tapped while the device is tilted sideways. A small paper
 * piece on the wall can be tapped to take it, which sets game.inv1, and the instructions image
 * appears whenever game.invSelected is 1. update sets the flags from taps and the accelerometer,
 * and draw reads paperOnWall, game.inv1 and game.invSelected.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level34 extends Levels {
	
	private boolean gray, carpet, seven;
	private	Rectangle grayRect = new Rectangle(290*Sx,525*Sy,50*Sx,50*Sy);
	private	Rectangle carpetRect = new Rectangle(195*Sx,288*Sy,110*Sx,110*Sy);
	private	Rectangle sevenRect = new Rectangle(49*Sx,576*Sy,96*Sx,120*Sy);
	private Rectangle paperPieceRect = new Rectangle(382*Sx, 760*Sy, 50*Sx, 50*Sy);
	private boolean paperOnWall;
	
	Texture levelT;
	TextureRegion level, paperPieceR, instructionsR;
	
	protected Level34(RenderGame game) {
		super(game);
		this.game = game;
		paperOnWall = true;
		levelT = new Texture(Gdx.files.internal("level34.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		level = new TextureRegion(levelT, 0,0, 480,700);
		paperPieceR = new TextureRegion(levelT, 11,718, 69,44);
		instructionsR = new TextureRegion(levelT, 11,786, 474,204);
	}

	@Override
	public void update(float delta, float x, float y, float secondX, float secondY, boolean justtouched, boolean isTouched, boolean secondTouched) {
		float accX = Gdx.input.getAccelerometerX();
		
		// Taking the paper needs no tilt, and paperOnWall keeps a second tap from repeating it.
		if (paperOnWall && paperPieceRect.contains(x, y) && justtouched){
			paperOnWall = false;
			game.inv1 = true;
		}
		
		// taps only count while the device is tilted sideways
		if (accX > 4 || accX < -4){
			// Each flag stays set once tapped, so the three spots can be hit in any order, across
			// separate tilts and to either side.
			if (justtouched){
				if (grayRect.contains(x, y)) 	gray = true;
				if (carpetRect.contains(x, y))	carpet = true;
				if (sevenRect.contains(x, y))	seven = true;
			}
		}
		
		if (gray && carpet && seven){
			doorOpen = true;
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0,Sy * 100, 480*Sx,Sy *700);
		if (paperOnWall) 	batch.draw(paperPieceR, 389*Sx, 789*Sy, 69*Sx*.4f, 44*Sy*.4f);	// 40% size
		if (game.inv1) 		batch.draw(paperPieceR, 24*Sx, 133*Sy, 69*Sx, 44*Sy);			// full size
		if (game.invSelected == 1)	batch.draw(instructionsR, 2*Sx, 390*Sy, 474*Sx, 204*Sy);
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}

}
