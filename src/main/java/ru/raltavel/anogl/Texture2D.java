/*
 * Allocates uninitialised storage of the given size on the texture the superclass just bound,
 * after applying the sampler; passing null data leaves the contents undefined until something
 * renders into them.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

/**
 * Empty texture of a given size, to render into.
 */
public class Texture2D extends Texture {
	public final int width, height;
	
	public Texture2D(int width, int height, PixelFormat format, PixelType type, SamplerState sampler) {
		this.width = width;
		this.height = height;
		sampler.apply();
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format.glValue, width, height, 0, format.glValue, type.glValue, null);
	}
}
