/*
 * Texture pixel formats that Texture2D passes as both internal and upload format.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

public enum PixelFormat {
	RGB(GLES20.GL_RGB);
	
	public final int glValue;
	
	PixelFormat(int glValue) {
		this.glValue = glValue;
	}
}
