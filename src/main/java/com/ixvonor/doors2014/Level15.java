/*
 * Runs a room where taps pick up four paper scraps, and taps on a clock, carpet and door handle
 * build a sequence that opens the door. A tap on a scrap sets a shared inventory flag on game.
 * draw then uses that flag to move the scrap from its spot in the room to a full-size inventory
 * slot, and shows its clue image when game.invSelected picks it. Sequence taps are recorded as
 * digits in itemsClicked, which each update cuts back as soon as its prefix stops matching.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level15 extends Levels {
	/**
	 * Digits of recent sequence taps: 0 for the clock, 1 for the carpet, 2 for the door handle.
	 */
	private String itemsClicked = "";
	private boolean key;
	private Rectangle paperBLRect = new Rectangle(81*Sx, 601*Sy, 60*Sx, 60*Sy);
	private Rectangle paperBRRect = new Rectangle(151*Sx, 589*Sy, 60*Sx, 60*Sy);
	private Rectangle paperTRRect = new Rectangle(137*Sx, 319*Sy, 60*Sx, 60*Sy);
	private Rectangle paperTLRect = new Rectangle(-13*Sx, 211*Sy, 60*Sx, 60*Sy);
	private Rectangle clockRect = new Rectangle(30*Sx, 624*Sy, 110*Sx, 120*Sy);
	private Rectangle carpetRect = new Rectangle(156*Sx, 256*Sy, 180*Sx, 130*Sy);
	private Rectangle doorhandleRect = new Rectangle (274*Sx, 531*Sy, 60*Sx, 50*Sy);
	
	Texture levelT;
	TextureRegion level, paperTRr, paperTLr, paperBRr, paperBLr,clueTRr, clueTLr, clueBRr, clueBLr, keyR;
	
	protected Level15(RenderGame game) {
		super(game);
		this.game = game;
		levelT = new Texture(Gdx.files.internal("level15.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    	
    	level = new TextureRegion(levelT, 0,0,480,700);
    	paperTRr = new TextureRegion(levelT, 9,712,56,66);
    	paperTLr = new TextureRegion(levelT, 94,712,56,66);
    	paperBRr = new TextureRegion(levelT, 165,711,56,66);
    	paperBLr = new TextureRegion(levelT, 228,714,56,66);
    	clueTRr = new TextureRegion(levelT, 0,863,177,160);
    	clueTLr = new TextureRegion(levelT, 178,857,177,160);
    	clueBRr = new TextureRegion(levelT, 360,864,177,160);
    	clueBLr = new TextureRegion(levelT, 350,704,177,160);
    	keyR = new TextureRegion (levelT, 6, 939, 177, 160);		

	}

	@Override
	public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched, boolean isTouched1) {
		// The checks are independent, so a tap where two areas overlap, such as the clock and the
		// bottom-left paper, triggers both.
		if (justtouched) {
			if (paperTRRect.contains(x, y))
				game.inv1 = true;
			if (paperTLRect.contains(x, y))
				game.inv2 = true;
			if (paperBRRect.contains(x, y))
				game.inv3 = true;
			if (paperBLRect.contains(x, y))
				game.inv4 = true;
			if (clockRect.contains(x, y))
				itemsClicked+="0";
			// Appending an int to a String adds its decimal digit, so this appends "1" just as the
			// clock appends "0".
			if (carpetRect.contains(x, y))
				itemsClicked+=1;
			if (doorhandleRect.contains(x, y))
				itemsClicked+=2;
		}
		// Sequence must be clock, door handle, carpet, clock ("0210")
		if (itemsClicked.length() == 1 && !itemsClicked.contains("0"))
			itemsClicked = "";
		else if (itemsClicked.length() == 2 && itemsClicked.contains("00"))
			itemsClicked = "0";
		else if (itemsClicked.length() == 2 && !itemsClicked.contains("02"))
			itemsClicked = "";		
		else if (itemsClicked.length() == 3 && !itemsClicked.contains("021"))
			itemsClicked = "";
			// This check sits outside the else-if chain and runs every frame. Only "0210" opens
			// the door, and any other four digits clear the record. The shorter checks above work
			// the same way: two clock taps keep a single "0", while "020" is cleared outright
			// instead of restarting at "0".
			if (itemsClicked.length() == 4) {
				if (itemsClicked.contains("0210"))
					doorOpen = true;
				else
					itemsClicked = "";
			}
	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0,100 * Sy,480*Sx,700*Sy);
		
		// Until collected, a scrap sits in the room at 0.4 scale and disappears once the door
		// opens. A collected scrap is drawn full size in the inventory row at y 120, even after
		// the door opens.
		if (game.inv1 == false && !doorOpen) 
			batch.draw(paperTRr, (155) * Sx, (338)*Sy, 56*Sx*0.4f, 66*Sy*0.4f);
		else if (game.inv1) 
			batch.draw(paperTRr, (30) * Sx, 120*Sy, 56*Sx, 66*Sy);
		
		if (game.inv2 == false && !doorOpen) 
			batch.draw(paperTLr, (9) * Sx, (227)*Sy, 56*Sx*0.4f, 66*Sy*0.4f);
		else if (game.inv2) 
			batch.draw(paperTLr, (119) * Sx, 120*Sy, 56*Sx, 66*Sy);
		
		if (game.inv3 == false && !doorOpen) 
			batch.draw(paperBRr, (166) * Sx, (603)*Sy, 56*Sx*0.4f, 66*Sy*0.4f);
		else if (game.inv3) 
			batch.draw(paperBRr, (210) * Sx, 120*Sy, 56*Sx, 66*Sy);
		
		if (game.inv4 == false && !doorOpen) 
			batch.draw(paperBLr, (98) * Sx, (613)*Sy, 56*Sx*0.4f, 66*Sy*0.4f);
		else if (game.inv4) 
			batch.draw(paperBLr, (305) * Sx, 120*Sy, 56*Sx, 66*Sy);
		
		// This class only reads invSelected. Values 1 to 4 each show one clue image, and any other
		// value shows none.
		if (game.invSelected == 1) {
			batch.draw(clueTRr, (100)* Sx, (350)*Sy, 177*Sx, 160*Sy);
		} 
		if (game.invSelected == 2) {
			batch.draw(clueTLr, (100) * Sx, (450)*Sy, 177*Sx, 160*Sy);
		}
		if (game.invSelected == 3) {
			batch.draw(clueBRr, (200) * Sx, (350)*Sy, 177*Sx, 160*Sy);
		}
		if (game.invSelected == 4) {
			batch.draw(clueBLr, (200) * Sx, (450)*Sy, 177*Sx, 160*Sy);
		}
	}

	@Override
	public void dispose() {
		levelT.dispose();

	}

}
