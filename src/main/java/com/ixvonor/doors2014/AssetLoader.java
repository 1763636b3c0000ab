/*
 * Loads the menu, font and level-range textures with linear filtering and cuts them into
 * TextureRegions that other classes read directly from these package-private fields. The font
 * comes from font.png plus font.fnt and is scaled by RenderGame.Sx and Sy, so text follows the
 * same screen scale as the sprites. Many small interface pieces (guide, highlight, open door,
 * arrows and the five level-range labels) are regions of the single menu.png texture, so they
 * share menuT. Every texture is created as the object is built, so it has to be constructed once
 * the graphics context exists, as Game.create() does.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {
	/**
	 * This initializer runs before the constructor body, so the font texture is loaded first and
	 * is ready when the constructor wraps it in fontR.
	 */
	Texture fontT = new Texture(Gdx.files.internal("font.png"));
	TextureRegion fontR;
	BitmapFont font;

	Texture lvl1_20T;
	TextureRegion lvl1_20R;
	Texture lvl21_40T;
	TextureRegion lvl21_40R;
	Texture lvl41_60T;
	TextureRegion lvl41_60R;
	Texture lvl61_80T;
	TextureRegion lvl61_80R;
	Texture lvl81_100T;
	TextureRegion lvl81_100R;
	Texture wipT;
	TextureRegion wipR;
	Texture welcomeT;
	TextureRegion welcomeR;
	Texture welcomeOtherT;
	TextureRegion welcomeOtherR;
	Texture wipOtherT;
	TextureRegion wipOtherR;
	
	Music music;

	Sound platformclearedSound;
	Sound impactSound;
	Texture menuT;
	TextureRegion menu;
	
	TextureRegion guideR;
	TextureRegion itemHighlight;
	TextureRegion openDoor;
	TextureRegion levelOverlay;
	TextureRegion arrowLeft;
	TextureRegion arrowRight;
	
	TextureRegion lvl1_20txt;
	TextureRegion lvl21_40txt;
	TextureRegion lvl41_60txt;
	TextureRegion lvl61_80txt;
	TextureRegion lvl81_100txt;

	public AssetLoader() {
		fontT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The region covers the top-left 512 by 512 pixels of font.png, and BitmapFont looks up
		// the glyph rectangles from font.fnt inside it.
		fontR = new TextureRegion(fontT,0,0,512,512);
		font = new BitmapFont(Gdx.files.internal("font.fnt"),fontR,false);
		// The scale uses the static RenderGame factors, so they must already hold their final
		// values when the loader is built.
		font.setScale(RenderGame.Sx,RenderGame.Sy);
		
		lvl1_20T = new Texture(Gdx.files.internal("lvl1_20.png"));
		lvl1_20T.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// All five level-range images use the same 446 by 516 region, so screens can draw any of
		// them with one set of size values.
		lvl1_20R = new TextureRegion(lvl1_20T,0,0,446,516);
		
		lvl21_40T = new Texture(Gdx.files.internal("lvl21_40.png"));
		lvl21_40T.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lvl21_40R = new TextureRegion(lvl21_40T,0,0,446,516);

		lvl41_60T = new Texture(Gdx.files.internal("lvl41_60.png"));
		lvl41_60T.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lvl41_60R = new TextureRegion(lvl41_60T,0,0,446,516);
		
		lvl61_80T = new Texture(Gdx.files.internal("lvl61_80.png"));
		lvl61_80T.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lvl61_80R = new TextureRegion(lvl61_80T,0,0,446,516);

		lvl81_100T = new Texture(Gdx.files.internal("lvl81_100.png"));
		lvl81_100T.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lvl81_100R = new TextureRegion(lvl81_100T,0,0,446,516);
		
		wipT = new Texture(Gdx.files.internal("wipPlay.png"));
		wipT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wipR = new TextureRegion(wipT,0,0,480,700);
		
		welcomeT = new Texture(Gdx.files.internal("welcome.png"));
		welcomeT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		welcomeR = new TextureRegion(welcomeT,0,0,377,479);
		
		welcomeOtherT = new Texture(Gdx.files.internal("welcomeOther.png"));
		welcomeOtherT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		welcomeOtherR = new TextureRegion(welcomeOtherT,0,0,377,479);
		
		wipOtherT = new Texture(Gdx.files.internal("wipOther.png"));
		wipOtherT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wipOtherR = new TextureRegion(wipOtherT,0,0,480,700);
		
		menuT = new Texture(Gdx.files.internal("menu.png"));
		menuT.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		menu = new TextureRegion(menuT, 0, 0, 480, 700);
		
		// These regions all point into menuT, so disposing menuT would leave every one of them
		// unusable.
		guideR = new TextureRegion(menuT,283,967,189,57);
		itemHighlight = new TextureRegion(menuT,169,908,110,100);
		openDoor = new TextureRegion(menuT,4,763,161,257);
		levelOverlay = new TextureRegion(menuT,278,721,97,90);
		arrowLeft = new TextureRegion(menuT,174,833,94,71);
		arrowRight = new TextureRegion(menuT,174,763,94,71);
		
		// The five label regions share x and size and step down by 50 pixels in y, one per level
		// range.
		lvl1_20txt = new TextureRegion(menuT,381,730,127,38);
		lvl21_40txt = new TextureRegion(menuT,381,780,127,38);
		lvl41_60txt = new TextureRegion(menuT,381,830,127,38);
		lvl61_80txt = new TextureRegion(menuT,381,880,127,38);
		lvl81_100txt = new TextureRegion(menuT,381,930,127,38);
	}
}
