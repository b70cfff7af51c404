/*
 * Maps each blend mode to the factor pair Material passes to glBlendFunc; ADD uses one and one, so
 * source and destination colours sum.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

/**
 * Blend functions as glBlendFunc source and destination factors.
 */
public enum BlendMode {
	ADD(GLES20.GL_ONE, GLES20.GL_ONE);
	
	public final int srcFactor, dstFactor;
	
	BlendMode(int srcFactor, int dstFactor) {
		this.srcFactor = srcFactor;
		this.dstFactor = dstFactor;
	}
}
