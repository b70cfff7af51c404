/*
 * Texture coordinate wrap modes a SamplerState can set for S and T.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

public enum WrapMode {
	CLAMP_TO_EDGE(GLES20.GL_CLAMP_TO_EDGE), REPEAT(GLES20.GL_REPEAT);
	
	public final int glValue;
	
	WrapMode(int glValue) {
		this.glValue = glValue;
	}
}
