/*
 * Runs a level where the door opens after four items are tapped in the order clock, painting,
 * nameplate, carpet. update() appends one digit per tapped item to itemsClicked and then trims the
 * string back to a correct start of "0321" or empties it. draw() only renders the background.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Level27 extends Levels {
    Texture levelT;
    TextureRegion level;

    TextureRegion carpet;
    TextureRegion carpet_open;
    TextureRegion clueBLr;
    TextureRegion clueBRr;
    TextureRegion clueTLr;
    TextureRegion clueTRr;
    TextureRegion keyR;
    TextureRegion paperBLr;
    TextureRegion paperBRr;
    TextureRegion paperTLr;
    TextureRegion paperTRr;

    /**
     * Holds the taps so far as digits, using the mapping noted below.
     */
    private String itemsClicked = "";

    Rectangle paintingRect = new Rectangle(22*Sx, 573*Sy, 130*Sx, 150*Sy);
    Rectangle clockRect = new Rectangle(330*Sx, 703*Sy, 100*Sx, 90*Sy);
    Rectangle carpetRect = new Rectangle(145*Sx, 244*Sy, 180*Sx, 160*Sy);
    Rectangle nameplateRect = new Rectangle(203*Sx, 488*Sy, 105*Sx, 50*Sy);

    //0-clock, 1-carpet, 2-nameplate, 3-painting

    protected Level27(RenderGame game) {
        super(game);
        this.game = game;
        levelT = new Texture(Gdx.files.internal("level27.png"));
        levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        level = new TextureRegion(levelT, 0, 0, 480, 700);


    }

    @Override
    public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched, boolean isTouched1) {

        if(justtouched){
            if(clockRect.contains(x,y))
                itemsClicked += "0";
            if(carpetRect.contains(x,y))
                itemsClicked += "1";
            if(nameplateRect.contains(x,y))
                itemsClicked += "2";
            if(paintingRect.contains(x,y))
                itemsClicked += "3";
        }

        // A wrong start resets the sequence. A second clock tap keeps "0" instead of clearing. By
        // contrast, "030" fails the length-3 check and clears fully, so the clock must be tapped
        // again.
        if(itemsClicked.length() == 1 && !itemsClicked.contains("0"))
            itemsClicked = "";
        else if(itemsClicked.length() == 2 && itemsClicked.contains("00"))
            itemsClicked = "0";
        else if(itemsClicked.length() == 2 && !itemsClicked.contains("03"))
            itemsClicked = "";
        else if(itemsClicked.length() == 3 && !itemsClicked.contains("032"))
            itemsClicked = "";

        // A complete "0321" opens the door; any other four digits start over from empty.
        if(itemsClicked.length() == 4){
            if(itemsClicked.contains("0321"))
                doorOpen = true;
            else
                itemsClicked = "";
        }


    }

    @Override
    public void draw(SpriteBatch batch) {
        batch.draw(level, 0, 100*Sy, 480*Sx, 700*Sy);
    }

    @Override
    public void dispose() {
        levelT.dispose();
    }
}
