/*
 * Six tap areas, arranged as three rows of two, each cycle a light through states 0 to 5. The door
 * opens once every row holds its required pair of values in either order. update advances the
 * counters on taps and tests the rows, while draw uses each counter as an index into lightR.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Level40 extends Levels{

	
	private int light1;
	private int light2;
	private int light3;
	private int light4;
	private int light5;
	private int light6;
	private float offset;

	private Rectangle l1Rect = new Rectangle(50*Sx, 715*Sy, 60*Sx, 60*Sy);
	private Rectangle l2Rect = new Rectangle(175*Sx, 715*Sy, 60*Sx, 60*Sy);
	private Rectangle l3Rect = new Rectangle(50*Sx, 348*Sy, 60*Sx, 60*Sy);
	private Rectangle l4Rect = new Rectangle(175*Sx, 348*Sy, 60*Sx, 60*Sy);
	private Rectangle l5Rect = new Rectangle(50*Sx, 245*Sy, 60*Sx, 60*Sy);
	private Rectangle l6Rect = new Rectangle(175*Sx, 245*Sy, 60*Sx, 60*Sy);

	
	Random gen = new Random();

	
	Texture levelT;
	TextureRegion level, codeboxR;
	TextureRegion[] lightR = new TextureRegion[6];
	
	private float alpha;

	protected Level40(RenderGame game) {
		super(game);
		this.game = game;

		levelT = new Texture(Gdx.files.internal("level40.png"));
		levelT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		level = new TextureRegion(levelT, 0,0,480,700);
		
		// State 0 shows the rightmost cell of the strip at x 390, indices 1 to 4 take the cells
		// from x 91 to 315, and index 5 takes the first cell at x 16.
		lightR[0] = new TextureRegion(levelT, 390, 712, 49,38);
		lightR[5] = new TextureRegion(levelT, 16, 712, 49,38);
		lightR[1] = new TextureRegion(levelT, 91, 712, 49,38);
		lightR[2] = new TextureRegion(levelT, 165, 712, 49,38);
		lightR[3] = new TextureRegion(levelT, 240, 712, 49,38);
		lightR[4] = new TextureRegion(levelT, 315, 712, 49,38);
		

	}

	@Override
	public void update(float delta, float x, float y, float x1, float y1,
			boolean justtouched, boolean isTouched, boolean isTouched1) {
		
		
		
		if(justtouched){
			if(l1Rect.contains(x, y)){
				light1++;
				// Wrapping after 5 keeps the value inside the six-entry lightR.
				if(light1 > 5){
					light1 = 0;
				}
			}
			if(l2Rect.contains(x, y)){
				light2++;
				if(light2 > 5){
					light2 = 0;
				}
			}
			if(l3Rect.contains(x, y)){
				light3++;
				if(light3 > 5){
					light3 = 0;
				}
			}
			if(l4Rect.contains(x, y)){
				light4++;
				if(light4 > 5){
					light4 = 0;
				}
			}
			if(l5Rect.contains(x, y)){
				light5++;
				if(light5 > 5){
					light5 = 0;
				}
			}
			if(l6Rect.contains(x, y)){
				light6++;
				if(light6 > 5){
					light6 = 0;
				}
			}
			
			
			// The rows need {1,2}, {1,3} and {2,3}, each in either order; for example 2,1 / 1,3 /
			// 3,2 opens the door, which takes 2+1+1+3+3+2 = 12 taps from the start.
			if((light1 == 1 && light2 == 2) || (light1 == 2 && light2 == 1)){
				if((light3 == 3 && light4 == 1) || (light3 == 1 && light4 == 3)){
					if((light5 == 2 && light6 == 3) || (light5 == 3 && light6 == 2)){
						doorOpen = true;
					}
				}
			}


		}
		

		
	}
	
	
	@Override
	public void draw(SpriteBatch batch) {
		
		batch.draw(level, 0f, 100*Sy, 480*Sx, 700*Sy);
		// Each indicator is drawn inside its own tap rectangle, a few units in from its corner, so
		// every light marks its button.
		batch.draw(lightR[light1], 56.5f*Sx, 721*Sy, 49*Sx, 38*Sy);
		batch.draw(lightR[light2], 180f*Sx, 721*Sy, 49*Sx, 38*Sy);
		batch.draw(lightR[light3], 56.5f*Sx, 358*Sy, 49*Sx, 38*Sy);
		batch.draw(lightR[light4], 180f*Sx, 358*Sy, 49*Sx, 38*Sy);
		batch.draw(lightR[light5], 56.5f*Sx, 255*Sy, 49*Sx, 38*Sy);
		batch.draw(lightR[light6], 180f*Sx, 255*Sy, 49*Sx, 38*Sy);
		
		
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}
	
}
