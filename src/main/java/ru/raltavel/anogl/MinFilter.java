/*
 * Minification filters for SamplerState; RenderContext builds mipmaps only for
 * LINEAR_MIPMAP_LINEAR.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

public enum MinFilter {
	LINEAR(GLES20.GL_LINEAR), LINEAR_MIPMAP_LINEAR(GLES20.GL_LINEAR_MIPMAP_LINEAR);
	
	public final int glValue;
	
	MinFilter(int glValue) {
		this.glValue = glValue;
	}
}
