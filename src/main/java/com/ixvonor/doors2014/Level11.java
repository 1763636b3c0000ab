/*
 * Runs a memory puzzle: a doorbell tap plays five random lamp flashes in turn, and the player must
 * then tap the lamps in that order. update starts playback, fades the lit lamp through lights, and
 * afterwards collects taps as a string of lamp digits that it checks against order after every
 * tap. lights chains the flashes by moving showlight to the next entry of order as each one fades
 * out, and draw shows the lit lamp at its alpha plus a red or green indicator.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Level11 extends Levels {

    Texture levelT;
    TextureRegion level;
    TextureRegion greenlight;
    TextureRegion redlight;
    TextureRegion lightR;
    /**
     * Number of entries of order started so far; it becomes 5 when the last flash starts and stays
     * there, which is what lets lamp taps through.
     */
    private int activeLight;
    private boolean lightsDone;

    /**
     * Digits 0 to 4 of the lamps tapped so far, in tap order; it is trimmed or cleared as soon as
     * it stops matching the start of order.
     */
    private String itemsClicked;
    private boolean[] showlight = new boolean[5];
    /**
     * Lamp index for each step, drawn independently, so repeats such as 2,2,0,4,2 can occur.
     */
    private int[] order = new int[5];

    private float[] alpha = new float[5];
    /**
     * One flag serves every lamp because only one showlight entry is true at a time.
     */
    private boolean alphaDown;

    private boolean key;

    private Rectangle doorbellRect = new Rectangle(320*Sx, 535*Sy, 40*Sx, 40*Sy);
    private Rectangle lamp1 = new Rectangle(61*Sx, 487*Sy, 50*Sx, 50*Sy);
    private Rectangle lamp2 = new Rectangle(61*Sx, 633*Sy, 50*Sx, 50*Sy);
    private Rectangle lamp3 = new Rectangle(224*Sx, 718*Sy, 50*Sx, 50*Sy);
    private Rectangle lamp4 = new Rectangle(388*Sx, 629*Sy, 50*Sx, 50*Sy);
    private Rectangle lamp5 = new Rectangle(388*Sx, 489*Sy, 50*Sx, 50*Sy);

    Random gen = new Random();



    protected Level11(RenderGame game) {
        super(game);
        this.game = game;

        levelT = new Texture(Gdx.files.internal("level11.png"));
        levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        level = new TextureRegion(levelT, 0, 0, 480, 700);
        greenlight = new TextureRegion(levelT, 111, 716, 24, 24);
        redlight = new TextureRegion(levelT, 85, 716, 24, 24);
        lightR = new TextureRegion(levelT, 8, 710, 60, 60);

        // Idle at the start so the first doorbell tap is accepted; activeLight is still 0, so lamp
        // taps are ignored until a sequence has played.
        lightsDone = true;

        itemsClicked = "";
    }

    @Override
    public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched, boolean isTouched1) {

        if (justtouched) {
            if (doorbellRect.contains(x, y) && lightsDone) {
                for (int i = 0; i < 5; i++) {
                    order[i] = gen.nextInt(5);
                }
                // order[0] is already lit, so activeLight points at the next step to light.
                activeLight = 1;
                showlight[order[0]] = true;
                lightsDone = false;
                itemsClicked = "";
            }
        }

        // Lamp taps are ignored during playback, and until one has played to its end (activeLight
        // reaches 5); only the flashing lamp advances.
        if (!lightsDone) {
            for (int i = 0; i < 5; i++) {
                if (showlight[i]) {
                    lights(i, delta);
                }
            }
        } else if (activeLight == 5) {
            if (justtouched) {
                if (lamp1.contains(x, y)) {
                    // Adding an int to a String appends its decimal digit, so lamp1 adds "0".
                    itemsClicked += 0;

                } else if (lamp2.contains(x, y)) {
                    itemsClicked += 1;
                } else if (lamp3.contains(x, y)) {
                    itemsClicked += 2;
                } else if (lamp4.contains(x, y)) {
                    itemsClicked += 3;
                } else if (lamp5.contains(x, y)) {
                    itemsClicked += 4;
                }
            }

        }

        // tapping the first lamp twice restarts the sequence from that lamp
        if (itemsClicked.length() == 2) {
            // With order 3,1,...: taps 3,3 give "33", which is cut back to "3" so the player can
            // go on; if order[0] equals order[1], "33" is the right prefix and is kept.
            if (itemsClicked.contains(Integer.toString(order[0])+Integer.toString(order[0]))) {
                if (order[0] != order[1])
                    itemsClicked = Integer.toString(order[0]);
            }
        }

        // At exactly this length, contains acts as an equality test; with order[0] = 3, a first
        // tap of "2" clears the input.
        if (itemsClicked.length() == 1) {
            if (!itemsClicked.contains(Integer.toString(order[0])))
                itemsClicked = "";
        }

        // The same same-length prefix test: with order 3,1,4,4,0, taps 3,1,0 give "310", which
        // differs from "314" and resets.
        if (itemsClicked.length() == 2) {
            if (!itemsClicked.contains(Integer.toString(order[0])+Integer.toString(order[1])))
                itemsClicked = "";
        }

        if (itemsClicked.length() == 3) {
            if (!itemsClicked.contains(Integer.toString(order[0])+Integer.toString(order[1])+Integer.toString(order[2])))
                itemsClicked = "";
        }

        if (itemsClicked.length() == 4) {
            if (!itemsClicked.contains(Integer.toString(order[0])+Integer.toString(order[1])+Integer.toString(order[2])
                    +Integer.toString(order[3])))
                itemsClicked = "";
        }

        // Only a full five-digit match sets doorOpen; any other five taps start the input over.
        if (itemsClicked.length() == 5) {
            if (itemsClicked.contains(Integer.toString(order[0])+Integer.toString(order[1])+Integer.toString(order[2])
                    +Integer.toString(order[3])+Integer.toString(order[4]))) {
                doorOpen = true;
            } else {
                itemsClicked = "";
            }
        }

    }

    /**
     * Moves one lamp's alpha by 1.3 per second up to 1, then back down to 0, about 1.5 s per
     * flash. At 0 it hides the lamp and lights the next one in order, or sets lightsDone after the
     * fifth.
     */
    public void lights(int light, float delta) {

        if (!alphaDown) {
            alpha[light] += 1.3f * delta;
            if (alpha[light] >= 1) {
                alpha[light] = 1;
                alphaDown = true;
            }
        } else {
            alpha[light] -= 1.3f * delta;
            if (alpha[light] <= 0) {
                alpha[light] = 0;
                showlight[light] = false;
                alphaDown = false;
                if (activeLight < 5) {
                    showlight[order[activeLight++]] = true;
                } else
                    lightsDone = true;

            }
        }


    }

    @Override
    public void draw(SpriteBatch batch) {
        batch.draw(level, 0, 100 * Sy, 480 * Sx, 700 * Sy);
        // Red while a sequence plays, green when the doorbell will accept a tap.
        if (lightsDone) {
            batch.draw(greenlight, 243.2f * Sx, 665.3f * Sy, 24 * Sx, 24 * Sy);
        } else {
            batch.draw(redlight, 243.2f * Sx, 665.3f * Sy, 24 * Sx, 24 * Sy);
        }

        for (int i = 0; i < 5; i++) {
            // The color is set back to opaque after each lamp so later draws with this batch are
            // not faded.
            batch.setColor(1, 1, 1, alpha[i]);
            if (i == 0 && showlight[i]) {
                batch.draw(lightR, 55 * Sx, 485 * Sy, 60 * Sx, 60 * Sy);
            } else if (i == 1 && showlight[i]) {
                batch.draw(lightR, 55*Sx, 624*Sy, 60*Sx, 60*Sy);
            } else if (i == 2 && showlight[i]) {
                batch.draw(lightR, 225*Sx, 728*Sy, 60*Sx, 60*Sy);
            } else if (i == 3 && showlight[i]) {
                batch.draw(lightR, 383*Sx, 624*Sy, 60*Sx, 60*Sy);
            } else if (i == 4 && showlight[i]) {
                batch.draw(lightR, 383*Sx, 485*Sy, 60*Sx, 60*Sy);
            }
            batch.setColor(1, 1, 1, 1);
        }

    }

    @Override
    public void dispose() {
        // Frees the one texture behind every region of this level.
        levelT.dispose();
    }

}
