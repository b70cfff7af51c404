/*
 * Magnification filters a SamplerState can set; only linear filtering is offered.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

public enum MagFilter {
	LINEAR(GLES20.GL_LINEAR);
	
	public final int glValue;
	
	MagFilter(int glValue) {
		this.glValue = glValue;
	}
}
