/*
 * Solves each room in turn with Player's taps, drags, tilts, shakes and key codes, and checks
 * after each room that its door is open before tapping the door. play holds one recipe per room.
 * keypad and lamps cover the two shared puzzle kinds, and lamps reads the room's random order by
 * reflection. Room 9 has no class, so nextLevel goes from 8 to 10 and the loop skips it. Reaching
 * screen 53 must also save 53 as progress.
 */
package com.ixvonor.doors2014;

import static com.ixvonor.doors2014.FlowsTest.OPEN_DOOR_X;
import static com.ixvonor.doors2014.FlowsTest.OPEN_DOOR_Y;
import static com.ixvonor.doors2014.FlowsTest.SLOT_Y;
import static com.ixvonor.doors2014.FlowsTest.doorX;
import static com.ixvonor.doors2014.FlowsTest.doorY;
import static com.ixvonor.doors2014.FlowsTest.slotX;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plays the whole game, room by room, from the menu's first door to screen 53. */
@RunWith(RobolectricTestRunner.class)
public class PlayThroughTest {
	private Player player;

	@Test
	public void everyRoomOpensItsDoorInTurn() throws Exception {
		player = new Player();
		RenderGame game = player.render();
		// The first menu door is level 1, which the default progress opens.
		player.tap(doorX(0), doorY(0));
		// Room numbers match currentLevel, so after room 52 the door is expected to reach 53.
		for (int room = 1; room <= 52; room++) {
			if (room == 9) {
				continue;
			}
			// Checked before solving, so a door that skipped or repeated a room fails at that
			// room.
			assertEquals(room, game.currentLevel);
			play(room);
			assertTrue("room " + room + " opens its door", game.level.doorOpen);
			player.tap(OPEN_DOOR_X, OPEN_DOOR_Y);
		}
		assertEquals(53, game.currentLevel);
		assertEquals(53, player.game().prefs.getInteger(RenderGame.PROGRESS));
	}

	private void tap(float x, float y, int times) {
		for (int i = 0; i < times; i++) {
			player.tap(x, y);
		}
	}

	private void select(int slot) {
		player.tap(slotX(slot), SLOT_Y);
	}

	/** Opens the keypad at the wall spot, types the code and waits until the keypad is back. */
	private void keypad(float wallX, float wallY, String code) {
		player.tap(wallX, wallY);
		player.play(1.1f);
		for (char c : code.toCharArray()) {
			// Digits 1-9 map to a 3x3 grid: column (d-1)%3 steps 70 right from 305 and row (d-1)/3
			// steps 66 down from 485, so '5' is tapped at (375, 419) and '9' at (445, 353).
			int digit = c - '1';
			player.tap(305 + digit % 3 * 70, 485 - digit / 3 * 66);
		}
		player.play(1.1f);
	}

	/** Rings the bell, waits for the five lamps and taps them in the room's random order. */
	private void lamps(float bellX, float bellY, float[][] lamps) throws Exception {
		player.tap(bellX, bellY);
		// 8.2 s of frames let the five lamps finish before the order is read.
		player.play(8.2f);
		// The room's private int[] field order holds indices into the lamps table, so each tap
		// lands on the lamp the room expects next.
		Field order = player.render().level.getClass().getDeclaredField("order");
		order.setAccessible(true);
		for (int lamp : (int[]) order.get(player.render().level)) {
			player.tap(lamps[lamp][0], lamps[lamp][1]);
		}
	}

