/*
 * Runs a four-digit keypad puzzle: tapping a marked spot on the wall slides a code box out, digits
 * are typed into it, and entering the code slides it away and opens the door. Each frame update
 * moves offset toward the open or closed position, and codeAvailable gates the keypad, turning on
 * when the box is fully open and off once it is fully closed. codeString keeps the four slots,
 * with "-" marking each unfilled one, and draw prints it on the moving box.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level13 extends Levels {

    Texture levelT;
    TextureRegion level;

    TextureRegion codeboxR;

    /**
     * 0 while the box is closed and -230*Sx while it is open.
     */
    private float offset;

    private String codeString;

    private boolean codeBoxOut;
    private boolean codeBoxIn;
    private boolean codeAvailable;

    private boolean completed;

    /**
     * Moved to match offset at the start of every update; taps outside it send the box back.
     */
    private Rectangle codeboxRect = new Rectangle(420*Sx, 300*Sy, 400*Sx, 300*Sy);
    private Rectangle codeboxwallRect = new Rectangle(333*Sx, 546*Sy, 45*Sx, 50*Sy);

    /**
     * Fixed positions; they only register while codeAvailable is set, so the keys work only when
     * the box is fully open.
     */
    private Rectangle oneRect = new Rectangle(279*Sx, 460*Sy, 52*Sx, 50*Sy);
    private Rectangle twoRect = new Rectangle(348*Sx, 460*Sy, 52*Sx, 50*Sy);
    private Rectangle threeRect = new Rectangle(420*Sx, 460*Sy, 52*Sx, 50*Sy);

    private Rectangle fourRect = new Rectangle(279*Sx, 394*Sy, 52*Sx, 50*Sy);
    private Rectangle fiveRect = new Rectangle(348*Sx, 394*Sy, 52*Sx, 50*Sy);
    private Rectangle sixRect = new Rectangle(420*Sx, 394*Sy, 52*Sx, 50*Sy);

    private Rectangle sevenRect = new Rectangle(279*Sx, 328*Sy, 52*Sx, 50*Sy);
    private Rectangle eightRect = new Rectangle(348*Sx, 328*Sy, 52*Sx, 50*Sy);
    private Rectangle nineRect = new Rectangle(420*Sx, 328*Sy, 52*Sx, 50*Sy);


    protected Level13(RenderGame game) {
        super(game);
        this.game = game;

        levelT = new Texture(Gdx.files.internal("level13.png"));
        levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        level  = new TextureRegion(levelT, 0, 0, 480, 700);

        codeboxR = new TextureRegion(levelT, 8, 712, 262, 303);

        codeString = "----";

    }

    @Override
    public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched, boolean isTouched1) {

        boolean typedNumber = false;

        codeboxRect.set(480*Sx+offset, 300*Sy, 400 * Sx, 300 * Sy);

        if (codeAvailable && justtouched) {
            typedNumber = true;
            // Each key replaces the first "-" with its digit, so "----" turns into "1---" and then
            // "13--".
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


        if (!codeAvailable && codeboxwallRect.contains(x, y) && justtouched) {
            codeBoxOut = true;
        }

        // During the slide back codeAvailable is still true, so digits can still be entered until
        // offset reaches 0.
        if (justtouched && codeAvailable && !codeboxRect.contains(x, y)) {
            codeBoxIn = true;
        }

        if (!typedNumber && codeBoxOut) {
            // 250*Sx per second covers the 230*Sx distance in about 0.92 s; offset is clamped at
            // the end.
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

        // codeString has four characters, so contains matches only "1342" itself; a wrong full
        // entry such as "1343" resets to "----" on the frame its last digit is typed.
        if (codeString.contains("1342")) {
            completed = true;
            codeBoxIn = true;
        } else {
            if (codeString.charAt(3) != '-') codeString = "----";
        }

        // doorOpen waits for codeAvailable to turn false, which only happens once the box is back
        // at offset 0.
        if (completed && !codeAvailable) {
            doorOpen = true;
        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        batch.draw(level, 0, 100*Sy, 480*Sx, 700*Sy);

        batch.draw(codeboxR, 480*Sx+offset, 300*Sy, 262*Sx, 303*Sy);

        // The code is drawn centered across 260*Sx near the top of the box and moves with it.
        game.assets.font.drawWrapped(batch, codeString, 480 * Sx + offset, 582 * Sy, 260 * Sx, BitmapFont.HAlignment.CENTER);
    }

    @Override
    public void dispose() {
        levelT.dispose();
    }
}
