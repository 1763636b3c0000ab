/*
 * Five tap areas each cycle a light through states 0 to 4, and the door opens once they read 3, 0,
 * 2, 1, 4 together. update changes the counters on taps and checks the combination, and draw uses
 * each counter directly as an index into lightR. The counter range and that array's length must
 * therefore stay in step.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Level39 extends Levels{

	
	private int light1;
	private int light2;
	private int light3;
	private int light4;
	private int light5;
	private float offset;

	private Rectangle l1Rect = new Rectangle(40*Sx, 532*Sy, 100*Sx, 130*Sy);
	private Rectangle l2Rect = new Rectangle(364*Sx, 517*Sy, 95*Sx, 130*Sy);
	private Rectangle l3Rect = new Rectangle(290*Sx, 527*Sy, 60*Sx, 60*Sy);
	private Rectangle l4Rect = new Rectangle(156*Sx, 329*Sy, 170*Sx, 100*Sy);
	private Rectangle l5Rect = new Rectangle(203*Sx, 483*Sy, 100*Sx, 40*Sy);

	
	Random gen = new Random();

	
	Texture levelT;
	TextureRegion level, codeboxR;
	TextureRegion[] lightR = new TextureRegion[5];
	
	private float alpha;

	protected Level39(RenderGame game) {
		super(game);
		this.game = game;

		levelT = new Texture(Gdx.files.internal("level39.png"));
		levelT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		level = new TextureRegion(levelT, 0,0,480,700);
		
		lightR[0] = new TextureRegion(levelT, 11, 714, 25,25);
		lightR[1] = new TextureRegion(levelT, 50, 714, 25,25);
		lightR[2] = new TextureRegion(levelT, 89, 714, 25,25);
		lightR[3] = new TextureRegion(levelT, 128, 714, 25,25);
		lightR[4] = new TextureRegion(levelT, 168, 714, 25,25);

	}

	@Override
	public void update(float delta, float x, float y, float x1, float y1,
			boolean justtouched, boolean isTouched, boolean isTouched1) {
		
		
		
		if(justtouched){
			if(l1Rect.contains(x, y)){
				// Wrapping after 4 keeps the value a valid lightR index; a fifth tap from 4
				// returns it to 0.
				light1++;
				if(light1 > 4){
					light1 = 0;
				}
			}
			if(l2Rect.contains(x, y)){
				light2++;
				if(light2 > 4){
					light2 = 0;
				}
			}
			if(l3Rect.contains(x, y)){
				light3++;
				if(light3 > 4){
					light3 = 0;
				}
			}
			if(l4Rect.contains(x, y)){
				light4++;
				if(light4 > 4){
					light4 = 0;
				}
			}
			if(l5Rect.contains(x, y)){
				light5++;
				if(light5 > 4){
					light5 = 0;
				}
			}
			
			// Checked only on a tap, after the counters change, so the tap that completes the
			// pattern opens the door in that same update; from the starting 0, light1 needs three
			// taps and light5 four.
			if(light1 == 3 && light2 == 0 && light3 == 2 && 
					light4 == 1 && light5 == 4){
				doorOpen = true;
			}


		}
		

		
	}
	
	
	@Override
	public void draw(SpriteBatch batch) {
		
		batch.draw(level, 0f, 100*Sy, 480*Sx, 700*Sy);
		// The indicators sit in one row, 93 units apart, in l1Rect to l5Rect order, whatever the
		// positions of the tap areas themselves.
		batch.draw(lightR[light1], 42*Sx, 727.3f*Sy, 25*Sx, 25*Sy);
		batch.draw(lightR[light2], 135*Sx, 727.3f*Sy, 25*Sx, 25*Sy);
		batch.draw(lightR[light3], 228*Sx, 727.3f*Sy, 25*Sx, 25*Sy);
		batch.draw(lightR[light4], 321*Sx, 727.3f*Sy, 25*Sx, 25*Sy);
		batch.draw(lightR[light5], 414*Sx, 727.3f*Sy, 25*Sx, 25*Sy);
		
		
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}
	
}
