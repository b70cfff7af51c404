/*
 * Depth functions that Material applies; Material checks for NONE and disables the test instead of
 * passing GL_ALWAYS.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

/**
 * Depth comparison functions. NONE turns the depth test off.
 */
public enum DepthTest {
	NONE(GLES20.GL_ALWAYS), LEQUAL(GLES20.GL_LEQUAL);
	
	public final int glValue;
	
	DepthTest(int glValue) {
		this.glValue = glValue;
	}
}
