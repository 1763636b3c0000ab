/*
 * Runs a level of six lights that the player toggles by tapping, opening the door once a set
 * pattern is lit. update flips a light's state on the press frame of a tap over it. draw renders
 * the background, then each light with full or zero alpha, and finally tests the pattern.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Level30 extends Levels {

    /**
     * On or off state of the six lights, all off at the start.
     */
    private boolean light1, light2, light3, light4, light5, light6;
    /**
     * Tap areas along the top strip; they do not overlap, so one tap toggles at most one light.
     */
    private Rectangle l1Rect = new Rectangle(0*Sx, 720*Sy, 70*Sx, 70*Sy),
                                  l2Rect = new Rectangle(77*Sx, 720*Sy, 70*Sx, 70*Sy),
                                  l3Rect = new Rectangle(162*Sx, 720*Sy, 70*Sx, 70*Sy),
                                  l4Rect = new Rectangle(241*Sx, 720*Sy, 70*Sx, 70*Sy),
                                  l5Rect = new Rectangle(326*Sx, 720*Sy, 70*Sx, 70*Sy),
                                  l6Rect = new Rectangle(409*Sx, 720*Sy, 70*Sx, 70*Sy);
    private float offset, alpha;
    Random gen = new Random();
    TextureRegion codeboxR;
    
    Texture levelT;
    TextureRegion level, lightR;

    protected Level30(RenderGame game) {
        super(game);
        this.game = game;
        levelT = new Texture(Gdx.files.internal("level30.png"));
        levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        level = new TextureRegion(levelT, 0, 0, 480, 700);
        lightR = new TextureRegion(levelT, 9, 710, 31, 31);
    }

    @Override
    public void update(float dt, float px, float py, float p2x, float p2y, boolean justtouched, boolean p1touch, boolean p2touch) {
        // Only the press frame of the first touch counts, so holding a finger does not toggle a
        // light every frame.
        if ( justtouched)
        {
            if ( l1Rect.contains(px, py))
            {
                light1 = !light1;
            }
            if ( l2Rect.contains(px, py))
            {
                light2 = !light2;
            }
            if ( l3Rect.contains(px, py))
            {
                light3 = !light3;
            }
            if ( l4Rect.contains(px, py))
            {
                light4 = !light4;
            }
            if ( l5Rect.contains(px, py))
            {
                light5 = !light5;
            }
            if ( l6Rect.contains(px, py))
            {
                light6 = !light6;
            }   
        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        batch.draw(level, 0, 100*Sy, 480*Sx, 700*Sy);
        // Every light is drawn each frame, but with alpha 0 when off, so only lit ones show.
        batch.setColor(1,1,1, 0);
        if ( light1)
        {
            batch.setColor(1,1,1, 1);
        }
        batch.draw(lightR, 14*Sx, 734*Sy, 31*Sx, 31*Sy);
        batch.setColor(1,1,1, 0);
        if ( light2)
        {
            batch.setColor(1,1,1, 1);
        }
        batch.draw(lightR, 98*Sx, 734*Sy, 31*Sx, 31*Sy);
        batch.setColor(1,1,1, 0);
        if ( light3)
        {
            batch.setColor(1,1,1, 1);
        }
        batch.draw(lightR, 181.8f*Sx, 734*Sy, 31*Sx, 31*Sy);
        batch.setColor(1,1,1, 0);
        if ( light4)
        {
            batch.setColor(1,1,1, 1);
        }
        batch.draw(lightR, 265.7f*Sx, 734*Sy, 31*Sx, 31*Sy);
        batch.setColor(1,1,1, 0);
        if ( light5)
        {
            batch.setColor(1,1,1, 1);
        }
        batch.draw(lightR, 349.5f*Sx, 734*Sy, 31*Sx, 31*Sy);
        batch.setColor(1,1,1, 0);
        if ( light6)
        {
            batch.setColor(1,1,1, 1);
        }
        batch.draw(lightR, 433.5f*Sx, 734*Sy, 31*Sx, 31*Sy);
        // Alpha is restored to 1 so later draws with this batch are not invisible.
        batch.setColor(1,1,1, 1);
        
        // The door check runs in draw rather than update; the pattern is lights 1, 3, 5 and 6 on
        // with 2 and 4 off, and once set doorOpen is never cleared here.
        if ( light1 && !light2 && light3 && !light4 && light5 && light6)
        {
            doorOpen = true;
        }
    }
    
    @Override
    public void dispose() {
        levelT.dispose();
    }
    
}
