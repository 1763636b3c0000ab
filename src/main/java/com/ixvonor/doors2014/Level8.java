/*
 * Runs a shaking puzzle that fills an energy bar. Each update compares the summed accelerometer
 * reading with the one from the previous frame. A change larger than FORCE adds energy, and a full
 * bar opens the door. draw scales the bar's height by energy.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Level8 extends Levels {
    Texture levelT;
    TextureRegion level, overlayR,energyR;
    private float fX, fY, fZ, prevX, prevY, prevZ,accForce,energy;
    protected static final float FORCE = 5f;
    private boolean key;


    protected Level8(RenderGame game) {
        super(game);
        this.game = game;
        levelT = new Texture(Gdx.files.internal("level8.png"));
        levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        level = new TextureRegion(levelT, 0, 0, 480, 700);
        overlayR = new TextureRegion(levelT, 46, 707, 25, 85);
        energyR = new TextureRegion(levelT, 15, 715, 13, 74);

        // The previous and current readings are seeded with the same value, so the first update
        // sees no change.
        prevX = fX = Gdx.input.getAccelerometerX();
        prevY = fY = Gdx.input.getAccelerometerY();
        prevZ = fZ = Gdx.input.getAccelerometerZ();

    }

    @Override
    public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched, boolean isTouched1) {
        // shaking the device (a large change between readings) charges the energy bar
        accForce = Math.abs(fX + fY + fZ - prevX - prevY - prevZ);
        if (accForce > FORCE && energy<1){
            // Energy rises by Sy per second of shaking and is clamped at 1, so about 1/Sy seconds
            // of shaking fill the bar.
            energy+=Sy*delta;
            if (energy > 1) energy = 1;
        }
        if (energy >=1){
            doorOpen = true;
        }
        // The readings shift only after the test, so each frame compares the last two readings.
        prevX = fX;
        prevY = fY;
        prevZ = fZ;

        fX = Gdx.input.getAccelerometerX();
        fY = Gdx.input.getAccelerometerY();
        fZ = Gdx.input.getAccelerometerZ();
    }

    @Override
    public void draw(SpriteBatch batch) {
        batch.draw(level, 0, 100* Sy, 480* Sx, 700* Sy);
        batch.draw(energyR, 132 * Sx, 270.5f * Sy, 13 * Sx, 74 * Sy * energy);
        batch.draw(overlayR, 127 * Sx, 265.5f * Sy, 25 * Sx, 85 * Sy);
    }

    @Override
    public void dispose() {
        levelT.dispose();
    }
}
