/*
 * Runs a keypad-and-bells puzzle room: tapping the wall panel slides a code box in from the right
 * edge, its nine keys fill a four-character code, and entering 2413 slides the box back and then
 * opens the door. Four bells each start a light that fades in and out a fixed number of times, and
 * these counts give the digits as clues. update owns all the state (slide offset, code string,
 * flags and fade alpha), and draw only reads it, so the panel, its code text and the light follow
 * whatever update last set.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Level14 extends Levels {
	/**
	 * Horizontal shift of the code box from its hidden spot at 480*Sx. It runs from 0 when hidden
	 * to -230*Sx when fully out.
	 */
	private float offset;
	/**
	 * codeAvailable turns true when the box is fully out and stays true until it is fully back in,
	 * so keys also work while it retracts.
	 */
	private boolean codeBoxOut, codeBoxIn, completed, codeAvailable, showLight, alphaDown;
	private int flashes;
	private float alpha;
	private Rectangle codeboxRect = new Rectangle(420 * Sx, 300 * Sy, 400 * Sx, 300 * Sy);
	private Rectangle codeboxwallRect = new Rectangle (330 * Sx, 543 * Sy, 45 * Sx, 50 *Sy);
	
	private Rectangle oneRect = new Rectangle(279*Sx,460*Sy,52*Sx,50*Sy);
	private Rectangle twoRect = new Rectangle(348*Sx,460*Sy,52*Sx,50*Sy);
	private Rectangle threeRect = new Rectangle(420*Sx,460*Sy,52*Sx,50*Sy);
	private Rectangle fourRect = new Rectangle(279*Sx,394*Sy,52*Sx,50*Sy);
	private Rectangle fiveRect = new Rectangle(348*Sx,394*Sy,52*Sx,50*Sy);
	private Rectangle sixRect = new Rectangle(420*Sx,394*Sy,52*Sx,50*Sy);
	private Rectangle sevenRect = new Rectangle(279*Sx,328*Sy,52*Sx,50*Sy);
	private Rectangle eightRect = new Rectangle(348*Sx,328*Sy,52*Sx,50*Sy);
	private Rectangle nineRect = new Rectangle(420*Sx,328*Sy,52*Sx,50*Sy);
	
	private Rectangle bell1 = new Rectangle(80*Sx, 669*Sy, 60*Sx, 72*Sy);
	private Rectangle bell2 = new Rectangle(175*Sx, 669*Sy, 60*Sx, 72*Sy);
	private Rectangle bell3 = new Rectangle(272*Sx, 669*Sy, 60*Sx, 72*Sy);
	private Rectangle bell4 = new Rectangle(369*Sx, 669*Sy, 60*Sx, 72*Sy);
	
	Random gen = new Random();
	
	Texture levelT;
	TextureRegion level, codeboxR;
	/**
	 * Always four characters. Each '-' is an empty slot, and slots are filled from the left.
	 */
	private String codeString;
	TextureRegion lightR;

	protected Level14(RenderGame game) {
		super(game);
		this.game = game;
		
		levelT = new Texture(Gdx.files.internal("level14.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    	
    	level = new TextureRegion(levelT, 0,0,480,700);
    	codeboxR = new TextureRegion(levelT, 8,712,262,303);
    	codeString = "----";
    	
    	lightR = new TextureRegion(levelT,278, 715, 60, 60);
		
	}

	@Override
	public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched, boolean isTouched1) {
		boolean typedNumber = false;
		// Reset every frame from offset so hit tests follow the sliding box. Fully out, it starts
		// at 250*Sx (480 - 230).
		codeboxRect.set(480 * Sx + offset, 300 * Sy, 400 * Sx, 300 * Sy );
		
		// Any tap while the box is open counts as typing, even one that misses every key, and this
		// skips the slide-out step for that frame.
		if (codeAvailable && justtouched) {
			typedNumber = true;
			
			// replaceFirst takes a regex, but a lone '-' matches a literal dash, so each key fills
			// the leftmost empty slot. With no dash left, the key changes nothing.
			if (oneRect.contains(x, y))
			  codeString=	codeString.replaceFirst("-", "1");
			  
			else if (twoRect.contains(x, y))
				  codeString=	codeString.replaceFirst("-", "2");
			
			else if (threeRect.contains(x, y))
				  codeString=	codeString.replaceFirst("-", "3");
			
			else if (fourRect.contains(x, y))
				  codeString=	codeString.replaceFirst("-", "4");
			
			else if (fiveRect.contains(x, y))
				  codeString=	codeString.replaceFirst("-", "5");
			
			else if (sixRect.contains(x, y))
				  codeString=	codeString.replaceFirst("-", "6");
			
			else if (sevenRect.contains(x, y))
				  codeString=	codeString.replaceFirst("-", "7");
			
			else if (eightRect.contains(x, y))
				  codeString=	codeString.replaceFirst("-", "8");
			
			else if (nineRect.contains(x, y))
				  codeString=	codeString.replaceFirst("-", "9");		
		}
		if (!codeAvailable && codeboxwallRect.contains(x, y) && justtouched)
			codeBoxOut = true;
		
		   // Tapping outside the box while it is open starts sliding it back, which closes the
		   // keypad without entering a code.
		   if (justtouched && codeAvailable && !codeboxRect.contains(x, y)) 
	      	 codeBoxIn = true;
		   		   
		if (!typedNumber && codeBoxOut) {
			// Moves 250*Sx per second, so covering 230*Sx takes about 0.92 s. The offset is then
			// clamped and the keys become live.
			offset -= 250 * delta * Sx;
			if (offset <= -230 * Sx) {
				codeAvailable = true;
				codeBoxOut = false;			
				offset = -230 * Sx;			
			}
		}
		if (codeBoxIn) {
			offset += 250 * delta * Sx;			
			if (offset >= 0 ) {
				codeBoxIn = false;
				codeAvailable = false;
				offset = 0;
			}
		}		
		// The right code marks the level done and retracts the box. The door opens only after that
		// retraction finishes below.
		if (codeString.contains("2413")) {
			completed = true;
			codeBoxIn = true;
		
		} else if (codeString.charAt(3) != '-')
			codeString= "----";
		
		if (completed && !codeAvailable)
			doorOpen = true;
		// Bells are ignored while a light sequence runs, so each sequence must finish first. Read
		// left to right, their blink counts are 2, 4, 1, 3.
		if (justtouched) {
			if (bell1.contains(x, y) && !showLight) {
				showLight = true;
				flashes = 2;
			}
			if (bell2.contains(x, y) && !showLight) {
				showLight = true;
				flashes = 4;
			}
			if (bell3.contains(x, y) && !showLight) {
				showLight = true;
				flashes = 1;
			}
			if (bell4.contains(x, y) && !showLight) {
				showLight = true;
				flashes = 3;
			}
		}
		if (flashes > 0) {
			// Each blink fades in and then out at 1.5 per second, about 1.33 s per blink, so
			// bell2's four blinks last about 5.3 s.
			if (!alphaDown) {
				alpha += (1.5f * delta);
				if (alpha >= 1) {
					alpha = 1; 
					alphaDown = true;
				}
			} else {
				alpha -= (1.5f * delta);
				if (alpha <= 0) {
					alpha = 0;
					flashes--;
					alphaDown = false;
				}
			}
		} else 
			showLight = false;
	}

	@Override
	public void draw(SpriteBatch batch) {
		
	    batch.draw(level, 0,100 * Sy,480*Sx,700*Sy);
	    batch.draw(codeboxR, 480*Sx + offset , 300*Sy,262*Sx,303*Sy);
	    game.assets.font.drawWrapped(batch, codeString, 480*Sx + offset,  582 * Sy, 260 * Sx, BitmapFont.HAlignment.CENTER);	    
	    if (showLight) {
	    	// The batch tint is set back to opaque white afterwards so later draws are not faded.
	    	batch.setColor(1, 1, 1, alpha);
	    	batch.draw(lightR, 226*Sx,728*Sy,60*Sx,60*Sy );
	    	batch.setColor(1, 1, 1, 1);
	    }
	}

	@Override
	public void dispose() {
		levelT.dispose();

	}

}
