/*
 * Stand-in for libGDX 0.9.9's native library on aarch64, where none is served. It holds only the
 * natives that the game reaches on the GL ES 1.x path: PNG decoding (Debian's stb_image), pixmap
 * and direct-buffer memory, and the float copy that SpriteBatch uses. Built by the pom as libgdx.so.
 */
#include <jni.h>
#include <stdlib.h>
#include <stdint.h>

#define STB_IMAGE_IMPLEMENTATION
#define STBI_ONLY_PNG
#include <stb/stb_image.h>

/* gdx2d's format ids 1-4 (Alpha, LuminanceAlpha, RGB888, RGBA8888) are stb's channel counts. */
JNIEXPORT jobject JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_load(JNIEnv *env, jclass clazz,
		jlongArray nativeData, jbyteArray buffer, jint offset, jint len, jint requestedFormat) {
	int width, height, format;
	jbyte *bytes = (*env)->GetByteArrayElements(env, buffer, NULL);
	unsigned char *pixels = stbi_load_from_memory((unsigned char *) bytes + offset, len, &width, &height,
			&format, requestedFormat);
	(*env)->ReleaseByteArrayElements(env, buffer, bytes, JNI_ABORT);
	if (pixels == NULL) return NULL;
	if (requestedFormat != 0) format = requestedFormat;
	jlong data[4] = { (jlong) (intptr_t) pixels, width, height, format };
	(*env)->SetLongArrayRegion(env, nativeData, 0, 4, data);
	return (*env)->NewDirectByteBuffer(env, pixels, (jlong) width * height * format);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_free(JNIEnv *env, jclass clazz, jlong pixmap) {
	stbi_image_free((void *) (intptr_t) pixmap);
}

JNIEXPORT jstring JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_getFailureReason(JNIEnv *env, jclass clazz) {
	return (*env)->NewStringUTF(env, stbi_failure_reason());
}

/* Blending and scaling only matter to pixmap drawing, which the game never does. */
JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_setBlend(JNIEnv *env, jclass clazz, jint blend) {
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_graphics_g2d_Gdx2DPixmap_setScale(JNIEnv *env, jclass clazz, jint scale) {
}

JNIEXPORT jobject JNICALL Java_com_badlogic_gdx_utils_BufferUtils_newDisposableByteBuffer(JNIEnv *env, jclass clazz,
		jint numBytes) {
	return (*env)->NewDirectByteBuffer(env, malloc(numBytes), numBytes);
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_freeMemory(JNIEnv *env, jclass clazz, jobject buffer) {
	free((*env)->GetDirectBufferAddress(env, buffer));
}

JNIEXPORT void JNICALL Java_com_badlogic_gdx_utils_BufferUtils_copyJni___3FLjava_nio_Buffer_2II(JNIEnv *env,
		jclass clazz, jfloatArray src, jobject dst, jint numFloats, jint offset) {
	(*env)->GetFloatArrayRegion(env, src, offset, numFloats, (*env)->GetDirectBufferAddress(env, dst));
}
