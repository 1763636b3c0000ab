/*
 * Runs a level with three water tanks that fill while touched and slowly drain, opening the door
 * once each passes its target level. update checks both touch points against each tank every frame
 * and changes the fill fractions water1 to water3. draw shows each fraction as a water column
 * inside its tank frame, with a red mark on each tank.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level3 extends Levels {

    /**
     * Fill fractions of the three tanks, starting at zero, where 1 draws a full 164-unit column.
     */
    private float water1, water2, water3;
    private boolean key, gotKey;
    private Rectangle tank1Rect = new Rectangle (16*Sx, 440*Sy, 60*Sx, 60*Sy),
            tank2Rect = new Rectangle(94*Sx, 440*Sy, 60*Sx, 60*Sy),
            tank3Rect = new Rectangle(352*Sx, 440*Sy, 60*Sx, 60*Sy);
    
    Texture levelT;
    TextureRegion level, watertankR, waterR, redLineR;

    protected Level3(RenderGame game) {
        super(game);
        this.game = game;
        levelT = new Texture(Gdx.files.internal("level3.png"));
        levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        level = new TextureRegion(levelT, 0, 0, 480, 700);
        watertankR = new TextureRegion(levelT, 11, 724, 53, 195);
        waterR = new TextureRegion(levelT, 88, 738, 53, 164);
        redLineR = new TextureRegion(levelT, 91, 727, 47, 11);
    }

    @Override
    public void update(float dt, float px, float py, float p2x, float p2y, boolean justtouched, boolean p1touch, boolean p2touch) {
        // Either touch point can fill a tank, so two fingers can fill two tanks at once; filling
        // stops once the value reaches 1, though the last step can carry it slightly past 1.
        if (( ( tank1Rect.contains(px, py) && p1touch) || (tank1Rect.contains(p2x, p2y) && p2touch) ) && water1 < 1)
        {
            // Filling runs at .7 per second, so an empty tank reaches 1 after about 1.43 seconds.
            water1+= .7f*dt;
        }
        else if ( water1 > 0)
        {
            // Draining runs at 1/7 per second, so a full tank stays above .7 for about 2.1 seconds
            // after release; the value may dip just below zero, which draw treats as empty.
            water1-= dt/7f;
        }
        if (( ( tank2Rect.contains(px, py) && p1touch) || (tank2Rect.contains(p2x, p2y) && p2touch) ) && water2 < 1)
        {
            water2+= .7f*dt;
        }
        else if ( water2 > 0)
        {
            water2-= dt/7f;
        }
        if (( ( tank3Rect.contains(px, py) && p1touch) || (tank3Rect.contains(p2x, p2y) && p2touch) ) && water3 < 1)
        {
            water3+= .7f*dt;
        }
        else if ( water3 > 0)
        {
            water3-= dt/7f;
        }
        // Tanks 1 and 3 must be above .7 and tank 2 only above .3, all in the same frame.
        if ( water1 > .7 && water2 > .3 && water3 > .7)
        {
            doorOpen = true;
        }
        
    }

    @Override
    public void draw(SpriteBatch batch) {
        batch.draw(level, 0, 100*Sy, 480*Sx, 700*Sy);
        // Water is drawn before the tank frames so they overlay it, and each column grows upward
        // from 506*Sy.
        if ( water1>0)
        {
            batch.draw(waterR, 20*Sx, 506*Sy, 53*Sx, water1*164*Sy);
        }
        if ( water2>0)
        {
            batch.draw(waterR, 95*Sx, 506*Sy, 53*Sx, water2*164*Sy);
        }
        if ( water3>0)
        {
            batch.draw(waterR, 355*Sx, 506*Sy, 53*Sx, water3*164*Sy);
        }
        batch.draw(watertankR, 19*Sx, 490*Sy, 53*Sx, 195*Sy);
        batch.draw(watertankR, 94*Sx, 490*Sy, 53*Sx, 195*Sy);
        batch.draw(watertankR, 354*Sx, 490*Sy, 53*Sx, 195*Sy);
        batch.draw(redLineR, 22.7f*Sx, 600*Sy, 47*Sx, 11*Sy);
        batch.draw(redLineR, 96.7f*Sx, 550*Sy, 47*Sx, 11*Sy);
        batch.draw(redLineR, 356.7f*Sx, 600*Sy, 47*Sx, 11*Sy);
    }

    @Override
    public void dispose() {
        levelT.dispose();
    }
    
}
