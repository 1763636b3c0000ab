/*
 * Runs one frame at a time. render reads both pointers, then either handles the menu, leads
 * through an open door, or passes the input to the current Levels room, and afterwards draws that
 * same screen. currentLevel picks the screen, and level holds a room object while currentLevel is
 * 1-52. Rooms are found by class name through reflection, and numbers without a class are skipped.
 * The highest level reached is kept in Preferences under PROGRESS; it gates the menu doors and
 * only grows.
 */
package com.ixvonor.doors2014;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Runs the screens: the menu of doors (currentLevel 0), the rooms (1-52) with the four-slot
 * inventory, and the screen after the last room (53). Positions are in 480x800 design units scaled
 * by Sx/Sy.
 */
public class RenderGame {
	/**
	 * Set once, when the class is first initialised, so Gdx.graphics must already know the screen
	 * size: a 720x1280 screen gives Sx 1.5 and Sy 1.6.
	 */
	static float Sx, Sy;

	static {
		Sx = Gdx.graphics.getWidth() / 480f;
		Sy = Gdx.graphics.getHeight() / 800f;
	}

	/** Preference key of the highest level reached; level 1 is open from the start. */
	static final String PROGRESS = "level";

	private Communicator communicator;
	private Preferences prefs;
	private SpriteBatch batch;
	AssetLoader assets;

	/**
	 * 0 is the menu, 53 the screen after the last room, and any number between is a room.
	 */
	int currentLevel;
	Levels level;
	/** Seconds until the next interstitial may show; Game counts it down. */
	float adTimer = 60;
	/**
	 * One flag per inventory slot; invSelected is 0 for none, or 1-4 for the chosen slot.
	 */
	boolean inv1, inv2, inv3, inv4;
	int invSelected;

	private int group;
	private TextureRegion[] groups, labels;
	private Rectangle leftRect = new Rectangle(30 * Sx, 110 * Sy, 94 * Sx, 71 * Sy);
	private Rectangle rightRect = new Rectangle(356 * Sx, 110 * Sy, 94 * Sx, 71 * Sy);
	private Rectangle doorRect = new Rectangle(180 * Sx, 420 * Sy, 161 * Sx, 257 * Sy);

	public RenderGame(Communicator communicator, AssetLoader assets, Preferences prefs) {
		this.communicator = communicator;
		this.assets = assets;
		this.prefs = prefs;
		batch = new SpriteBatch();
		groups = new TextureRegion[] { assets.lvl1_20R, assets.lvl21_40R, assets.lvl41_60R, assets.lvl61_80R,
				assets.lvl81_100R };
		labels = new TextureRegion[] { assets.lvl1_20txt, assets.lvl21_40txt, assets.lvl41_60txt,
				assets.lvl61_80txt, assets.lvl81_100txt };
	}

	public void render(float delta) {
		// Gdx reports y from the top, so it is flipped to count up from the bottom as the rooms
		// expect: on an 800-pixel screen a touch at 100 becomes 700.
		float x = Gdx.input.getX(0), y = Gdx.graphics.getHeight() - Gdx.input.getY(0);
		float x1 = Gdx.input.getX(1), y1 = Gdx.graphics.getHeight() - Gdx.input.getY(1);
		boolean justTouched = Gdx.input.justTouched();

		if (currentLevel == 0) {
			updateMenu(x, y, justTouched);
		} else if (currentLevel != 53) {
			// The open-door check comes first, so a tap that leaves the room never reaches the
			// slots or the room's own update.
			if (justTouched && level.doorOpen && doorRect.contains(x, y)) {
				nextLevel();
			} else {
				boolean[] held = { inv1, inv2, inv3, inv4 };
				for (int i = 0; i < 4; i++) {
					// Only a slot that holds an item takes the selection; a tap on an empty slot
					// keeps the previous choice, and the room still sees the tap.
					if (justTouched && held[i] && slotRect(i).contains(x, y)) {
						invSelected = i + 1;
					}
				}
				level.update(delta, x, y, x1, y1, justTouched, Gdx.input.isTouched(0), Gdx.input.isTouched(1));
			}
		}

		batch.begin();
		if (currentLevel == 0) {
			drawMenu();
		} else if (currentLevel == 53) {
			batch.draw(assets.wipR, 0, 100 * Sy, 480 * Sx, 700 * Sy);
		} else {
			level.draw(batch);
			if (invSelected != 0) {
				Rectangle slot = slotRect(invSelected - 1);
				batch.draw(assets.itemHighlight, slot.x - 10 * Sx, slot.y, 110 * Sx, 100 * Sy);
			}
			if (level.doorOpen) {
				batch.draw(assets.openDoor, doorRect.x, doorRect.y, doorRect.width, doorRect.height);
			}
		}
		batch.end();
	}

