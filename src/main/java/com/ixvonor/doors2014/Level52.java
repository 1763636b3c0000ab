/*
 * Chains three stages into one puzzle. Tilting the device rolls a ball between two ends, and each
 * arrival at an end adds a light on that side. Once both sides hold three lights, a painting
 * slides down. A tap on the wall then slides a keypad in from the right. Entering 3414 on the
 * keypad slides it back out and opens the door. update moves all of this state each frame, and
 * draw only reads it.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level52 extends Levels {
    /**
     * ballPos runs from 159*Sx to 318*Sx. paintingPos falls from 530*Sy to about 440*Sy. offset is
     * the keypad's shift from its hidden spot, between 0 and -230*Sx.
     */
    private float ballPos = 240 * Sx, paintingPos = 530 * Sy,offset;
    private Rectangle codeboxRect = new Rectangle(420*Sx,300 * Sy, 400 * Sx, 300 * Sy);
    private Rectangle codeboxwallRect = new Rectangle(65 * Sx,581 * Sy, 70 * Sx, 70 * Sy);
    private Rectangle oneRect = new Rectangle(279 * Sx, 460 * Sy, 52 * Sx, 50 * Sy);
    private Rectangle twoRect = new Rectangle(348 * Sx, 460 * Sy, 52 * Sx, 50 * Sy);
    private Rectangle threeRect = new Rectangle(420 * Sx, 460 * Sy, 52 * Sx, 50 * Sy);
    private Rectangle fourRect = new Rectangle(279 * Sx, 394 * Sy, 52 * Sx, 50 * Sy);
    private Rectangle fiveRect = new Rectangle(348 * Sx, 394 * Sy, 52 * Sx, 50 * Sy);
    private Rectangle sixRect = new Rectangle(420 * Sx, 394 * Sy, 52 * Sx, 50 * Sy);
    private Rectangle sevenRect = new Rectangle(279 * Sx, 328 * Sy, 52 * Sx, 50 * Sy);
    private Rectangle eightRect = new Rectangle(348 * Sx, 328 * Sy, 52 * Sx, 50 * Sy);
    private Rectangle nineRect = new Rectangle(420 * Sx, 328 * Sy, 52 * Sx, 50 * Sy);
    private boolean paintingActivated,redJustHit,blueJustHit,codeAvailable,codeBoxOut,codeBoxIn,completed;
    private int blueCharge, redCharge;
    Texture levelT;
    TextureRegion level, ballR, paintingR,codeboxR;
    private String codeString;

    TextureRegion redLightR, blueLightR;
    protected Level52(RenderGame game) {
        super(game);
        this.game = game;
        levelT = new Texture(Gdx.files.internal("level52.png"));
        levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        level = new TextureRegion(levelT, 0, 0, 480, 700);
        ballR = new TextureRegion(levelT, 285, 716, 29, 29);
        paintingR = new TextureRegion(levelT, 344, 714, 102, 134);
        codeboxR = new TextureRegion(levelT, 8, 712, 262, 303);
        codeString = "----";
        redLightR = new TextureRegion(levelT, 291, 772, 20, 20);
        blueLightR = new TextureRegion(levelT, 291, 752, 20, 20);
    }

    @Override
    public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched, boolean isTouched1) {
        // The X reading is negated, so the ball rolls the way the device tips. Readings between -3
        // and 3 leave the ball still.
        float accX = -1* Gdx.input.getAccelerometerX();
        boolean numbertyped = false;
        // tilting rolls the ball; hitting an end alternately charges that side's lights
        if (ballPos >= 159*Sx && accX < -3) {
            // The step does not use delta: a reading of -4.6 moves the ball 2 units each frame.
            ballPos +=accX/2.3f;
            if (ballPos <=159 *Sx){
                ballPos = 159 * Sx;
                // blueJustHit is cleared only by reaching the red end. A ball resting at the blue
                // end therefore earns one light, and each further blue light needs a trip to the
                // red side first.
                if (!blueJustHit && blueCharge < 3) {
                    blueJustHit = true;
                    redJustHit = false;
                    blueCharge++;
                }
            }
        }
        if (ballPos <= 318*Sx && accX > 3) {
            ballPos += accX/2.3f;
            if (ballPos >= 318*Sx){
                ballPos = 318 * Sx;
                if (!redJustHit && redCharge < 3) {
                    blueJustHit = false;
                    redJustHit = true;
                    redCharge++;
                }
            }
        }

        // Both counts stop at 3, so this fires once each side has three lights. The painting then
        // drops 50 units per second. It can end slightly below 440*Sy on its last step.
        if (blueCharge == 3 && redCharge == 3) paintingActivated = true;
        if (paintingActivated && paintingPos > 440 * Sy) {
            paintingPos-=50*delta;
        }

        codeboxRect.set(480*Sx + offset,300 * Sy, 400 * Sx, 300 * Sy);
        if (codeAvailable && justtouched) {
            numbertyped = true;
            if (oneRect.contains(x,y)){
                // replaceFirst fills the leftmost dash. For example, "31--" plus a tap on 4 gives
                // "314-". A tap that misses every key changes nothing.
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
        // The keypad can be called only after the painting has dropped below 450*Sy.
        if (!codeAvailable && codeboxwallRect.contains(x,y) && justtouched && paintingPos < 450 * Sy) codeBoxOut = true;
        if (justtouched && codeAvailable && !codeboxRect.contains(x,y)) codeBoxIn = true;
        if (!numbertyped && codeBoxOut){
            // The keypad slides 250*Sx per second. Keys count only once it reaches -230*Sx, after
            // about 0.92 seconds.
            offset-= 250*delta*Sx;
            if (offset <= -230*Sx) {
                codeAvailable = true;
                codeBoxOut= false;
                offset = -230 *Sx;
            }
        }
        if (codeBoxIn){
            offset +=250*delta*Sx;
            if (offset >= 0) {
                codeBoxIn=false;
                codeAvailable=false;
                offset=0;
            }
        }
        // With four characters, contains is an exact match. Any other full entry is wiped back to
        // "----" in the same frame.
        if(codeString.contains("3414")){
            completed = true;
            codeBoxIn = true;
        }else{
            if (codeString.charAt(3)!='-') codeString = "----";
        }
        // The door waits until the keypad has slid fully back out, which clears codeAvailable.
        if(completed && !codeAvailable) doorOpen= true;

    }

    @Override
    public void draw(SpriteBatch batch) {
        batch.draw(level, 0, 100* Sy, 480* Sx, 700* Sy);
        // The ball's x is ballPos itself, so the clamps in update also bound where it is drawn.
        batch.draw(ballR, ballPos,702 * Sy,29 * Sx,29 * Sy);
        batch.draw(paintingR, 38 * Sx,paintingPos,102 * Sx,134 * Sy);
        // Red lights fill left to right from x 354. Blue lights fill right to left from x 134.
        // Each count shows as that many lights.
        if (redCharge > 0) batch.draw(redLightR, 354 * Sx,707 * Sy,20 * Sx,20 * Sy);
        if (redCharge > 1) batch.draw(redLightR, 371 * Sx,707 * Sy,20 * Sx,20 * Sy);
        if (redCharge > 2) batch.draw(redLightR, 389 * Sx,707 * Sy,20 * Sx,20 * Sy);
        if (blueCharge > 0) batch.draw(blueLightR, 134 * Sx,707 * Sy,20 * Sx,20 * Sy);
        if (blueCharge > 1) batch.draw(blueLightR, 118 * Sx,707 * Sy,20 * Sx,20 * Sy);
        if (blueCharge > 2) batch.draw(blueLightR, 101 * Sx,707 * Sy,20 * Sx,20 * Sy);

        // At offset 0 the keypad sits at x 480*Sx, the right edge of the level image, which is
        // drawn 480*Sx wide.
        batch.draw(codeboxR, 480 * Sx + offset, 300 * Sy, 262 * Sx, 303 * Sy);
        game.assets.font.drawWrapped(batch, codeString,480*Sx + offset,582 * Sy,260 * Sx, BitmapFont.HAlignment.CENTER);
    }

    @Override
    public void dispose() {
        levelT.dispose();
    }
}
