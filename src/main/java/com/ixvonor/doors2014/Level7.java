/*
 * Runs a puzzle in which tilting the device slides a painting upward to uncover a key. Tapping the
 * key once it is uncovered takes it into the inventory, and tapping the keyhole then opens the
 * door. The painting's lift, offset, is the state that links update's tilt handling with draw.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level7 extends Levels {
    private boolean key;
    private float offset;
    private Rectangle keyRect = new Rectangle(62 * Sx, 544 * Sy,33 * Sx, 33 * Sy);
    private Rectangle keyholeRect = new Rectangle(290 * Sx, 523 * Sy,31 * Sx, 40 * Sy);
    Texture levelT;
    TextureRegion level, paintingR,keyR;

    protected Level7(RenderGame game) {
        super(game);
        this.game = game;
        levelT = new Texture(Gdx.files.internal("level7.png"));
        levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        level = new TextureRegion(levelT, 0, 0, 480, 700);
        paintingR = new TextureRegion(levelT, 107, 713, 117, 137);
        keyR = new TextureRegion(levelT, 16, 713, 76, 70);
    }

    @Override
    public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched, boolean isTouched1) {
        // tilting the device slides the painting up to reveal the key
        float ylean = Gdx.input.getAccelerometerY();
        // A negative Y reading raises the painting by a third of its size per frame; a reading of
        // -3 lifts it 1 unit. A positive reading lowers it. A single step can overshoot 90*Sy or 0
        // slightly.
        if (offset<90 * Sy &&ylean<0)offset-=ylean/3;
        if (offset>0&&ylean>0)offset-=ylean/3;

        // The key counts as uncovered once the painting is lifted past 70*Sy. game.inv1 is shared
        // with the game object, and draw uses it to show the key in the inventory spot.
        if(offset >70*Sy && justtouched && keyRect.contains(x, y)){
            key = true;
            game.inv1 = true;
        }
        if(key && justtouched && keyholeRect.contains(x, y)){
            doorOpen = true;
        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        batch.draw(level, 0, 100* Sy, 480* Sx, 700* Sy);
        if (game.inv1){
            batch.draw(keyR, 20 * Sx, 120 * Sy, 76 * Sx, 70 * Sy);
        }else{
            batch.draw(keyR, 60* Sx, 540 * Sy, 76 * Sx * .6f, 70 * Sy * .6f);
        }
        batch.draw(paintingR, 20 * Sx, 500 * Sy + offset, 117 * Sx, 137 * Sy);
    }

    @Override
    public void dispose() {
        levelT.dispose();
    }
}
