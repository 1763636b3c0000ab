/*
 * Runs a door puzzle. The player tilts the device to raise a painting, taps the wall spot it
 * uncovers to slide a keypad in from the right edge, and types a four-digit code. update reads the
 * accelerometer and touches each frame and moves the shared offset that draw also uses to place
 * the keypad and its text. Digits fill the first free dash of codeString. Four wrong digits reset
 * it, while the right ones slide the keypad away and then open the door.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level45 extends Levels{
	/**
	 * offset is the keypad's horizontal shift: 0 when hidden and -230*Sx when fully shown.
	 * paintingOffset is how far the painting has been raised.
	 */
	private float offset, paintingOffset;
	/**
	 * codeBoxOut and codeBoxIn mark a slide under way in each direction. codeAvailable is true
	 * from when the keypad fully arrives until it has fully left again.
	 */
	private boolean codeAvailable, codeBoxIn, codeBoxOut, completed;

	/**
	 * Its x is recomputed from offset at the start of every update, so the value here matters only
	 * before the first frame.
	 */
	private Rectangle codeboxRect = new Rectangle(420*Sx, 300*Sy, 400*Sx, 300*Sy);
	private Rectangle codeboxwallRect = new Rectangle(64*Sx, 565*Sy, 60*Sx, 60*Sy);
	/**
	 * Buttons in a 3-by-3 grid, fixed at the keypad's fully shown position, so they are only
	 * checked while codeAvailable is true.
	 */
	private Rectangle oneRect = new Rectangle(279*Sx, 460*Sy, 52*Sx, 50*Sy), twoRect = new Rectangle(348*Sx, 460*Sy, 52*Sx, 50*Sy),
			threeRect = new Rectangle(420*Sx, 460*Sy, 52*Sx, 50*Sy), fourRect = new Rectangle(279*Sx, 394*Sy, 52*Sx, 50*Sy),
			fiveRect = new Rectangle(348*Sx, 394*Sy, 52*Sx, 50*Sy), sixRect = new Rectangle(420*Sx, 394*Sy, 52*Sx, 50*Sy),
			sevenRect = new Rectangle(279*Sx, 328*Sy, 52*Sx, 50*Sy), eightRect = new Rectangle(348*Sx, 328*Sy, 52*Sx, 50*Sy),
			nineRect = new Rectangle(420*Sx, 328*Sy, 52*Sx, 50*Sy);

	Texture levelT;
	TextureRegion level, paintingR, codeboxR;
	boolean plantDown;
	/**
	 * Four characters, with '-' marking each slot not yet typed.
	 */
	private String codeString;

	protected Level45(RenderGame game) {
		super(game);
		this.game = game;
		levelT = new Texture(Gdx.files.internal("level45.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		level = new TextureRegion(levelT,0,0,480,700);
		paintingR = new TextureRegion(levelT,272,713,114,141);
		codeboxR = new TextureRegion(levelT,8,712,262,303);
		codeString = "----";

	}

	public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched, boolean isTouched1)
	{
		float accY = Gdx.input.getAccelerometerY();
		// A Y reading below -2 raises the painting by a third of the reading per frame, up to
		// about 90*Sy. A reading above 2 lowers it toward 0. Because the limit is checked before
		// the step, one step may pass either limit slightly.
		if (paintingOffset<90*Sy&&accY<-2)
			paintingOffset-= accY/3;
		if (paintingOffset>0&&accY>2)
			paintingOffset-= accY/3;

		// Set on any tap while the keypad is shown, which keeps a slide-out from advancing in that
		// frame.
		boolean typedNumber = false;
		codeboxRect.set(480*Sx+offset, 300*Sy, 400*Sx, 300*Sy);
		// Add the pressed digit to the code.
		if (codeAvailable)
		{
			if (justtouched) 
			{
				typedNumber = true;
				// replaceFirst fills the leftmost dash, so "26--" becomes "263-" after a tap on 3.
				// Taps outside every button leave the string unchanged.
				if (oneRect.contains(x, y))
					codeString = codeString.replaceFirst("-", "1");
				else if (twoRect.contains(x, y))
					codeString = codeString.replaceFirst("-", "2");
				else if (threeRect.contains(x, y))
					codeString = codeString.replaceFirst("-", "3");
				else if (fourRect.contains(x, y))
					codeString = codeString.replaceFirst("-", "4");
				else if (fiveRect.contains(x, y))
					codeString = codeString.replaceFirst("-", "5");
				else if (sixRect.contains(x, y))
					codeString = codeString.replaceFirst("-", "6");
				else if (sevenRect.contains(x, y))
					codeString = codeString.replaceFirst("-", "7");
				else if (eightRect.contains(x, y))
					codeString = codeString.replaceFirst("-", "8");
				else if (nineRect.contains(x, y))
					codeString = codeString.replaceFirst("-", "9");			
			}
		}


		// Animate the code box.
		if (!codeAvailable&&codeboxwallRect.contains(x, y)&&justtouched&&paintingOffset>85*Sy)
		{
			// The wall spot only answers once the painting is raised past 85*Sy, so the painting
			// must be moved before the keypad can be called.
			codeBoxOut = true;
		}
		if (justtouched && codeAvailable && !codeboxRect.contains(x, y))
		{
			// Digit taps still count during this slide, since codeAvailable stays true until it
			// ends.
			codeBoxIn = true;
		}
		if (!typedNumber && codeBoxOut)
		{
			// At 250*Sx per second the 230*Sx slide takes about 0.92 s. The clamp makes it stop
			// exactly on the shown position.
			offset -= 250*delta*Sx;
			if (offset <= -230*Sx)
			{
				codeAvailable = true;
				codeBoxOut = false;
				offset = -230*Sx;
			}
		}
		if (codeBoxIn)
		{
			offset += 250*delta*Sx;
			if (offset >= 0)
			{
				codeBoxIn = false;
				codeAvailable = false;
				offset = 0;
			}
		}

		// Open door if correct code is entered.
		if (codeString.contains("2634"))
		{
			// On a match, completed stays set and the keypad slides away. A full wrong code is
			// wiped back to dashes in the same frame it is completed, so it is never drawn whole.
			completed = true;
			codeBoxIn = true;
		}
		else if (codeString.charAt(3)!='-')
			codeString ="----";
		// The door waits until the keypad has fully slid back and codeAvailable has turned false.
		if (completed && !codeAvailable)
		{
			doorOpen = true;
		}

	}

	public void draw(SpriteBatch batch)
	{

		batch.draw(level, 0 ,100*Sy,480*Sx,700*Sy);
		// Drawn raised by paintingOffset, which uncovers the wall spot behind it.
		batch.draw(paintingR, 36*Sx,535*Sy+paintingOffset,114*Sx,141*Sy);
		// Starts just past the right edge at 480*Sx, and the negative offset brings it into view.
		// The code text below follows the same x.
		batch.draw(codeboxR, 480*Sx+offset,300*Sy,262*Sx,303*Sy);
		game.assets.font.drawWrapped(batch, codeString, 480*Sx+offset,582*Sy,260*Sx,BitmapFont.HAlignment.CENTER);
	}

	public void dispose()
	{
		// Only the texture is freed, since the regions all share it.
		levelT.dispose();
	}
}
