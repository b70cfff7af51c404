/*
 * Offscreen pass that owns a framebuffer with a colour texture and an optional depth renderbuffer,
 * and draws a list of renderables into it. The attach calls and setConfigurator must come before
 * update, which reads the colour texture's size for the viewport and calls the configurator;
 * isComplete or getStatusMessage can check the attachments first. Each update saves the viewport,
 * then clears and draws with a configured copy of the caller's camera. It then restores the
 * default framebuffer, so the main camera is never altered.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

import java.util.List;

/**
 * Framebuffer render target. Each frame it draws the scene's renderables into its attachments with
 * its own copy of the scene's camera, set up by its configurator.
 */
public class Updater {
	private final int framebuffer;
	private Texture2D colorTexture;
	private CameraConfigurator configurator;
	private final Camera camera = new Camera();
	private final int[] viewport = new int[4];
	
	public Updater() {
		int[] ids = new int[1];
		GLES20.glGenFramebuffers(1, ids, 0);
		framebuffer = ids[0];
	}
	
	public void attach(Texture2D texture, ColorAttachPoint attachPoint) {
		colorTexture = texture;
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
		// Each attach binds the framebuffer only for that call and then unbinds it, so the default
		// framebuffer stays current afterwards.
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, attachPoint.glValue, GLES20.GL_TEXTURE_2D, texture.id, 0);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
	}
	
	public void attach(Renderbuffer renderbuffer, DepthAttachPoint attachPoint) {
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
		GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, attachPoint.glValue, GLES20.GL_RENDERBUFFER, renderbuffer.id);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
	}
	
	public void setConfigurator(CameraConfigurator configurator) {
		this.configurator = configurator;
	}
	
	private int getStatus() {
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
		int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		return status;
	}
	
	public boolean isComplete() {
		return getStatus() == GLES20.GL_FRAMEBUFFER_COMPLETE;
	}
	
	public String getStatusMessage() {
		int status = getStatus();
		switch (status) {
		case GLES20.GL_FRAMEBUFFER_COMPLETE: return "GL_FRAMEBUFFER_COMPLETE";
		case GLES20.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT: return "GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT";
		case GLES20.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT: return "GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT";
		case GLES20.GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS: return "GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS";
		case GLES20.GL_FRAMEBUFFER_UNSUPPORTED: return "GL_FRAMEBUFFER_UNSUPPORTED";
		default: return "Framebuffer status 0x" + Integer.toHexString(status);
		}
	}
	
	/**
	 * Draws into the framebuffer, then restores the default framebuffer and the viewport it found.
	 */
	public void update(List<Renderable> renderables, Camera camera) {
		GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
		GLES20.glViewport(0, 0, colorTexture.width, colorTexture.height);
		
		// Copying first keeps the configurator's changes on this pass's camera and leaves the
		// caller's camera untouched.
		this.camera.set(camera);
		configurator.configure(this.camera);
		
		float[] color = this.camera.clearColor;
		GLES20.glClearColor(color[0], color[1], color[2], color[3]);
		// Colour and depth writes are enabled before clearing because glClear honours the write
		// masks, and an earlier material may have turned depth writes off.
		GLES20.glColorMask(true, true, true, true);
		GLES20.glDepthMask(true);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		
		for (int i = 0, count = renderables.size(); i < count; i++) {
			renderables.get(i).draw(this.camera);
		}
		
		// Binding 0 returns to the default framebuffer, on the precondition that the pass began
		// from it.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
	}
	
	public void release() {
		GLES20.glDeleteFramebuffers(1, new int[] {framebuffer}, 0);
	}
}
