/*
 * Runs a memory door puzzle. Tapping the doorbell picks five random lamp indices and lights those
 * lamps one after another, and the player must then tap the lamps in the same order. update starts
 * the sequence, drives the fades through lights, and checks each tap against the matching start of
 * order. draw reads the shared alpha and showlight arrays to paint each glow. A wrong tap clears
 * the input, five right taps open the door, and another doorbell press after playback picks a new
 * sequence.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Level46 extends Levels{

	/**
	 * Number of sequence steps started. Playback treats 5 as the end, so lamp taps are accepted
	 * only after a full sequence has played.
	 */
	private int activeLight;
	/**
	 * alphaDown is one fade direction shared by all lamps, which holds because the next lamp is
	 * only lit after the current one is cleared. lightsDone starts true so the doorbell works at
	 * once.
	 */
	private boolean alphaDown,key, lightsDone = true;
	private boolean[] showlight = new boolean[5];
	/**
	 * Lamp indices 0 to 4 in playing order. Repeats are allowed, e.g. 3,1,3,0,4.
	 */
	private int[] order = new int[5];
	private float[] alpha = new float[5];


	private Rectangle doorbellRect = new Rectangle(331*Sx, 511*Sy, 40*Sx, 40*Sy);
	private Rectangle lamp1 = new Rectangle(199*Sx, 702*Sy, 97*Sx, 40*Sy), lamp2 = new Rectangle(39*Sx, 622*Sy, 100*Sx, 100*Sy),
			lamp3 = new Rectangle(361*Sx, 553*Sy, 105*Sx, 130*Sy), lamp4 = new Rectangle(204*Sx, 489*Sy, 100*Sx, 30*Sy),
			lamp5 = new Rectangle(181*Sx, 358*Sy, 150*Sx, 75*Sy);

	Random gen = new Random();
	Texture levelT;
	TextureRegion level, redlight, lightR;
	/**
	 * Lamps tapped so far, one digit per tap.
	 */
	private String itemsClicked;


	protected Level46(RenderGame game) {
		super(game);
		this.game = game;
		levelT = new Texture(Gdx.files.internal("level46.png"));
		levelT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		level = new TextureRegion(levelT,0,0,480,700);
		redlight = new TextureRegion(levelT,32,705,15,15);
		lightR = new TextureRegion(levelT,11,703,14,14);
		itemsClicked = "";
	}

	public void update(float delta, float x, float y, float x1, float y1, boolean justtouched, boolean isTouched, boolean isTouched1)
	{

		// Only accepted while no sequence is playing, so playback cannot restart halfway.
		if (justtouched&&doorbellRect.contains(x, y)&&lightsDone)
		{
			for (int i=0;i<5;i++)
				order[i]=gen.nextInt(5);
			// The first light is lit here, so the count starts at 1 and lights() starts the rest.
			activeLight = 1;
			showlight[order[0]] = true;
			lightsDone = false;
			itemsClicked = "";
		}

		// Taps on lamps are ignored while the sequence is still playing, and until one has played
		// to its end (activeLight reaches 5).
		if (!lightsDone)
		{
			for (int i=0;i<5;i++)
			{
				if (showlight[i])
					lights(i,delta);
			}
		}
		else if (activeLight == 5)
		{
			if (justtouched)
			{
				// Each lamp appends its index. Taps that miss every lamp add nothing.
				if (lamp1.contains(x, y))
					itemsClicked+=0;
				else if (lamp2.contains(x, y))
					itemsClicked+=1;
				else if (lamp3.contains(x, y))
					itemsClicked+=2;
				else if (lamp4.contains(x, y))
					itemsClicked+=3;
				else if (lamp5.contains(x, y))
					itemsClicked+=4;
			}
		}

		// If the first lamp is tapped twice but the sequence does not begin with a repeat, the
		// second tap is dropped rather than counted as wrong. For example, with order 3,1,... the
		// taps 3,3 leave "3".
		if (itemsClicked.length() == 2 && itemsClicked.contains(Integer.toString(order[0])+Integer.toString(order[0])) && order[0]!=order[1])
			itemsClicked = Integer.toString(order[0]);
		// Each length is compared with the same-length start of order. Since both strings have
		// equal length, contains acts as equality, and any mismatch wipes the input.
		if (itemsClicked.length() == 1 && !itemsClicked.contains(Integer.toString(order[0])))
			itemsClicked = "";

		if (itemsClicked.length() == 2 && !itemsClicked.contains(Integer.toString(order[0])+Integer.toString(order[1])))
			itemsClicked = "";
		if (itemsClicked.length() == 3 && !itemsClicked.contains(Integer.toString(order[0])+Integer.toString(order[1])+Integer.toString(order[2])))
			itemsClicked = "";
		if (itemsClicked.length() == 4 && !itemsClicked.contains(Integer.toString(order[0])+Integer.toString(order[1])+Integer.toString(order[2])+Integer.toString(order[3])))
			itemsClicked = "";
		// Five matches open the door. With order 2,0,4,4,1 the player must tap 2,0,4,4,1.
		if (itemsClicked.length() == 5)
		{
			if (itemsClicked.contains(Integer.toString(order[0])+Integer.toString(order[1])+Integer.toString(order[2])+Integer.toString(order[3])+Integer.toString(order[4])))
				doorOpen = true;
			else 
				itemsClicked = "";
		}
	}

	/**
	 * Fades one lamp up and then down at 1.3 per second, about 0.77 s each way, then lights the
	 * next lamp in order until five have played, roughly 7.7 s in total.
	 */
	public void lights(int light, float delta)
	{
		if (!alphaDown)
		{
			alpha[light]+=1.3f*delta;
			if (alpha[light]>=1f)
			{
				alpha[light]=1f;
				alphaDown = true;
			}
		}
		else
		{
			alpha[light]-=1.3f*delta;
			if (alpha[light]<=0)
			{
				alpha[light]=0;
				showlight[light] = false;
				alphaDown = false;

				if (activeLight<5)
					showlight[order[activeLight++]] = true;
				else
					lightsDone = true;
			}
		}
	}

	public void draw(SpriteBatch batch)
	{
		batch.draw(level, 0 ,100*Sy,480*Sx,700*Sy);

		// The red dot by the doorbell shows while playback runs.
		if (!lightsDone)
			batch.draw(redlight, 334*Sx,522.5f*Sy,15*Sx,15*Sy);

		for (int i=0;i<5;i++)
		{
			// Alpha is set per lamp and reset to opaque after each, so other draws are not faded.
			batch.setColor(1,1,1,alpha[i]);

			if (i==0&&showlight[i])
				batch.draw(lightR, 204.8f*Sx,717.2f*Sy,14*Sx,14*Sy);
			else if (i==1&&showlight[i])
				batch.draw(lightR, 79.3f*Sx,666.8f*Sy,14*Sx,14*Sy);
			else if (i==2&&showlight[i])
				batch.draw(lightR, 368.4f*Sx,563*Sy,14*Sx,14*Sy);
			else if (i==3&&showlight[i])
				batch.draw(lightR, 209.1f*Sx,495.25f*Sy,14*Sx,14*Sy);
			else if (i==4&&showlight[i])
				batch.draw(lightR, 182.8f*Sx,406.8f*Sy,14*Sx,14*Sy);

			batch.setColor(1,1,1,1);
		}

	}

	public void dispose()
	{
		levelT.dispose();
	}
}
