package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for Android's EGLContext, placed before android-all on the classpath: the real one
 * builds EGLImpl, whose static initializer calls a native that Robolectric lacks. getEGL() answers
 * an EGL10 that does nothing (false, 0 or null for every call); there is no GPU here.
 */
public abstract class EGLContext {
	/**
	 * Every call does nothing, unlike Android's EGLImpl.
	 */
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
