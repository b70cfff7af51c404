/*
 * Storage formats for Renderbuffer.allocate; sixteen-bit depth serves as a depth attachment.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

public enum RenderbufferFormat {
	DEPTH_COMPONENT16(GLES20.GL_DEPTH_COMPONENT16);
	
	public final int glValue;
	
	RenderbufferFormat(int glValue) {
		this.glValue = glValue;
	}
}
