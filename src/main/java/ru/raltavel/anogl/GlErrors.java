/*
 * Turns a glGetError code into its constant name for messages; an unlisted code such as 42 gives
 * "GL error 0x2a".
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

public final class GlErrors {
	public static String getErrorString(int error) {
		switch (error) {
		case GLES20.GL_INVALID_ENUM: return "GL_INVALID_ENUM";
		case GLES20.GL_INVALID_VALUE: return "GL_INVALID_VALUE";
		case GLES20.GL_INVALID_OPERATION: return "GL_INVALID_OPERATION";
		case GLES20.GL_INVALID_FRAMEBUFFER_OPERATION: return "GL_INVALID_FRAMEBUFFER_OPERATION";
		case GLES20.GL_OUT_OF_MEMORY: return "GL_OUT_OF_MEMORY";
		default: return "GL error 0x" + Integer.toHexString(error);
		}
	}
}
