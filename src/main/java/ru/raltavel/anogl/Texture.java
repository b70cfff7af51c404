/*
 * Wraps a generated GL texture name; subclasses and loaders rely on it staying bound after
 * construction so they can upload image data.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

/**
 * A GL texture. The constructor creates the texture object and leaves it bound to
 * GL_TEXTURE_2D, ready for its image.
 */
public class Texture {
	/** GL texture name */
	public int id;
	
	public Texture() {
		int[] ids = new int[1];
		GLES20.glGenTextures(1, ids, 0);
		id = ids[0];
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
	}
}
