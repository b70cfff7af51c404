/*
 * Names the framebuffer colour attachment slot that Updater.attach binds textures to.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

public enum ColorAttachPoint {
	COLOR(GLES20.GL_COLOR_ATTACHMENT0);
	
	public final int glValue;
	
	ColorAttachPoint(int glValue) {
		this.glValue = glValue;
	}
}
