/*
 * Immutable set of min and mag filters and S and T wrap modes. apply writes all four to whatever
 * texture is bound to GL_TEXTURE_2D, so callers must bind first; the Texture constructor does this
 * before RenderContext and Texture2D call it.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

/**
 * Texture filtering and wrapping, applied to the bound 2D texture.
 */
public class SamplerState {
	final MinFilter minFilter;
	final MagFilter magFilter;
	final WrapMode wrapS, wrapT;
	
	public SamplerState(MinFilter minFilter, MagFilter magFilter, WrapMode wrapS, WrapMode wrapT) {
		this.minFilter = minFilter;
		this.magFilter = magFilter;
		this.wrapS = wrapS;
		this.wrapT = wrapT;
	}
	
	void apply() {
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, minFilter.glValue);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, magFilter.glValue);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrapS.glValue);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrapT.glValue);
	}
}
