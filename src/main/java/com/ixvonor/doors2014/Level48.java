/*
 * Runs a five-light sequence puzzle. A tap on a light's hotspot lights it only when every
 * lower-numbered light is already on, and any tap out of order clears all five flags. update turns
 * touches into the flags and opens the door once all five are set. draw shows one indicator per
 * lit flag in a row across the top, so the row fills left to right in press order even though the
 * hotspots are scattered.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level48 extends Levels{
	private boolean light1;
	private boolean light2;
	private boolean light3;
	private boolean light4;
	private boolean light5;

	private Rectangle light1Rect = new Rectangle(367*Sx, 323*Sy, 65*Sx, 70*Sy);
	private Rectangle light2Rect = new Rectangle(215*Sx, 323*Sy, 65*Sx, 70*Sy);

	private Rectangle light3Rect = new Rectangle(140*Sx, 226*Sy, 65*Sx, 70*Sy);
	private Rectangle light4Rect = new Rectangle(79*Sx, 324*Sy, 65*Sx, 70*Sy);
	private Rectangle light5Rect = new Rectangle(280*Sx, 226*Sy, 65*Sx, 70*Sy);
	
	Texture levelT;
	TextureRegion level;

	TextureRegion lightR;
	protected Level48(final RenderGame gam) {
		super(gam);
		game=gam;
		levelT = new Texture(Gdx.files.internal("level48.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		level = new TextureRegion(levelT, 0, 0, 480, 700);
		lightR = new TextureRegion(levelT, 14, 713, 50, 50);
	}
	@Override
	public void update(float delta, float x,float y, float x1, float y1, boolean justtouched, boolean isTouched,boolean isTouched1){

		// Checked before this frame's touch is handled, so the door opens on the update after the
		// fifth light comes on.
		if(light1&&light2&&light3&&light4&&light5)
			doorOpen=true;
		
		if(justtouched){
			//Turn off if pressed out of order
			if(light1Rect.contains(x,y)){
				// Tapping light one always leaves only it lit: if it was already on, the others
				// are cleared and it is set again, which restarts the sequence.
				if(light1){
					turnOffLights();
					light1 = true;
				}
				else
					light1 = true;
			}else if(light2Rect.contains(x, y)){
				// Lights two to five share one rule: a tap needs all lower lights on and itself
				// off, and a repeat tap or a skipped step clears everything. For example, with
				// lights one and two on, tapping light four finds light three off, so all five
				// reset.
				if(light1){
					if(light2)
						turnOffLights();
					else
						light2 = true;
				}else
					turnOffLights();
			}else if(light3Rect.contains(x, y)){
				if(light1&&light2){
					if(light3)
						turnOffLights();
					else
						light3 = true;
				}else
					turnOffLights();
			}else if(light4Rect.contains(x, y)){
				if(light1&&light2&&light3){
					if(light4)
						turnOffLights();
					else
						light4 = true;
				}else
					turnOffLights();
			}else if(light5Rect.contains(x, y)){
				if(light1&&light2&&light3&&light4) {
					if(light5)
						turnOffLights();
					else
						light5 = true;
				}else
					turnOffLights();
				
			}
		}
	}
	
	public void turnOffLights(){
		light1 = false;
		light2 = false;
		light3 = false;
		light4 = false;
		light5 = false;
	}
	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0f, 100*Sy, 480*Sx, 700*Sy);
		if(light1)
			batch.draw(lightR, 26.4f*Sx, 718.7f*Sy, 50*Sx, 50*Sy);
		if(light2)
			batch.draw(lightR, 121f*Sx, 718.7f*Sy, 50*Sx, 50*Sy);
		if(light3)
			batch.draw(lightR, 215f*Sx, 718.7f*Sy, 50*Sx, 50*Sy);
		if(light4)
			batch.draw(lightR, 308.8f*Sx, 718.7f*Sy, 50*Sx, 50*Sy);
		if(light5)
			batch.draw(lightR, 403f*Sx, 718.7f*Sy, 50*Sx, 50*Sy);
	}

	@Override
	public void dispose() {
		levelT.dispose();		
	}
}
