/*
 * Per-pixel data types for Texture2D storage; 5_6_5 packs RGB into sixteen bits.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

public enum PixelType {
	UNSIGNED_SHORT_5_6_5(GLES20.GL_UNSIGNED_SHORT_5_6_5);
	
	public final int glValue;
	
	PixelType(int glValue) {
		this.glValue = glValue;
	}
}
