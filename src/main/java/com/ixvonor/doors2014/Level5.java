/*
 * Runs a four-digit keypad puzzle. A tap on the wall hotspot slides the keypad in from the right
 * edge. Once it reaches its stop, taps on the nine digit hotspots fill in the code, and a tap
 * outside the keypad slides it back. offset is the shared state: update moves it and rebuilds the
 * keypad bounds from it, and draw places the keypad and the entered code with it. The door opens
 * only after the right code is entered and the keypad has fully slid away.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level5 extends Levels {
	private boolean key;
	private boolean codeAvailable, codeBoxOut, codeBoxIn, completed;
	private float offset;
	private Rectangle codeboxRect = new Rectangle(420*Sx, 300*Sy,400*Sx,300*Sy);
	private Rectangle codeboxwallRect = new Rectangle(338*Sx,532*Sy,50*Sx,60*Sy);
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
	private String codeString;
	protected Level5(final RenderGame gam) {
		super(gam);
		game=gam;
		levelT = new Texture(Gdx.files.internal("level5.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		level = new TextureRegion(levelT, 0, 0, 480, 700);
		codeboxR = new TextureRegion(levelT, 8, 712, 262, 303);
		codeString = "----";
	}
	@Override
	public void update(float delta, float x,float y, float x1, float y1, boolean justtouched, boolean isTouched,boolean isTouched1){
		
		
		boolean typedNumber = false;
		// The bounds follow the slide at 480*Sx plus offset. Offset 0 leaves the keypad at the
		// right edge, and -230*Sx shows it fully, where the fixed digit hotspots line up with it.
		codeboxRect.set(480*Sx+offset, 300*Sy,400*Sx,300*Sy);
		if(codeAvailable&&justtouched){
			typedNumber = true; //touch landed while the keypad was open
			// Each digit replaces the leftmost remaining '-'. When none are left, the string stays
			// unchanged.
			if(oneRect.contains(x, y))
				codeString=codeString.replaceFirst("-", "1");
			else	if(twoRect.contains(x, y))
				codeString=codeString.replaceFirst("-", "2");
			else 	if(threeRect.contains(x, y))
				codeString=codeString.replaceFirst("-", "3");
			else if(fourRect.contains(x, y))
				codeString=codeString.replaceFirst("-", "4");
			else 	if(fiveRect.contains(x, y))
				codeString=codeString.replaceFirst("-", "5");
			else	if(sixRect.contains(x, y))
				codeString=codeString.replaceFirst("-", "6");
			else 	if(sevenRect.contains(x, y))
				codeString=codeString.replaceFirst("-", "7");
			else 	if(eightRect.contains(x, y))
				codeString=codeString.replaceFirst("-", "8");
			else	if(nineRect.contains(x, y))
				codeString=codeString.replaceFirst("-", "9");

		}

		if(!codeAvailable&&codeboxwallRect.contains(x,y)&&justtouched)
			codeBoxOut=true;

		// While the keypad is open, a tap outside its bounds starts closing it. Digits can still
		// be typed until it has fully slid back.
		if(justtouched&&codeAvailable&&!codeboxRect.contains(x, y))
			codeBoxIn=true;


		//Sliding the codeBox
		if(!typedNumber&&codeBoxOut){
			// Slides at 250*Sx per second, so covering 230*Sx takes about 0.92 seconds. The stop
			// is snapped exactly before the digits start accepting input.
			offset-=250*delta*Sx;
			if(offset<=-230*Sx){
				codeAvailable=true;
				codeBoxOut=false;
				offset = -230*Sx;
			}
		}
		if(codeBoxIn){
			offset+=250*delta*Sx;
			if(offset>=0){
				codeBoxIn=false;
				codeAvailable = false;
				offset=0;
			}
		}


		// The string starts as four characters and each replacement keeps that length, so this is
		// an exact match. A full wrong entry such as 5248 is reset in the same update and is never
		// drawn.
		if(codeString.contains("5247")){
			completed = true;
			codeBoxIn=true;
		}else if(codeString.charAt(3)!='-'){
			codeString ="----";	
		}
		// codeAvailable only turns false once the closing slide reaches offset 0, so the door
		// waits for the keypad to leave.
		if(completed&&!codeAvailable)
			doorOpen=true;
		
	}

	@Override
	public void draw(SpriteBatch batch) {

		batch.draw(level, 0f, 100*Sy, 480*Sx, 700*Sy);
		batch.draw(codeboxR, offset+480*Sx, 300*Sy, 262*Sx, 303*Sy);
		game.assets.font.drawWrapped(batch, codeString, offset+480*Sx, 582*Sy,260*Sx,BitmapFont.HAlignment.CENTER );
	}

	@Override
	public void dispose() {
		levelT.dispose();
		
	}
}
