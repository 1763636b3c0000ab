/*
 * Runs a level where four coloured keys must be found, collected and used on four locks to open
 * the door. Dragging the painting with the first touch moves it between 580*Sy and 670*Sy; once it
 * sits above 660*Sy, each sharp change in the summed accelerometer axes drops the next key into
 * the room. update handles shakes, then taps on keys and locks, then the painting drag, and works
 * with the inventory flags inv1 to inv4 and the selected slot invSelected held on game. draw reads
 * the same flags to show closed locks, keys lying in the room and keys in the inventory row.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level29 extends Levels {

    /**
     * fX, fY and fZ hold the latest accelerometer reading and prevX, prevY and prevZ the one
     * before it; accForce is the absolute change of the summed axes between those two readings,
     * and shakeCD counts down the seconds left before another shake can count.
     */
    private float fX, fY, fZ, prevX, prevY, prevZ, accForce, shakeCD;
    /**
     * Threshold that accForce must exceed for a shake; for example axis sums of 9.8 then 19 give
     * 9.2, which passes, while 9.8 then 15 give 5.2, which does not.
     */
    protected static final float FORCE = 8f; 
    
    /**
     * Each lock flag turns true once that lock is opened with its key; each key flag is true while
     * that key lies in the room and can be tapped.
     */
    private boolean purpleLockOpen, purpleFloor, yellowLockOpen, yellowFloor, redFloor, greenLockOpen, redLockOpen, 
        purpleKey, yellowKey, redKey, greenKey, greenFloor;
    /**
     * Tap areas for the four room keys and the four locks, scaled by Sx and Sy like the drawing
     * coordinates.
     */
    private Rectangle keyPRect = new Rectangle(4*Sx, 363*Sy, 60*Sx, 60*Sy),
            keyYRect = new Rectangle(28*Sx, 288*Sy, 60*Sx, 60*Sy),
            keyGRect = new Rectangle(143*Sx, 308*Sy, 60*Sx, 60*Sy),
            keyRRect = new Rectangle(105*Sx, 363*Sy, 60*Sx, 60*Sy),
            lockPRect = new Rectangle(172*Sx, 610*Sy,162 * Sx, 50 * Sy),
                lockYRect = new Rectangle(172*Sx, 481*Sy, 162 * Sx, 50 * Sy),
                    lockGRect = new Rectangle(172*Sx, 423*Sy, 162 * Sx, 50 * Sy),
                        lockRRect = new Rectangle(172*Sx, 539*Sy, 162 * Sx, 50 * Sy);
        /**
         * paintingpos is the painting's current y, paintingOrig its y when the current drag began,
         * paintingS the finger's y at that moment, and paintingOff the finger's travel since then.
         */
        private float paintingpos = 580*Sy, paintingOrig = paintingpos, paintingOff, paintingS;
        private Rectangle paintingRect = new Rectangle(35*Sx, paintingpos, 103*Sx, 123*Sy);
    
    /**
     * Number of accepted shakes; it picks which key the next shake drops and keeps growing after
     * the fourth, when shakes release nothing more.
     */
    int keysOut;
    Texture levelT;
    TextureRegion level, paintingR, purpleKeyR, redKeyR, greenKeyR, yellowKeyR, purpleLockR, redLockR, greenLockR,
        yellowLockR;

    protected Level29(RenderGame game) {
        super(game);
        this.game = game;
        levelT = new Texture(Gdx.files.internal("level29.png"));
        levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        level = new TextureRegion(levelT, 0, 0, 480, 700);
        paintingR = new TextureRegion(levelT, 19, 716, 103, 123);
        purpleKeyR = new TextureRegion(levelT, 246, 812, 75, 75);
        redKeyR = new TextureRegion(levelT, 158, 812, 75, 75);
        greenKeyR = new TextureRegion(levelT, 242, 724, 75, 75);
        yellowKeyR = new TextureRegion(levelT, 154, 724, 75, 75);
        purpleLockR = new TextureRegion(levelT, 337, 893, 153, 26);
        redLockR = new TextureRegion(levelT, 337, 723, 153, 26);
        greenLockR = new TextureRegion(levelT, 337, 778, 153, 26);
        yellowLockR = new TextureRegion(levelT, 337, 834, 153, 26);
        
       
        // Seeding the previous and current readings with the same values makes the first accForce
        // zero, so the level does not start with a false shake.
        this.prevX = this.fX = Gdx.input.getAccelerometerX();
        this.prevY = this.fY = Gdx.input.getAccelerometerY();
        this.prevZ = this.fZ = Gdx.input.getAccelerometerZ(); 
    }

    @Override
    public void update(float dt, float px, float py, float p2x, float p2y, boolean justtouched, boolean p1touch, boolean p2touch) {
        // shake code
        accForce= Math.abs(this.fX + this.fY + this.fZ - this.prevX - this.prevY - this.prevZ);   
        if ( shakeCD>=0)
        {
            // From its start value of zero the first frame already takes this below zero; after a
            // shake sets it to .7, the next shake is accepted only once it falls below zero again,
            // at least 0.7 seconds later.
            shakeCD -= dt;
        }
        // Shakes only count while the painting is pushed above 660*Sy, near the 670*Sy top of its
        // drag range.
        if ( accForce > this.FORCE && shakeCD<0 && paintingpos > 660*Sy)
            {
                    // Keys come out in the fixed order yellow, purple, green, red, one per
                    // accepted shake.
                    if ( keysOut == 0)
                    {
                        yellowKey = true;
                    }
                    else if ( keysOut == 1)
                    {
                        purpleKey = true;
                    }
                    else if ( keysOut == 2)
                    {
                        greenKey = true;
                    }
                    else if ( keysOut == 3)
                    {
                        redKey = true;
                    }
                    keysOut++;
                    shakeCD = .7f;               
            }
        
        // The else-if chain makes one tap do at most one thing, with picking up a key checked
        // before using one on a lock.
        if ( justtouched )
        {
            if ( purpleKey && keyPRect.contains(px, py))
            {
                // Inventory slots map purple to 1, red to 2, yellow to 3 and green to 4; taking a
                // key clears its room flag so it stops being drawn and tapped.
                game.inv1 = true;
                purpleKey = false;
            }
            else if ( redKey && keyRRect.contains(px, py))
            {
                game.inv2 = true;
                redKey = false;
            }
            else if ( yellowKey && keyYRect.contains(px, py))
            {
                game.inv3 = true;
                yellowKey = false;
            }
            else if ( greenKey && keyGRect.contains(px, py))
            {
                game.inv4 = true;
                greenKey = false;
            }
            else if ( game.inv1 && game.invSelected ==1 && lockPRect.contains(px, py))
            {
                game.inv1 = false;
                purpleLockOpen = true;
            }
            else if ( game.inv2 && game.invSelected ==2 && lockRRect.contains(px, py))
            {
                game.inv2 = false;
                redLockOpen = true;
            }
            else if ( game.inv3 && game.invSelected ==3 && lockYRect.contains(px, py))
            {
                game.inv3 = false;
                yellowLockOpen = true;
            }
            else if ( game.inv4 && game.invSelected ==4 && lockGRect.contains(px, py))
            {
                game.inv4 = false;
                greenLockOpen = true;
            }
            
        }
            // saving previous values
        this.prevX = this.fX; this.prevY = this.fY; this.prevZ = this.fZ;
        // reading new ones
        this.fX = Gdx.input.getAccelerometerX(); this.fY = Gdx.input.getAccelerometerY(); this.fZ = Gdx.input.getAccelerometerZ();
        
        // The painting drags only by the first touch; the range test holds after every drag, since
        // each move is clamped back into 580*Sy to 670*Sy.
        if ( p1touch && paintingRect.contains(px, py) && paintingpos >= 580*Sy && paintingpos <= 670*Sy)
        {
            if ( justtouched)
            {
                // At touch-down the finger and painting positions are recorded so the painting
                // follows the finger's movement instead of jumping to it.
                paintingS = py;
                paintingOrig = paintingpos;
            }
            paintingOff = py - paintingS;
            // With Sy at 1, a drag started at py 600 with the painting at 580 moves it to 630 when
            // the finger reaches 650, and to 670 after the clamp when it reaches 700.
            paintingpos = paintingOrig+paintingOff;
            if ( paintingpos < 580*Sy)
            {
                paintingpos = 580*Sy;
            }
            if ( paintingpos > 670*Sy)
            {
                paintingpos = 670*Sy;
            }
            // The hit box moves with the painting so later taps must land where it is now drawn.
            paintingRect.set(35*Sx, paintingpos, 103*Sx, 123*Sy);
        }
        
        // The door opens only after all four locks are open; nothing here closes it again.
        if ( greenLockOpen && yellowLockOpen && redLockOpen && purpleLockOpen)
        {
            doorOpen = true;
        }
    }
    
    @Override
    public void draw(SpriteBatch batch) {
        // Drawing order sets the layering: background, painting, the still-closed locks, the
        // inventory row along the bottom, then keys lying in the room.
        batch.draw(level, 0, 100*Sy, 480*Sx, 700*Sy);
        batch.draw(paintingR, 35*Sx, this.paintingpos, 103*Sx, 123*Sy);
        if ( !purpleLockOpen )
        {
            batch.draw(purpleLockR, 175*Sx, 615*Sy, 153*Sx, 26*Sy);
        }
        if ( !redLockOpen )
        {
            batch.draw(redLockR, 175*Sx, 555*Sy, 153*Sx, 26*Sy);
        }
        if ( !yellowLockOpen )
        {
            batch.draw(yellowLockR, 175*Sx, 495*Sy, 153*Sx, 26*Sy);
        }
        if ( !greenLockOpen )
        {
            batch.draw(greenLockR, 175*Sx, 435*Sy, 153*Sx, 26*Sy);
        }

        // Inventory keys sit in fixed bottom-row slots in slot order purple, red, yellow, green.
        if ( game.inv1 )
        {
            batch.draw(purpleKeyR, 23*Sx, 116*Sy, 76*Sx, 70*Sy);
        }
        if ( game.inv2 )
        {
            batch.draw(redKeyR, 113.5f*Sx, 116*Sy, 76*Sx, 70*Sy);
        }
        if ( game.inv3 )
        {
            batch.draw(yellowKeyR, 204*Sx, 116*Sy, 76*Sx, 70*Sy);
        }
        if ( game.inv4 )
        {
            batch.draw(greenKeyR, 294.5f*Sx, 116*Sy, 76*Sx, 70*Sy);
        }
        
        if ( purpleKey)
        {
            batch.draw(purpleKeyR, 11*Sx, 372*Sy, 45.600002f*Sx, 42*Sy);
        }
        if ( redKey )
        {
            batch.draw(redKeyR, 111*Sx, 375*Sy, 45.600002f*Sx, 42*Sy);
        }
        if ( yellowKey)
        {
            batch.draw(yellowKeyR, 38*Sx, 298*Sy, 45.600002f*Sx, 42*Sy);
        }
        if ( greenKey)
        {
            batch.draw(greenKeyR, 151*Sx, 315*Sy, 45.600002f*Sx, 42*Sy);
        }
    }
    
    @Override
    public void dispose() {
        levelT.dispose();
    }
    
}
