/*
 * Runs a rotation puzzle: six tile images each start turned by a multiple of 90 degrees, each tap
 * on a tile turns it another 90, and the door opens once all six read 0. update keeps the angles
 * in fig1..fig6 within 0..270, and draw renders each tile rotated by its angle.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level36 extends Levels {
	/**
	 * Both the hit areas and the draw positions use Sy for x and y, so they stay aligned.
	 */
	private Rectangle fig1Rect = new Rectangle(130*Sy, 325*Sy, 80*Sy, 80*Sy);
	private Rectangle fig2Rect = new Rectangle(220*Sy, 325*Sy, 80*Sy, 80*Sy);
	private Rectangle fig3Rect = new Rectangle(310*Sy, 325*Sy, 80*Sy, 80*Sy);
	private Rectangle fig4Rect = new Rectangle(130*Sy, 235*Sy, 80*Sy, 80*Sy);
	private Rectangle fig5Rect = new Rectangle(220*Sy, 235*Sy, 80*Sy, 80*Sy);
	private Rectangle fig6Rect = new Rectangle(310*Sy, 235*Sy, 80*Sy, 80*Sy);

	Texture levelT;
	TextureRegion level, fig1R, fig2R, fig3R, fig4R, fig5R, fig6R;
	private int fig1, fig2, fig3, fig4, fig5, fig6;

	protected Level36(RenderGame game){
		super(game);
		this.game = game;
		levelT=new Texture(Gdx.files.internal("level36.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); 
		level=new TextureRegion(levelT, 0, 0, 480, 700);
		fig1R=new TextureRegion(levelT, 17, 722, 79, 79);
		fig2R=new TextureRegion(levelT, 125, 722, 79, 79);
		fig3R=new TextureRegion(levelT,236, 722, 79, 79);
		fig4R=new TextureRegion(levelT, 17, 825 , 79, 79);
		fig5R=new TextureRegion(levelT, 125, 825, 79, 79);
		fig6R=new TextureRegion(levelT, 236, 825, 79, 79);
		// The net starting angles are 90, 180, 270, 90, 180 and 270, so solving takes 3, 2, 1, 3,
		// 2 and 1 taps, twelve in all.
		fig1 = 90;
		fig2 = 180;
		fig3 = 90;
		fig3 = 270;
		fig4 = 90;
		fig5 = 180;
		fig6 = 270;
	}

	@Override
	public void update(float delta,float x, float y, float x1, float y1,
			boolean justtouched, boolean isTouched, boolean isTouched1) {
		if (justtouched) {
			// The else-if chain means a tap turns at most one tile.
			if (fig1Rect.contains(x, y)) fig1 += 90;
			else if (fig2Rect.contains(x, y)) fig2 += 90;
			else if (fig3Rect.contains(x, y)) fig3 += 90;
			else if (fig4Rect.contains(x, y)) fig4 += 90;
			else if (fig5Rect.contains(x, y)) fig5 += 90;
			else if (fig6Rect.contains(x, y)) fig6 += 90;
		}
		
		// Only the first angle found at 360 is wrapped per call. That is enough, since a tap
		// raises at most one angle and the wrap runs in the same call.
		if (fig1 == 360) fig1 = 0;
		else if (fig2 == 360) fig2 = 0;
		else if (fig3 == 360) fig3 = 0;
		else if (fig4 == 360) fig4 = 0;
		else if (fig5 == 360) fig5 = 0;
		else if (fig6 == 360) fig6 = 0;
		
		if (fig1 == 0 && fig2 == 0 && fig3 == 0 && fig4 == 0 && fig5 == 0 && fig6 == 0) doorOpen = true;
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100*Sy, 480*Sx, 700*Sy);
		// The origin of 39.5 is half the 79 size, so each tile spins about its own centre.
		batch.draw(fig1R, 130*Sy, 325*Sy, 39.5f*Sy, 39.5f*Sy, 79*Sy, 79*Sy, 1f, 1f, fig1);
		batch.draw(fig2R, 220*Sy, 325*Sy, 39.5f*Sy, 39.5f*Sy, 79*Sy, 79*Sy, 1f, 1f, fig2);
		batch.draw(fig3R, 310*Sy, 325*Sy, 39.5f*Sy, 39.5f*Sy, 79*Sy, 79*Sy, 1f, 1f, fig3);
		batch.draw(fig4R, 130*Sy, 235*Sy, 39.5f*Sy, 39.5f*Sy, 79*Sy, 79*Sy, 1f, 1f, fig4);
		batch.draw(fig5R, 220*Sy, 235*Sy, 39.5f*Sy, 39.5f*Sy, 79*Sy, 79*Sy, 1f, 1f, fig5);
		batch.draw(fig6R, 310*Sy, 235*Sy, 39.5f*Sy, 39.5f*Sy, 79*Sy, 79*Sy, 1f, 1f, fig6);
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}

}
