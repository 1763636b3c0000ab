/*
 * Runs a keypad puzzle. A tap on a small spot in the wall slides a keypad in from the right. The
 * keypad takes four digits, and the code 3577 slides it back out and opens the door. update drives
 * the keypad through three stages: sliding in, usable, and sliding out. offset tracks its
 * position, and draw places the keypad and the typed text by that same offset.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level6 extends Levels {
    /**
     * Keypad shift from its hidden position: 0 means hidden, and -230*Sx means fully in and
     * usable.
     */
    private float offset;
    private Rectangle codeboxRect = new Rectangle(420*Sx,300 * Sy, 400 * Sx, 300 * Sy);
    private Rectangle codeboxwallRect = new Rectangle(331 * Sx,541 * Sy, 35 * Sx, 40 * Sy);
    private Rectangle oneRect = new Rectangle(279 * Sx, 460 * Sy, 52 * Sx, 50 * Sy);
    private Rectangle twoRect = new Rectangle(348 * Sx, 460 * Sy, 52 * Sx, 50 * Sy);
    private Rectangle threeRect = new Rectangle(420 * Sx, 460 * Sy, 52 * Sx, 50 * Sy);
    private Rectangle fourRect = new Rectangle(279 * Sx, 394 * Sy, 52 * Sx, 50 * Sy);
    private Rectangle fiveRect = new Rectangle(348 * Sx, 394 * Sy, 52 * Sx, 50 * Sy);
    private Rectangle sixRect = new Rectangle(420 * Sx, 394 * Sy, 52 * Sx, 50 * Sy);
    private Rectangle sevenRect = new Rectangle(279 * Sx, 328 * Sy, 52 * Sx, 50 * Sy);
    private Rectangle eightRect = new Rectangle(348 * Sx, 328 * Sy, 52 * Sx, 50 * Sy);
    private Rectangle nineRect = new Rectangle(420 * Sx, 328 * Sy, 52 * Sx, 50 * Sy);
    /**
     * codeBoxOut and codeBoxIn mark the slide-in and slide-out in progress. codeAvailable is true
     * from the end of the slide-in until the slide-out finishes.
     */
    private boolean codeAvailable,codeBoxOut,codeBoxIn,completed;
    Texture levelT;
    TextureRegion level,codeboxR;
    /**
     * Holds four characters; each '-' marks a digit not yet typed.
     */
    private String codeString;

    protected Level6(RenderGame game) {
        super(game);
        this.game = game;
        levelT = new Texture(Gdx.files.internal("level6.png"));
        levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        level = new TextureRegion(levelT, 0, 0, 480, 700);
        codeboxR = new TextureRegion(levelT, 8, 712, 262, 303);
        codeString = "----";
    }

    @Override
    public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched, boolean isTouched1) {
        boolean numbertyped = false;
        codeboxRect.set(480*Sx + offset,300 * Sy, 400 * Sx, 300 * Sy);
        if (codeAvailable && justtouched) {
            numbertyped = true;
            // replaceFirst fills the leftmost dash: "35--" plus a tap on 7 gives "357-". A tap
            // that misses every key leaves the string unchanged.
            if (oneRect.contains(x,y)){
                codeString = codeString.replaceFirst("-", "1");
            }else if (twoRect.contains(x,y)){
                codeString = codeString.replaceFirst("-", "2");
            }else if (threeRect.contains(x,y)){
                codeString = codeString.replaceFirst("-", "3");
            }else if (fourRect.contains(x,y)){
                codeString = codeString.replaceFirst("-", "4");
            }else if (fiveRect.contains(x,y)){
                codeString = codeString.replaceFirst("-", "5");
            }else if (sixRect.contains(x,y)){
                codeString = codeString.replaceFirst("-", "6");
            }else if (sevenRect.contains(x,y)){
                codeString = codeString.replaceFirst("-", "7");
            }else if (eightRect.contains(x,y)){
                codeString = codeString.replaceFirst("-", "8");
            }else if (nineRect.contains(x,y)){
                codeString = codeString.replaceFirst("-", "9");
            }
        }
        // The wall spot works only while the keypad is away. There is no other precondition.
        if (!codeAvailable && codeboxwallRect.contains(x,y) && justtouched) codeBoxOut = true;
        if (justtouched && codeAvailable && !codeboxRect.contains(x,y)) codeBoxIn = true;
        if (!numbertyped && codeBoxOut){
            // 250*Sx per second covers the 230*Sx distance in about 0.92 seconds. The final step
            // is clamped so the keypad stops exactly in place.
            offset-= 250*delta*Sx;
            if (offset <= -230*Sx) {
                codeAvailable = true;
                codeBoxOut= false;
                offset = -230 *Sx;
            }
        }
        if (codeBoxIn){
            // codeAvailable stays true until this slide finishes, so keys can still register while
            // the keypad moves out.
            offset +=250*delta*Sx;
            if (offset >= 0) {
                codeBoxIn=false;
                codeAvailable=false;
                offset=0;
            }
        }
        // A four-character string contains "3577" only when it equals it. Any other full entry
        // resets to "----" in the same frame, so one wrong digit loses the whole entry.
        if(codeString.contains("3577")){
            completed = true;
            codeBoxIn = true;
        }else{
            if (codeString.charAt(3)!='-') codeString = "----";
        }
        // Waiting for codeAvailable to clear makes the door open only after the keypad has slid
        // fully away.
        if(completed && !codeAvailable) doorOpen= true;

    }

    @Override
    public void draw(SpriteBatch batch) {
        batch.draw(level, 0, 100* Sy, 480* Sx, 700* Sy);
        batch.draw(codeboxR, 480 * Sx + offset, 300 * Sy, 262 * Sx, 303 * Sy);
        // The text box matches the keypad's x and offset, so the digits move with it.
        game.assets.font.drawWrapped(batch, codeString,480*Sx + offset,582 * Sy,260 * Sx, BitmapFont.HAlignment.CENTER);
    }

    @Override
    public void dispose() {
        levelT.dispose();
    }
}