	private void play(int room) throws Exception {
		switch (room) {
		case 1:
			player.tap(260, 300);
			player.tap(180, 290);
			select(1);
			player.tap(305, 538);
			break;
		case 2:
			keypad(366, 580, "1145");
			break;
		case 3:
			// ACTION_DOWN puts pointer 0 down on its own before the second pointer joins.
			player.touch(MotionEvent.ACTION_DOWN, 46, 470);
			// The action carries pointer index 1 in its upper bits, which adds a second finger at
			// (382, 470) while the first stays at (46, 470); both are held 1.6 s before that
			// finger lifts.
			player.touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 46, 470, 382, 470);
			player.play(1.6f);
			player.touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 46, 470, 382, 470);
			player.up(46, 470);
			// A second, shorter press follows at (124, 470).
			player.down(124, 470);
			player.play(0.6f);
			player.up(124, 470);
			break;
		case 4:
			player.shake(0.1f, 0);
			player.tap(197, 376);
			player.tap(310, 553);
			break;
		case 5:
			keypad(363, 562, "5247");
			break;
		case 6:
			keypad(348, 561, "3577");
			break;
		case 7:
			player.tilt(0, -10, 30);
			player.tap(78, 560);
			player.tap(305, 543);
			break;
		case 8:
			player.shake(1.3f, 0);
			break;
		case 10:
			keypad(351, 567, "1463");
			break;
		case 11:
			lamps(340, 555, new float[][] { { 86, 512 }, { 86, 658 }, { 249, 743 }, { 413, 654 }, { 413, 514 } });
			break;
		case 12:
			keypad(355, 550, "8356");
			break;
		case 13:
			keypad(355, 571, "1342");
			break;
		case 14:
			keypad(352, 568, "2413");
			break;
		case 15:
			player.tap(85, 684);
			player.tap(304, 556);
			player.tap(246, 321);
			player.tap(85, 684);
			break;
		case 16:
			player.tilt(10, -10, 40);
			player.tap(215, 695);
			player.tap(339, 698);
			player.tilt(-10, 10, 40);
			break;
		case 17:
			player.shake(0.1f, 0);
			player.tap(400, 395);
			select(1);
			player.tap(88, 517);
			player.tilt(0, -10, 30);
			break;
		case 18:
			player.tilt(10, 0, 40);
			player.down(250, 360);
			player.play(1.8f);
			player.up(250, 360);
			player.tilt(-10, 0, 40);
			player.down(108, 744);
			player.play(1.8f);
			player.up(108, 744);
			break;
		case 19:
			player.drag(100, 330, 250, 330);
			player.drag(100, 730, 280, 730);
			player.drag(400, 600, 400, 730);
			break;
		case 20:
			keypad(358, 545, "3948");
			break;
		case 21:
			keypad(357, 545, "3432");
			break;
		case 22:
			player.shake(0.1f, 0);
			keypad(97, 512, "1158");
			break;
		case 23:
			player.tap(258, 512);
			player.tap(255, 713);
			player.tap(88, 600);
			player.tap(402, 607);
			player.tap(402, 607);
			player.tap(88, 600);
			break;
		case 24:
			player.tilt(10, -10, 60);
			player.drag(250, 260, 250, 370);
			player.drag(90, 720, 270, 720);
			break;
		case 25:
			player.drag(250, 390, 250, 320);
			keypad(260, 400, "1236");
			break;
		case 26:
			keypad(358, 548, "6587");
			break;
		case 27:
			player.tap(380, 748);
			player.tap(87, 648);
			player.tap(255, 513);
			player.tap(235, 324);
			break;
		case 28:
			keypad(343, 548, "4232");
			break;
		case 29:
			// A drag, then four shakes each followed by 0.8 s of frames, then four taps; after
			// that each slot in turn is selected and used at x 253 with that slot's height from
			// locks.
			player.drag(86, 640, 86, 735);
			for (int key = 0; key < 4; key++) {
				player.shake(0.1f, 0);
				player.play(0.8f);
			}
			player.tap(34, 393);
			player.tap(135, 393);
			player.tap(58, 318);
			player.tap(173, 338);
			float[] locks = { 635, 564, 506, 448 };
			for (int slot = 1; slot <= 4; slot++) {
				select(slot);
				player.tap(253, locks[slot - 1]);
			}
			break;
		case 30:
			player.tap(35, 755);
			player.tap(197, 755);
			player.tap(361, 755);
			player.tap(444, 755);
			break;
		case 31:
			keypad(357, 553, "3645");
			break;
		case 32:
			keypad(356, 527, "4655");
			break;
		case 33:
			player.tilt(-10, 0, 35);
			keypad(206, 351, "1825");
			break;
		case 34:
			// The accelerometer reading is held at x 10 through the three taps and levelled
			// afterwards.
			player.accelerometer(10, 0, 0);
			player.tap(315, 550);
			player.tap(250, 343);
			player.tap(97, 636);
			player.accelerometer(0, 0, 0);
			break;
		case 35:
			player.tilt(0, -10, 20);
			keypad(89, 559, "8372");
			break;
		case 36:
			// The third argument is the number of taps on that spot.
			tap(170, 365, 3);
			tap(260, 365, 2);
			tap(350, 365, 1);
			tap(170, 275, 3);
			tap(260, 275, 2);
			tap(350, 275, 1);
			break;
		case 37:
			player.tilt(10, 0, 40);
			player.tap(265, 316);
			player.drag(95, 536, 150, 536);
			player.shake(0.1f, 0);
			player.tap(188, 390);
			select(1);
			player.tap(320, 552);
			break;
		case 38:
			keypad(361, 547, "2197");
			break;
		case 39:
			tap(90, 597, 3);
			tap(320, 557, 2);
			tap(241, 379, 1);
			tap(253, 503, 4);
			break;
		case 40:
			tap(80, 745, 1);
			tap(205, 745, 2);
			tap(80, 378, 3);
			tap(205, 378, 1);
			tap(80, 275, 2);
			tap(205, 275, 3);
			break;
		case 41:
			player.tap(72, 726);
			player.tap(325, 544);
			select(1);
			player.tap(258, 604);
			select(2);
			player.tap(258, 604);
			player.shake(1.3f, 0);
			break;
		case 42:
			keypad(361, 550, "3452");
			break;
		case 43:
			keypad(154, 554, "3234");
			break;
		case 44:
			keypad(161, 536, "6493");
			break;
		case 45:
			player.tilt(0, -10, 30);
			keypad(94, 595, "2634");
			break;
		case 46:
			tap(247, 722, 5);
			// Five taps on the first lamp's spot come before the bell is rung.
			assertFalse("lamps tapped before the bell open no door", player.render().level.doorOpen);
			lamps(351, 531, new float[][] { { 247, 722 }, { 89, 672 }, { 413, 618 }, { 254, 504 }, { 256, 395 } });
			break;
		case 47:
			keypad(354, 559, "2512");
			break;
		case 48:
			player.tap(399, 358);
			player.tap(247, 358);
			player.tap(172, 261);
			player.tap(111, 359);
			player.tap(312, 261);
			break;
		case 49:
			player.drag(250, 740, 350, 740);
			player.down(245, 740);
			player.play(0.5f);
			player.up(245, 740);
			// This shake is tilted with y at -5 throughout.
			player.shake(1.0f, -5);
			break;
		case 50:
			keypad(356, 519, "8773");
			break;
		case 51:
			tap(123, 358, 2);
			tap(263, 274, 6);
			tap(395, 344, 6);
			break;
		case 52:
			// Three full right-left tilt swings, then 2 s of frames before the keypad.
			for (int charge = 0; charge < 3; charge++) {
				player.tilt(10, 0, 40);
				player.tilt(-10, 0, 40);
			}
			player.play(2);
			keypad(100, 616, "3414");
			break;
		default:
			// Room 9 never gets here, because the loop skips it; any other number means a room
			// without a recipe.
			throw new AssertionError("no room " + room);
		}
	}
}
