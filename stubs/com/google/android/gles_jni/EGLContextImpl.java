package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for Android's EGLContextImpl (EGL10.EGL_NO_CONTEXT builds one): the real one builds a
 * GLImpl, whose static initializer calls a native that Robolectric lacks. There is no GPU here.
 */
public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		// Gives null, unlike Android's, which gives a GLImpl.
		return null;
	}
}
