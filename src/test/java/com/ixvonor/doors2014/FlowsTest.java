/*
 * Drives MainActivity through Player and checks RenderGame and Game state after each tap, back
 * press or run of frames. It covers menu paging and locking, inventory selection, door transitions
 * with saved progress and ads, back-key navigation with its delay, the prompt answer kept in
 * preferences, and input after pause and resume. Progress and answers written by one Player are
 * read by the next Player within the same test.
 */
package com.ixvonor.doors2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game's flows, played through MainActivity as a player plays them. */
@RunWith(RobolectricTestRunner.class)
public class FlowsTest {
	/** Centre of door i (0-19) of the shown group in the menu. */
	static float doorX(int i) {
		// The same grid as RenderGame.menuDoorRect, plus about half a cell: the centre of door 0
		// is (72, 652.8).
		return 17 + i % 4 * 111.5f + 55;
	}

	static float doorY(int i) {
		return 190 + (4 - i / 4) * 103.2f + 50;
	}

	/**
	 * Centres of the menu arrows and a point inside the open door, in design units: LEFT_X 77 is
	 * 30 plus half of 94.
	 */
	static final float LEFT_X = 77, RIGHT_X = 403, ARROW_Y = 145, OPEN_DOOR_X = 260, OPEN_DOOR_Y = 640;

	static float slotX(int slot) {
		// Slots are numbered 1-4 here, one more than the index slotRect takes: slot 1 centres at
		// 58.
		return 13 + (slot - 1) * 90.5f + 45;
	}

	static final float SLOT_Y = 150;

	private static void progress(Player player, int level) {
		// Writes the saved level directly, as if the player had reached it.
		player.game().prefs.putInteger(RenderGame.PROGRESS, level);
		player.game().prefs.flush();
	}

	@Test
	public void menuPagesGroupsAndStartsOnlyUnlockedDoors() {
		Player player = new Player();
		RenderGame game = player.render();

		// Door index 1 is level 2, above the default progress of 1.
		player.tap(doorX(1), doorY(1));
		assertEquals("door 2 is above the progress", 0, game.currentLevel);

		// A left tap on the first group is clamped and stays on group 0.
		player.tap(LEFT_X, ARROW_Y);
		progress(player, 100);
		// Six right taps overshoot the four steps to the last group, which tests the upper clamp.
		for (int i = 0; i < 6; i++) {
			player.tap(RIGHT_X, ARROW_Y);
		}
		player.tap(doorX(19), doorY(19));
		assertEquals("the arrows stop at the last group: door 100 has no level", 53, game.currentLevel);

		player.back();
		for (int i = 0; i < 6; i++) {
			player.tap(LEFT_X, ARROW_Y);
		}
		player.play(0.5f);
		player.tap(doorX(8), doorY(8));
		assertEquals("door 9 has no level class", 53, game.currentLevel);

		player.back();
		// Two right taps from group 0 show levels 41-60, where door 11 is level 52.
		player.tap(RIGHT_X, ARROW_Y);
		player.tap(RIGHT_X, ARROW_Y);
		player.tap(doorX(11), doorY(11));
		assertEquals(52, game.currentLevel);
		assertEquals(Level52.class, game.level.getClass());
	}

	@Test
	public void inventorySlotIsSelectedOnlyWhenItHoldsAnItem() {
		Player player = new Player();
		RenderGame game = player.render();
		player.tap(doorX(0), doorY(0));
		assertEquals(Level1.class, game.level.getClass());

		// Slot 1 does not hold the key yet, so RenderGame ignores this tap.
		player.tap(slotX(1), SLOT_Y);
		assertEquals("an empty slot is not selected", 0, game.invSelected);
		player.tap(200, 300);
		player.tap(180, 290);
		assertTrue("the key is in slot 1", game.inv1);

		player.tap(305, 538);
		assertFalse("the keyhole needs the key selected", game.level.doorOpen);
		player.tap(slotX(1), SLOT_Y);
		assertEquals(1, game.invSelected);
		player.tap(305, 538);
		assertTrue(game.level.doorOpen);
	}

