/*
 * A keypad puzzle. Touching a spot on the wall slides a code box in from the right, and each digit
 * touched fills the leftmost free slot of a four-character string. Entering 1463 completes it: the
 * box slides back and the door opens. offset holds the slide position, from 0 (hidden) to -230*Sx
 * (fully out). Both update and draw place the box at 480*Sx+offset.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level10 extends Levels {
	
	private boolean codeBoxOut;
	private float offset;
	private boolean codeAvailable;
	private boolean codeBoxIn;
	private boolean key;
	private boolean completed;
	private Rectangle codeboxRect = new Rectangle(420*Sx,300*Sy,400*Sx,300*Sy);
	private Rectangle codeboxwallRect = new Rectangle(330*Sx,542*Sy,42*Sx,50*Sy);
	private Rectangle oneRect = new Rectangle(279*Sx,460*Sy,52*Sx,50*Sy);
	private Rectangle twoRect = new Rectangle(348*Sx,460*Sy,52*Sx,50*Sy);
	private Rectangle threeRect = new Rectangle(420*Sx,460*Sy,52*Sx,50*Sy);
	private Rectangle fourRect = new Rectangle(279*Sx,394*Sy,52*Sx,50*Sy);
	private Rectangle fiveRect = new Rectangle(348*Sx,394*Sy,52*Sx,50*Sy);
	private Rectangle sixRect = new Rectangle(420*Sx,394*Sy,52*Sx,50*Sy);
	private Rectangle sevenRect = new Rectangle(279*Sx,328*Sy,52*Sx,50*Sy);
	private Rectangle eightRect = new Rectangle(348*Sx,328*Sy,52*Sx,50*Sy);
	private Rectangle nineRect = new Rectangle(420*Sx,328*Sy,52*Sx,50*Sy);
	
	
	Texture levelT;
	TextureRegion level;
	TextureRegion codeboxR;
	TextureRegion trashcanR;
	private String codeString;

	protected Level10(RenderGame game) {
		super(game);
		this.game=game;
		levelT=new Texture(Gdx.files.internal("level10.png"));
		levelT.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		level=new TextureRegion(levelT,0,0,480,700);
		codeboxR=new TextureRegion(levelT,8,712,262,303);
		codeString="----";

	}

	@Override
	public void update(float delta, float x, float y, float otherX,
			float otherY, boolean justtouched,boolean isTouched,boolean isTouched1) {
		// Any touch while the keypad is available sets this flag, even one that misses the digits,
		// and it holds back the slide-out step for that frame.
		boolean typedNumber = false;

		// The rectangle is rebuilt from offset every frame, so the initial x of 420*Sx is replaced
		// on the first update.
		codeboxRect.set(480*Sx+offset,300*Sy,400*Sx,300*Sy);

		if(codeAvailable&&justtouched){
			typedNumber = true;
			if(oneRect.contains(x,y)){
				// replaceFirst treats "-" as a pattern that matches a literal dash, so it fills
				// the leftmost empty slot. For example, "14--" plus 6 gives "146-".
				codeString=codeString.replaceFirst("-", "1");
			}
			else if(twoRect.contains(x,y)){
				codeString=codeString.replaceFirst("-", "2");
			}
			else if(threeRect.contains(x,y)){
				codeString=codeString.replaceFirst("-", "3");
			}
			else if(fourRect.contains(x,y)){
				codeString=codeString.replaceFirst("-", "4");
			}
			else if(fiveRect.contains(x,y)){
				codeString=codeString.replaceFirst("-", "5");
			}
			else if(sixRect.contains(x,y)){
				codeString=codeString.replaceFirst("-", "6");
			}
			else if(sevenRect.contains(x,y)){
				codeString=codeString.replaceFirst("-", "7");
			}
			else if(eightRect.contains(x,y)){
				codeString=codeString.replaceFirst("-", "8");
			}
			else if(nineRect.contains(x,y)){
				codeString=codeString.replaceFirst("-", "9");
			}
		}
		if(!codeAvailable&&codeboxwallRect.contains(x,y)){
			if(justtouched){
				codeBoxOut = true;
			}
		}

		// Fully out, the box spans x from 250*Sx to 650*Sx, which covers all the digit buttons
		// (279 to 472), so only touches beside the box start the slide back.
		if(justtouched&&codeAvailable&&!codeboxRect.contains(x,y)){
			codeBoxIn = true;
		}
		if(!typedNumber){
			if(codeBoxOut){
				// At 250*Sx per second, the 230*Sx travel takes about 0.92 s.
				offset-=(250f*delta)*Sx;
				if(offset<=-230*Sx){
					codeAvailable = true;
					codeBoxOut = false;
					offset = -230*Sx;
				}
			}
		}
		if(codeBoxIn){
			offset+=(250f*delta)*Sx;
			// Clearing codeAvailable once the box is back lets the wall spot open it again.
			if(offset>=0){
				codeBoxIn=false;
				codeAvailable=false;
				offset = 0;
			}
		}
		// A full wrong four-digit entry resets the code
		if(codeString.contains("1463")){
			completed=true;
			codeBoxIn=true;
		}
		else if(codeString.charAt(3)!='-'){
			codeString="----";
		}
		// The door opens only after the box has fully slid back and codeAvailable has turned
		// false.
		if(completed&&!codeAvailable)doorOpen=true;

	}

	@Override
	public void draw(SpriteBatch batch) {
		batch.draw(level, 0, 100*Sy,480*Sx,700*Sy);
		batch.draw(codeboxR,480*Sx+offset,300*Sy,262*Sx,303*Sy);
		// The code text is centred in a 260*Sx wide area that moves with the box through the same
		// offset.
		game.assets.font.drawWrapped(batch, codeString, 480*Sx+offset, 582*Sy, 260*Sx, BitmapFont.HAlignment.CENTER);

	}

	@Override
	public void dispose() {
		levelT.dispose();

	}

}
