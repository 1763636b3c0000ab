/*
 * Runs a door puzzle in which tapping a spot on the wall slides a keypad in from the right edge,
 * and typing the right four-digit code opens the door. update handles touch each frame and moves
 * the offset that draw also uses to place the keypad and its text. Digits fill the first free dash
 * of codeString. Four wrong digits reset it, while the right ones slide the keypad away, after
 * which the door opens.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level47 extends Levels{
	/**
	 * Horizontal shift of the keypad: 0 when hidden, -230*Sx when fully in view.
	 */
	private float offset;
	/**
	 * codeAvailable holds from when the keypad arrives until it has fully slid back. The In and
	 * Out flags mark a slide under way.
	 */
	private boolean codeAvailable, codeBoxIn, codeBoxOut, completed;

	private Rectangle codeboxRect = new Rectangle(420*Sx, 300*Sy, 400*Sx, 300*Sy);
	/**
	 * The wall spot that calls the keypad, answering whenever the keypad is hidden.
	 */
	private Rectangle codeboxwallRect = new Rectangle(324*Sx, 529*Sy, 60*Sx, 60*Sy);
	/**
	 * Button grid placed for the keypad's fully shown position.
	 */
	private Rectangle oneRect = new Rectangle(279*Sx, 460*Sy, 52*Sx, 50*Sy), twoRect = new Rectangle(348*Sx, 460*Sy, 52*Sx, 50*Sy),
			threeRect = new Rectangle(420*Sx, 460*Sy, 52*Sx, 50*Sy), fourRect = new Rectangle(279*Sx, 394*Sy, 52*Sx, 50*Sy),
			fiveRect = new Rectangle(348*Sx, 394*Sy, 52*Sx, 50*Sy), sixRect = new Rectangle(420*Sx, 394*Sy, 52*Sx, 50*Sy),
			sevenRect = new Rectangle(279*Sx, 328*Sy, 52*Sx, 50*Sy), eightRect = new Rectangle(348*Sx, 328*Sy, 52*Sx, 50*Sy),
			nineRect = new Rectangle(420*Sx, 328*Sy, 52*Sx, 50*Sy);

	Texture levelT;
	TextureRegion level, codeboxR;
	/**
	 * One slot per digit, with '-' meaning empty.
	 */
	private String codeString;

	protected Level47(RenderGame game) {
		super(game);
		this.game = game;
		levelT = new Texture(Gdx.files.internal("level47.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		level = new TextureRegion(levelT,0,0,480,700);
		codeboxR = new TextureRegion(levelT,8,712,262,303);
		codeString = "----";

	}

	public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched, boolean isTouched1)
	{
		boolean typedNumber = false;
		// Kept in step with the drawn keypad so the outside-tap test below uses its current
		// position.
		codeboxRect.set(480*Sx+offset, 300*Sy, 400*Sx, 300*Sy);
		// Add the pressed digit to the code.
		if (codeAvailable)
		{
			if (justtouched) 
			{
				// Marks a typing frame even if no button was hit, which holds back a slide-out for
				// that frame.
				typedNumber = true;
				// Fills the leftmost empty slot: "25--" becomes "251-" after a tap on 1.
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
		if (!codeAvailable&&codeboxwallRect.contains(x, y)&&justtouched)
		{
			codeBoxOut = true;
		}
		if (justtouched && codeAvailable && !codeboxRect.contains(x, y))
		{
			// Sliding back starts here, but codeAvailable stays true until the slide ends, so
			// digit taps still register meanwhile.
			codeBoxIn = true;
		}
		if (!typedNumber && codeBoxOut)
		{
			offset -= 250*delta*Sx;
			// A 230*Sx slide at 250*Sx per second takes about 0.92 s. The clamp lands it exactly
			// in place.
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
		if (codeString.contains("2512"))
		{
			// On a match the keypad is sent back. A full wrong code is wiped to dashes in the same
			// frame it is completed.
			completed = true;
			codeBoxIn = true;
		}
		else if (codeString.charAt(3)!='-')
			codeString ="----";
		// The door opens only after the keypad has fully left.
		if (completed && !codeAvailable)
		{
			doorOpen = true;
		}


	}

	public void draw(SpriteBatch batch)
	{

		batch.draw(level, 0 ,100*Sy,480*Sx,700*Sy);
		// Drawn from 480*Sx+offset, so the negative offset brings it in from the right edge. The
		// code text uses the same x.
		batch.draw(codeboxR, 480*Sx+offset,300*Sy,262*Sx,303*Sy);
		game.assets.font.drawWrapped(batch, codeString, 480*Sx+offset,582*Sy,260*Sx,BitmapFont.HAlignment.CENTER);
	}

	public void dispose()
	{
		levelT.dispose();
	}
}