	@Test
	public void openDoorLeadsToTheNextRoomSavesProgressAndShowsAnAdWhenItsTimeHasCome() throws Exception {
		Player player = new Player();
		RenderGame game = player.render();
		// Drains the cache intent from the launch, so later calls see only new starts.
		player.started();
		player.tap(doorX(0), doorY(0));
		Levels first = game.level;
		// An item and a selection are set by hand to check that leaving the room clears them.
		game.inv2 = true;
		game.invSelected = 2;

		player.tap(OPEN_DOOR_X, OPEN_DOOR_Y);
		assertSame("a closed door does not lead on", first, game.level);
		first.doorOpen = true;
		player.tap(OPEN_DOOR_X, OPEN_DOOR_Y);
		assertEquals(2, game.currentLevel);
		assertFalse(game.inv2);
		assertEquals(0, game.invSelected);
		assertTrue("no ad while adTimer runs", player.started().isEmpty());

		// Two frames let Game count adTimer below zero before the next door.
		game.adTimer = 0.01f;
		player.gl.frames(2);
		game.level.doorOpen = true;
		player.tap(OPEN_DOOR_X, OPEN_DOOR_Y);
		assertEquals(3, game.currentLevel);
		List<Intent> ads = player.started();
		assertEquals(1, ads.size());
		assertEquals(ChartboostActivity.class.getName(), ads.get(0).getComponent().getClassName());
		assertFalse(ads.get(0).getBooleanExtra("cache", true));
		// The tolerance allows for frames counted after the reset.
		assertEquals(60, game.adTimer, 0.5f);

		// Only currentLevel changes, so the door increments from 8 and skips the missing Level9.
		game.currentLevel = 8;
		game.level.doorOpen = true;
		player.tap(OPEN_DOOR_X, OPEN_DOOR_Y);
		assertEquals("there is no Level9", 10, game.currentLevel);
		player.close();

		// A new Player reads the progress that the first one flushed.
		Player again = new Player();
		assertEquals(10, again.game().prefs.getInteger(RenderGame.PROGRESS));
		again.tap(doorX(9), doorY(9));
		assertEquals("the progress saved unlocks door 10", 10, again.render().currentLevel);
		// Set back to 1, the next door leads to 2, which is below the saved 10.
		again.render().currentLevel = 1;
		again.render().level.doorOpen = true;
		again.tap(OPEN_DOOR_X, OPEN_DOOR_Y);
		assertEquals("replaying a room keeps the progress", 10, again.game().prefs.getInteger(RenderGame.PROGRESS));

		again.render().currentLevel = 52;
		again.render().level.doorOpen = true;
		again.tap(OPEN_DOOR_X, OPEN_DOOR_Y);
		assertEquals(53, again.render().currentLevel);
		assertEquals(53, again.game().prefs.getInteger(RenderGame.PROGRESS));
	}

	@Test
	public void backReturnsToTheMenuAndExitsFromIt() {
		Player player = new Player();
		RenderGame game = player.render();
		player.started();
		player.play(0.5f);
		player.tap(doorX(0), doorY(0));
		game.inv1 = true;
		game.invSelected = 1;
		player.back();
		assertEquals(0, game.currentLevel);
		assertFalse(game.inv1);
		assertEquals(0, game.invSelected);

		// Jumps to screen 53 without a room; a back press right after the previous one must be
		// ignored.
		game.currentLevel = 53;
		player.back();
		assertEquals("a second press within 0.4 s is not taken", 53, game.currentLevel);
		player.play(0.45f);
		player.back();
		assertEquals(0, game.currentLevel);

		// Back on the menu exits: it starts ChartboostActivity and finishes the activity.
		player.play(0.45f);
		player.back();
		List<Intent> started = player.started();
		assertEquals(1, started.size());
		assertEquals(ChartboostActivity.class.getName(), started.get(0).getComponent().getClassName());
		assertTrue(player.activity.isFinishing());
	}

	private static AlertDialog prompt(Player player) {
		// Clears earlier dialogs, so a null result means no dialog was shown this time.
		ShadowAlertDialog.reset();
		// 1.6 s of frames give Game time to ask; idling the main looper then runs the
		// runOnUiThread block that builds the dialog.
		player.play(1.6f);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void answer(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void promptStoresTheAnswerAndAsksAgainOnlyAfterLater() throws Exception {
		Player player = new Player();
		player.started();
		AlertDialog dialog = prompt(player);
		assertTrue(dialog.isShowing());
		answer(dialog, DialogInterface.BUTTON_POSITIVE);
		List<Intent> started = player.started();
		assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
		assertEquals("market://details?id=com.ixvonor.candyjewels", started.get(0).getDataString());
		// The answer is read with the opposite default, so the check fails if nothing was saved.
		assertFalse(player.game().prefs.getBoolean("com.ixvonor.candyjewels", true));
		player.close();

		Player later = new Player();
		assertNull("no prompt after download", prompt(later));
		// Removing the stored answer lets the next Player be asked again.
		later.game().prefs.remove("com.ixvonor.candyjewels");
		later.game().prefs.flush();
		later.close();

		Player third = new Player();
		answer(prompt(third), DialogInterface.BUTTON_NEUTRAL);
		assertTrue(third.game().prefs.getBoolean("com.ixvonor.candyjewels", false));
		third.close();

		Player fourth = new Player();
		answer(prompt(fourth), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(fourth.game().prefs.getBoolean("com.ixvonor.candyjewels", true));
		fourth.close();

		assertNull("no prompt after no", prompt(new Player()));
	}

	@Test
	public void gameRendersAndTakesInputAfterPauseAndResume() throws Exception {
		Player player = new Player();
		// The GL thread runs on its own during pause and resume and is stopped before frames are
		// drawn by hand again.
		player.gl.start();
		player.controller.pause();
		player.controller.resume();
		player.gl.stop();
		player.play(0.5f);

		player.tap(doorX(0), doorY(0));
		assertEquals(1, player.render().currentLevel);
		player.back();
		assertEquals(0, player.render().currentLevel);
	}
}
