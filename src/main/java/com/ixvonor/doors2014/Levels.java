package com.ixvonor.doors2014;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A puzzle room. RenderGame updates and draws the current one each frame and lets the player
 * through its door once doorOpen is set.
 */
public abstract class Levels {
	/** Screen scale of the 480x800 design, as in RenderGame. */
	protected float Sx = RenderGame.Sx, Sy = RenderGame.Sy;
	protected RenderGame game;
	/**
	 * Set by the room once it is solved. From then on RenderGame draws the open door and treats a
	 * tap on it as the way to the next room.
	 */
	protected boolean doorOpen;

	protected Levels(RenderGame game) {
		this.game = game;
	}

	/**
	 * Positions are pointer 0 (x, y) and pointer 1 (x1, y1) in screen pixels, y counted up from the
	 * bottom.
	 */
	public abstract void update(float delta, float x, float y, float x1, float y1, boolean justTouched,
			boolean isTouched, boolean isTouched1);

	public abstract void draw(SpriteBatch batch);

	public abstract void dispose();
}
