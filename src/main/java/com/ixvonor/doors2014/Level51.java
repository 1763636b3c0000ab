/*
 * Runs a puzzle of three gears, each turned by its own on-screen button. update advances the
 * touched gear by 45 degrees and opens the door once the angles read 90, 270 and 270 together.
 * draw renders each gear rotated by the angle update last stored.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level51 extends Levels {
    private Rectangle button1Rect = new Rectangle(91 * Sx, 326 * Sy,65 * Sx, 65 * Sy );
    private Rectangle button2Rect = new Rectangle(231 * Sx, 242 * Sy, 65 * Sx, 65 * Sy );
    private Rectangle button3Rect = new Rectangle(363 * Sx, 312 * Sy,65 * Sx, 65 * Sy);
    private int item1angle;
    private int item2angle;
    private int item3angle;
    Texture levelT;
    TextureRegion level, gear1R, gear2R, gear3R;


    protected Level51(RenderGame game) {
        super(game);
        this.game = game;
        levelT = new Texture(Gdx.files.internal("level51.png"));
        levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        level = new TextureRegion(levelT, 0, 0, 480, 700);
        gear1R = new TextureRegion(levelT, 32, 734, 125, 125);
        gear2R = new TextureRegion(levelT, 195, 710, 170, 170);
        gear3R = new TextureRegion(levelT, 225, 896, 126, 126);
    }

    @Override
    public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched, boolean isTouched1) {
        // each button turns its gear by 45 degrees
        if (justtouched){
            // The else-if chain lets one tap turn at most one gear. The wrap keeps angles in 0 to
            // 315: at 315 a tap gives 360, which becomes 0.
            if (button1Rect.contains(x,y)){
                item1angle+=45;
                if (item1angle >= 360) item1angle-=360;
            }else if (button2Rect.contains(x,y)){
                item2angle+=45;
                if (item2angle >= 360) item2angle-=360;
            }else if (button3Rect.contains(x,y)){
                item3angle+=45;
                if (item3angle >= 360) item3angle-=360;
            }
        }
        // From a fresh start this takes two taps on the first button and six on each of the others
        // (6 × 45 = 270).
        if (item1angle == 90 && item2angle == 270 && item3angle == 270){
            doorOpen = true;
        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        batch.draw(level, 0, 100* Sy, 480* Sx, 700* Sy);
        // Each origin is half the drawn size (62.5 of 125, 70 of 140, 60 of 120), so each gear
        // spins about its own centre.
        batch.draw(gear1R, 350 * Sx, 500 * Sy, 62.5f * Sx, 62.5f * Sy, 125* Sx, 125* Sy, 1, 1, item1angle);
        batch.draw(gear2R, 20 * Sx, 500 * Sy, 70f * Sx, 70f * Sy, 140* Sx, 140* Sy, 1, 1, item2angle);
        batch.draw(gear3R, 190 * Sx, 662 * Sy, 60f * Sx, 60f * Sy, 120* Sx, 120* Sy, 1f, 1f, item3angle);
    }

    @Override
    public void dispose() {
        levelT.dispose();
    }
}
