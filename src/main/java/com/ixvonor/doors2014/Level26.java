/*
 * Runs a level with a sliding keypad box and four tappable bells. Each frame, update() reads the
 * touch and slides the box out from the right edge when the wall panel is tapped, or back when a
 * tap lands outside it. It also fills a four-character code from the keypad and plays a flash
 * sequence for a tapped bell. draw() renders the background, the box at the shared offset and the
 * current flash. The door opens once 6587 has been entered and the box has slid fully back.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Level26 extends Levels {
    Texture levelT;
    TextureRegion level;
    /**
     * Horizontal shift of the code box, shared by update() and draw(). It is 0 when the box is
     * hidden past the right edge (drawn at 480*Sx) and -230*Sx when the box is fully out.
     */
    private float offset;
    /**
     * Four characters, with '-' marking an empty slot; each digit replaces the leftmost '-'.
     */
    private String codeString;
    /**
     * Set when the box finishes sliding out and cleared when it finishes sliding back, so keypad
     * taps still register while the box is closing.
     */
    private boolean codeAvailable;
    private boolean codeBoxOut;
    private boolean codeBoxIn;
    private boolean completed;
    private boolean showLight;
    TextureRegion codeboxR;
    TextureRegion lightR;
    /**
     * Light positions shown in turn (1 to 4, see draw()), where a 0 ends the sequence. Index 4 is
     * never written and stays 0, which is what stops the four-flash sequence of bell 4.
     */
    private int[] flashes = new int[5];
    private int currFlash;
    /**
     * Opacity of the current flash, rising to 1 and then falling to 0 at 1.5 per second, so each
     * flash lasts about 1.33 s.
     */
    private float alpha;
    private boolean alphaDown;

    //Hit area of the code box; moved along with the box in update()
    private Rectangle codeboxRect = new Rectangle(420*Sx, 300*Sy, 400*Sx, 300*Sy);

    /**
     * Tap target on the wall that starts the box sliding out.
     */
    private Rectangle codeboxwallRect = new Rectangle(328*Sx, 518*Sy, 60*Sx, 60*Sy);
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
    //Bells
    private Rectangle bell1 = new Rectangle(36*Sx, 320*Sy, 70*Sx, 72*Sy);
    private Rectangle bell2 = new Rectangle(120*Sx, 250*Sy, 70*Sx, 72*Sy);
    private Rectangle bell3 = new Rectangle(306*Sx, 250*Sy, 70*Sx, 72*Sy);
    private Rectangle bell4 = new Rectangle(407*Sx, 320*Sy, 70*Sx, 72*Sy);

    Random gen = new Random();

    protected Level26(RenderGame game) {
        super(game);
        this.game = game;
        levelT = new Texture(Gdx.files.internal("level26.png"));
        levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        level = new TextureRegion(levelT, 0, 0, 480, 700);

        codeboxR = new TextureRegion(levelT, 8, 712, 262, 303);
        codeString = "----";

        lightR = new TextureRegion(levelT, 276, 721, 33, 33);

    }

    @Override
    public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched,
                       boolean isTouched1) {

        boolean typedNumber = false;

        // Recomputed every frame so that the outside-tap test below uses the box's current
        // position.
        codeboxRect.set(480 * Sx + offset, 300 * Sy, 400 * Sx, 300 * Sy);

        // Any tap while the box is available counts as typing, which keeps the slide-out step
        // below from running on that frame.
        if (codeAvailable && justtouched) {
            typedNumber = true;
            if (oneRect.contains(x, y)) {
                // replaceFirst fills the leftmost empty slot; for example, "6---" becomes "65--"
                // when 5 is tapped.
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
        // A tap outside the box while it is available sends it back in.
        if (justtouched && codeAvailable && !codeboxRect.contains(x, y))
            codeBoxIn = true;

        if (!typedNumber && codeBoxOut) {
            // The box slides at 250*Sx per second, so reaching -230*Sx takes about 0.92 s. The
            // offset is then clamped, so any overshoot from a large delta is discarded.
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

        // The accepted code marks completion and sends the box back in. It stays in codeString, so
        // this check keeps passing on later frames.
        if (codeString.contains("6587")) {
            completed = true;
            codeBoxIn = true;
        }else if (codeString.charAt(3) != '-') {
            codeString = "----";
        }

        // The door waits until the box has slid fully back, because codeAvailable only clears when
        // offset reaches 0.
        if (completed && !codeAvailable)
            doorOpen = true;

        if(justtouched){
            // A bell starts a sequence only when none is playing, so taps during a sequence are
            // ignored; currFlash restarts at 0.
            if(bell1.contains(x,y) && !showLight){
                showLight = true;
                currFlash = 0;
                flashes[0] = 2;
                flashes[1] = 1;
                flashes[2] = 3;
                flashes[3] = 0;
            }
            if(bell2.contains(x,y) && !showLight){
                showLight = true;
                currFlash = 0;
                flashes[0] = 3;
                flashes[1] = 2;
                flashes[2] = 0;
                flashes[3] = 0;
            }
            if(bell3.contains(x,y)  && !showLight){
                showLight = true;
                currFlash = 0;
                flashes[0] = 4;
                flashes[1] = 4;
                flashes[2] = 0;
                flashes[3] = 0;
            }
            if(bell4.contains(x,y)  && !showLight){
                showLight = true;
                currFlash = 0;
                flashes[0] = 1;
                flashes[1] = 1;
                flashes[2] = 4;
                flashes[3] = 1;
            }

        }

        if(showLight){
            if (!alphaDown) {
                alpha += 1.5f * delta;
                if (alpha >= 1) {
                    alpha = 1;
                    alphaDown = true;
                }
            } else {
                alpha -= 1.5f * delta;
                if (alpha <= 0) {
                    alpha = 0;
                    // Once a flash has faded out, the next entry is taken, and a 0 there ends the
                    // sequence. For example, bell 2 shows 3, then 2, then stops at flashes[2] = 0.
                    currFlash++;
                    alphaDown = false;

                    if(flashes[currFlash] == 0)
                        showLight = false;
                }
            }

        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        batch.draw(level, 0, 100 * Sy, 480 * Sx, 700 * Sy);
        batch.draw(codeboxR, 480 * Sx + offset, 300 * Sy, 262 * Sx, 303 * Sy);
        // The code text sits near the top of the box, centred in a 260*Sx band, and moves with the
        // box.
        game.assets.font.drawWrapped(batch, codeString, 480 * Sx + offset, 582 * Sy, 260* Sx, BitmapFont.HAlignment.CENTER);

        if(showLight){
            // Tints the light with the current alpha; the colour is reset to opaque afterwards so
            // later draws are not faded.
            batch.setColor(1,1,1,alpha);
            // Each value from 1 to 4 picks one of four light positions, and 0 draws nothing.
            switch (flashes[currFlash]){
                case 1:
                    batch.draw(lightR, 63*Sx, 602*Sy, 33*Sx, 33*Sy);
                    break;
                case 2:
                    batch.draw(lightR, 154*Sx, 702*Sy, 33*Sx, 33*Sy);
                    break;
                case 3:
                    batch.draw(lightR, 308*Sx, 702*Sy, 33*Sx, 33*Sy);
                    break;
                case 4:
                    batch.draw(lightR, 399*Sx, 602*Sy, 33*Sx, 33*Sy);
                    break;
            }

            batch.setColor(1,1,1,1);
        }
    }

    @Override
    public void dispose() {
        // Only the texture needs releasing, because every region points into it.
        levelT.dispose();
    }


}