	private void updateMenu(float x, float y, boolean justTouched) {
		if (!justTouched) {
			return;
		}
		if (leftRect.contains(x, y)) {
			// The arrows clamp the group to 0-4, the length of groups, so a left tap on group 0
			// changes nothing.
			group = Math.max(0, group - 1);
		} else if (rightRect.contains(x, y)) {
			group = Math.min(groups.length - 1, group + 1);
		} else {
			int progress = progress();
			for (int i = 0; i < 20; i++) {
				// Door i of group g is level g*20+i+1: in group 2, door 11 is level 52.
				int number = group * 20 + i + 1;
				if (number <= progress && menuDoorRect(i).contains(x, y)) {
					level = newLevel(number);
					// A door whose number has no level class sends the menu straight to screen 53.
					currentLevel = level == null ? 53 : number;
				}
			}
		}
	}

	private void drawMenu() {
		batch.draw(assets.menu, 0, 100 * Sy, 480 * Sx, 700 * Sy);
		batch.draw(groups[group], 17 * Sx, 190 * Sy, 446 * Sx, 516 * Sy);
		batch.draw(labels[group], 176.5f * Sx, 730 * Sy, 127 * Sx, 38 * Sy);
		batch.draw(assets.arrowLeft, leftRect.x, leftRect.y, leftRect.width, leftRect.height);
		batch.draw(assets.arrowRight, rightRect.x, rightRect.y, rightRect.width, rightRect.height);
		int progress = progress();
		for (int i = 0; i < 20; i++) {
			if (group * 20 + i + 1 > progress) {
				Rectangle door = menuDoorRect(i);
				batch.draw(assets.levelOverlay, door.x + 7.25f * Sx, door.y + 6.6f * Sy, 97 * Sx, 90 * Sy);
			}
		}
	}

	/** The group image holds its 20 doors in 4 columns by 5 rows, the first at the top left. */
	private Rectangle menuDoorRect(int i) {
		// The column is i%4 and the row i/4, with rows counted down from the top: door 5 sits at
		// (128.5, 499.6) in design units.
		return new Rectangle((17 + i % 4 * 111.5f) * Sx, (190 + (4 - i / 4) * 103.2f) * Sy, 111.5f * Sx,
				103.2f * Sy);
	}

	/** Inventory slots 0-3, where the rooms draw their items. */
	private Rectangle slotRect(int i) {
		return new Rectangle((13 + i * 90.5f) * Sx, 103 * Sy, 90.5f * Sx, 100 * Sy);
	}

	private int progress() {
		// With nothing saved, 1 comes back, so only the first door is open.
		return prefs.getInteger(PROGRESS, 1);
	}

	/** Leaves the room for the next number that has a level class, or screen 53 after the last. */
	private void nextLevel() {
		level.dispose();
		clearInventory();
		// Numbers without a class are skipped, so leaving room 8 lands in room 10; at 53 the loop
		// stops before newLevel is called.
		do {
			currentLevel++;
		} while (currentLevel < 53 && (level = newLevel(currentLevel)) == null);
		// Progress only grows, so replaying an earlier room keeps the saved value.
		if (currentLevel > progress()) {
			prefs.putInteger(PROGRESS, currentLevel);
			prefs.flush();
		}
		// adTimer drops below zero only after Game has counted it down; showing an ad restarts the
		// 60-second wait.
		if (adTimer < 0) {
			communicator.showInterstitial();
			adTimer = 60;
		}
	}

	/** The room of that number, or null where no level class has it. */
	private Levels newLevel(int number) {
		try {
			// Looks up Level plus the number in this package and calls its constructor that takes
			// a RenderGame.
			return (Levels) Class.forName("com.ixvonor.doors2014.Level" + number)
					.getDeclaredConstructor(RenderGame.class).newInstance(this);
		} catch (ClassNotFoundException e) {
			return null;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	void clearInventory() {
		inv1 = inv2 = inv3 = inv4 = false;
		invSelected = 0;
	}

	public void dispose() {
		// level is disposed only while a room, 1-52, is on screen.
		if (currentLevel != 0 && currentLevel != 53) {
			level.dispose();
		}
		batch.dispose();
		assets.fontT.dispose();
		assets.menuT.dispose();
		assets.lvl1_20T.dispose();
		assets.lvl21_40T.dispose();
		assets.lvl41_60T.dispose();
		assets.lvl61_80T.dispose();
		assets.lvl81_100T.dispose();
		assets.wipT.dispose();
		assets.welcomeT.dispose();
		assets.welcomeOtherT.dispose();
		assets.wipOtherT.dispose();
	}
}
