/*
 * Names the framebuffer depth attachment slot that Updater.attach binds renderbuffers to.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

public enum DepthAttachPoint {
	DEPTH(GLES20.GL_DEPTH_ATTACHMENT);
	
	public final int glValue;
	
	DepthAttachPoint(int glValue) {
		this.glValue = glValue;
	}
}
