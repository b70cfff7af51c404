/*
 * Holds a camera's view, projection and combined matrices, plus eye position, clear colour, scene
 * time and render order. The look-at, identity, perspective and orthographic setters write only
 * the view or projection matrix, so update() must be called after them for viewProjectionMatrix to
 * catch up. set() copies another camera's state into this camera's own arrays, which is how
 * Updater makes a per-pass copy.
 */
package ru.raltavel.anogl;

import android.opengl.Matrix;

import ru.raltavel.anvma.Vector3;

/**
 * Camera. Holds the view and projection matrices; {@link #update()} combines them.
 */
public class Camera {
	/** Renderables draw only when their priority equals this order */
	public int renderOrder = 1;
	public float[] viewMatrix = new float[16];
	public float[] projectionMatrix = new float[16];
	/** Projection × view, recomputed by {@link #update()} */
	public float[] viewProjectionMatrix = new float[16];
	/** The eye position */
	public Vector3 position = Vector3.ZERO;
	/** Clear colour (rgba) */
	public float[] clearColor = {0, 0, 0, 1};
	/** Scene time in seconds */
	public float time;
	
	public Camera() {
		loadIdentity();
		Matrix.setIdentityM(projectionMatrix, 0);
		update();
	}
	
	/** Copies every setting of another camera. */
	public void set(Camera camera) {
		renderOrder = camera.renderOrder;
		System.arraycopy(camera.viewMatrix, 0, viewMatrix, 0, 16);
		System.arraycopy(camera.projectionMatrix, 0, projectionMatrix, 0, 16);
		System.arraycopy(camera.viewProjectionMatrix, 0, viewProjectionMatrix, 0, 16);
		// The position reference is shared rather than copied; setLookAt and loadIdentity replace
		// the reference instead of changing its fields.
		position = camera.position;
		System.arraycopy(camera.clearColor, 0, clearColor, 0, 4);
		time = camera.time;
	}
	
	public void setLookAt(float eyeX, float eyeY, float eyeZ, float centerX, float centerY, float centerZ,
			float upX, float upY, float upZ) {
		Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
		position = new Vector3(eyeX, eyeY, eyeZ);
	}
	
	/** Resets the view matrix: the eye at the origin looking down -Z. */
	public void loadIdentity() {
		Matrix.setIdentityM(viewMatrix, 0);
		position = Vector3.ZERO;
	}
	
	public void setPerspective(float fov, float aspect, float near, float far) {
		Matrix.perspectiveM(projectionMatrix, 0, fov, aspect, near, far);
	}
	
	/** The scale is the vertical size of the view volume. */
	public void setOrthographic(float scale, float aspect, float near, float far) {
		// Example: scale 10 and aspect 1.5 give h 5 and w 7.5, so the volume spans -7.5 to 7.5
		// across and -5 to 5 vertically.
		float h = 0.5f * scale, w = h * aspect;
		Matrix.orthoM(projectionMatrix, 0, -w, w, -h, h, near, far);
	}
	
	public void update() {
		Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
	}
}
