/*
 * Runs a keypad level. Tapping a small wall panel slides a code box in from the right edge, the
 * keypad fills a four-character code, and a tap outside the box slides it back. update() moves the
 * box through the shared offset and checks the code each frame, and draw() renders the box and its
 * text at that offset. Entering 4232 marks the level complete and closes the box, and the door
 * opens once the box is fully back.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level28 extends Levels{
	Texture levelT;
	TextureRegion level;

	/**
	 * 0 when the box is hidden past the right edge, and -230*Sx when it is fully out.
	 */
	private float offset;

	/**
	 * '-' marks an empty slot; each digit fills the leftmost one.
	 */
	private String codeString;
	/**
	 * True from the end of the slide-out until the end of the slide-in, so keypad taps still
	 * register while the box is closing.
	 */
	private boolean codeAvailable;
	private boolean codeBoxOut;
	private boolean codeBoxIn;
	private boolean completed;
	TextureRegion codeboxR;

	//Hit area of the code box; moved along with the box in update()
	private Rectangle codeboxRect = new Rectangle(420*Sx, 300*Sy, 400*Sx, 300*Sy);

	/**
	 * Tap target on the wall panel that opens the box.
	 */
	private Rectangle codeboxwallRect = new Rectangle(324*Sx, 526*Sy, 38*Sx, 44*Sy);
	//number pad
	private Rectangle oneRect = new Rectangle(279*Sx, 460*Sy, 52*Sx, 50*Sy);
	private Rectangle twoRect = new Rectangle(348*Sx, 460*Sy, 52*Sx, 50*Sy);
	private Rectangle threeRect = new Rectangle(420*Sx, 460*Sy, 52*Sx, 50*Sy);
	private Rectangle fourRect = new Rectangle(279*Sx, 394*Sy, 52*Sx, 50*Sy);
	private Rectangle fiveRect = new Rectangle(348*Sx, 394*Sy, 52*Sx, 50*Sy);
	private Rectangle sixRect = new Rectangle(420*Sx, 394*Sy, 52*Sx, 50*Sy);
	private Rectangle sevenRect = new Rectangle(279*Sx, 328*Sy, 52*Sx, 50*Sy);
	private Rectangle eightRect = new Rectangle(348*Sx, 328*Sy, 52*Sx, 50*Sy);
	private Rectangle nineRect = new Rectangle(420*Sx, 328*Sy, 52*Sx, 50*Sy);

	protected Level28(RenderGame game) {
		super(game);
		this.game = game;
		levelT = new Texture(Gdx.files.internal("level28.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		level = new TextureRegion(levelT, 0, 0, 480, 700);

		codeboxR = new TextureRegion(levelT, 8, 712, 262, 303);
		codeString = "----";

	}

	@Override
	public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched,
					   boolean isTouched1) {

		boolean typedNumber = false;

		// Kept in step with offset so that the outside-tap test sees the box where it is drawn.
		codeboxRect.set(480 * Sx + offset, 300 * Sy, 400 * Sx, 300 * Sy);

		if (codeAvailable && justtouched) {
		typedNumber = true;
			if (oneRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "1");
			} else if (twoRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "2");
			} else if (threeRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "3");
			} else if (fourRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "4");
			} else if (fiveRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "5");
			} else if (sixRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "6");
			} else if (sevenRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "7");
			} else if (eightRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "8");
			} else if (nineRect.contains(x, y)) {
				codeString = codeString.replaceFirst("-", "9");
			}
		}
		if (!codeAvailable && codeboxwallRect.contains(x, y) && justtouched)
			codeBoxOut = true;
		if (justtouched && codeAvailable && !codeboxRect.contains(x, y))
			codeBoxIn = true;

		// Skipped on a frame where a keypad tap was read. At 250*Sx per second, the 230*Sx slide
		// takes about 0.92 s and ends clamped.
		if (!typedNumber && codeBoxOut) {
			offset -= 250 * delta * Sx;
			if (offset <= -230 * Sx) {
				codeAvailable = true;
				codeBoxOut = false;
				offset = -230 * Sx;
			}
		}

		if (codeBoxIn) {
			offset += 250 * delta * Sx;
			if (offset >= 0) {
				codeBoxIn = false;
				codeAvailable = false;
				offset = 0;
			}
		}

		// Any other full entry, such as "4231", resets to "----". The accepted code stays in
		// place, so this branch keeps winning on later frames.
		if (codeString.contains("4232")) {
			completed = true;
			codeBoxIn = true;
		}else if (codeString.charAt(3) != '-') {
			codeString = "----";
		}

		// The door waits for the slide-in to finish, which is when codeAvailable clears.
		if (completed && !codeAvailable)
			doorOpen = true;
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100 * Sy, 480 * Sx, 700 * Sy);
		batch.draw(codeboxR, 480 * Sx + offset, 300 * Sy, 262 * Sx, 303 * Sy);
		// The text is centred in a 260*Sx band near the top of the box and moves with it.
		game.assets.font.drawWrapped(batch, codeString, 480 * Sx + offset, 582 * Sy, 260* Sx, BitmapFont.HAlignment.CENTER);
	}

	@Override
	public void dispose() {
		levelT.dispose();
	}


}
