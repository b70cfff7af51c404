/*
 * Owns one GL renderbuffer name; allocate gives it storage of a format and size and leaves no
 * renderbuffer bound, and release deletes it.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

/**
 * GL renderbuffer, e.g. the depth attachment of an {@link Updater}.
 */
public class Renderbuffer {
	public final int id;
	
	public Renderbuffer() {
		int[] ids = new int[1];
		GLES20.glGenRenderbuffers(1, ids, 0);
		id = ids[0];
	}
	
	public void allocate(RenderbufferFormat format, int width, int height) {
		GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, id);
		GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, format.glValue, width, height);
		GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
	}
	
	public void release() {
		// The id stays set after release, so the object must not be used again.
		GLES20.glDeleteRenderbuffers(1, new int[] {id}, 0);
	}
}
