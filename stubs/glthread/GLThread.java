package glthread;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLSurfaceView;

import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * Stand-in for GLSurfaceView's GL thread and the GPU, which Robolectric does not play: it hands
 * libGDX's renderer (AndroidGraphics) a GL10 that does nothing (glGetString answers null, so the
 * game runs on GL ES 1.x vertex arrays), creates a 480 x 800 surface and draws frames that carry
 * real time, one at a time on the caller's thread or on a thread of its own (needed while an
 * activity pauses, as AndroidApplication.onPause() waits for a frame).
 */
public class GLThread {
	public static final int WIDTH = 480, HEIGHT = 800;
	private static final long FRAME_NANOS = 16_000_000L;

	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
			});
	private final GLSurfaceView.Renderer renderer;
	private long lastFrame = System.nanoTime();
	private volatile Thread thread;

	/** Creates the surface: the first onSurfaceChanged calls the game's create(). */
	public GLThread(AndroidApplication app) {
		renderer = (GLSurfaceView.Renderer) app.getGraphics();
		// Passes a null EGLConfig, unlike GLSurfaceView, which passes the chosen config.
		renderer.onSurfaceCreated(gl, null);
		// Fixed size, unlike GLSurfaceView, which passes the view's size.
		renderer.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	/** Draws one frame, waiting first so that a frame period has passed since the last one. */
	public synchronized void frame() {
		long wait = lastFrame + FRAME_NANOS - System.nanoTime();
		if (wait > 0) {
			try {
				Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		lastFrame = System.nanoTime();
		renderer.onDrawFrame(gl);
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	/** Draws frames on a thread of its own until stop(). */
	public void start() {
		thread = new Thread(() -> {
			while (thread != null) {
				frame();
			}
		}, "GLThread");
		thread.start();
	}

	public void stop() throws InterruptedException {
		Thread running = thread;
		thread = null;
		running.join();
	}
}
