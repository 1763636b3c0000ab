package com.ixvonor.doors2014;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import glthread.GLThread;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Plays the game as a player does: MainActivity built by Robolectric, frames drawn by the GL-thread
 * stand-in, touches and keys sent to the libGDX view and tilts through the sensor manager. Positions
 * are in the 480x800 design, y counted up from the bottom.
 */
class Player {
	final ActivityController<MainActivity> controller;
	final MainActivity activity;
	final GLThread gl;
	private final ShadowSensorManager sensors;

	Player() {
		SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		sensors = shadowOf(manager);
		// Added before the activity is built. The check keeps a later Player from adding a second
		// one.
		if (manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
			sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		}
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		gl = new GLThread(activity);
		// Two frames let Game create its RenderGame before any input.
		gl.frames(2);
	}

	Game game() {
		return (Game) activity.getApplicationListener();
	}

	RenderGame render() {
		return game().rendergame;
	}

	View view() {
		return ((AndroidGraphics) activity.getGraphics()).getView();
	}

	/** Draws frames until the game has counted the given seconds (Game caps a step at 0.06 s). */
	void play(float seconds) {
		// Time grows by the capped delta, as in Game. Example: 0.5 s at 0.06 per frame takes 9
		// frames.
		for (float time = 0; time < seconds; time += Math.min(0.06f, Gdx.graphics.getDeltaTime())) {
			gl.frame();
		}
	}

	/** A touch event with one pointer per (x, y) pair. */
	void touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			// Android counts y from the top, so design y is flipped against the screen height.
			coords[i].y = GLThread.HEIGHT - xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		view().dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	void down(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		gl.frame();
	}

	void move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
		gl.frame();
	}

	void up(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
		gl.frame();
	}

	void tap(float x, float y) {
		// A frame after each of down and up lets the game see justTouched in the down frame.
		down(x, y);
		up(x, y);
	}

	/** Presses and drags pointer 0 in steps of at most 5 units, then lifts it. */
	void drag(float x, float y, float toX, float toY) {
		down(x, y);
		// Example: a drag from x 100 to 250 makes 30 moves.
		int steps = (int) Math.ceil(Math.max(Math.abs(toX - x), Math.abs(toY - y)) / 5);
		for (int i = 1; i <= steps; i++) {
			move(x + (toX - x) * i / steps, y + (toY - y) * i / steps);
		}
		up(toX, toY);
	}

	void back() {
		// Down and up each get their own frame, so the game sees two separate key events.
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		gl.frame();
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		gl.frame();
	}

	void accelerometer(float x, float y, float z) {
		sensors.sendSensorEventToListeners(SensorEventBuilder
				.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] { x, y, z }).build());
	}

	/** Holds a tilt for the given frames, then levels the device. */
	void tilt(float x, float y, int frames) {
		accelerometer(x, y, 0);
		gl.frames(frames);
		accelerometer(0, 0, 0);
		gl.frame();
	}

	/** Shakes for the given game time, tilted by y: the reading swings by 20 on every frame. */
	void shake(float seconds, float y) {
		int frame = 0;
		for (float time = 0; time < seconds; time += Math.min(0.06f, Gdx.graphics.getDeltaTime())) {
			// z alternates between 20 and 0 on each frame.
			accelerometer(0, y, frame++ % 2 == 0 ? 20 : 0);
			gl.frame();
		}
		accelerometer(0, 0, 0);
		gl.frame();
	}

	/** The activities started since the last call, after the main looper has run. */
	List<Intent> started() {
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> intents = new ArrayList<>();
		// Drains the queue, so the next call returns only newer starts.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;) {
			intents.add(intent);
		}
		return intents;
	}

	/** Pauses, stops and destroys the activity while the GL-thread stand-in draws on its own thread. */
	void close() throws InterruptedException {
		// Frames must be drawn on their own thread while the lifecycle calls wait on them.
		gl.start();
		controller.pause().stop().destroy();
		gl.stop();
	}
}
