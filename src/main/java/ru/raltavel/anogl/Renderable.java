/*
 * Base drawable that pairs a mesh with a material. Its parent queue writes worldMatrix through
 * place before drawing, and draw skips any camera whose renderOrder differs from priority.
 * DepthComparator reads group and depth as sort keys.
 */
package ru.raltavel.anogl;

import android.opengl.Matrix;

/**
 * A mesh drawn with a material. It draws only for cameras whose render order equals its priority.
 */
public class Renderable {
	protected Mesh mesh;
	protected Material material;
	protected int priority = 1;
	/** Groups are drawn in ascending order */
	protected int group;
	/** Distance from the eye, set by the parent queue's updateDepths */
	protected float depth;
	/** World transform, set by the parent queue */
	protected float[] worldMatrix = new float[16];
	
	public Renderable() {
		Matrix.setIdentityM(worldMatrix, 0);
	}
	
	public void setMesh(Mesh mesh) {
		this.mesh = mesh;
	}
	
	public void setMaterial(Material material) {
		this.material = material;
	}
	
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public void setGroup(int group) {
		this.group = group;
	}
	
	public void update(float elapsedTime) {}
	
	/** Sets the world transform from the parent's; a plain renderable has no transform of its own. */
	void place(float[] parentMatrix) {
		System.arraycopy(parentMatrix, 0, worldMatrix, 0, 16);
	}
	
	public void draw(Camera camera) {
		if (priority == camera.renderOrder) {
			// The material must be set before a matching camera draws; Material.draw uses the
			// world matrix that place wrote just before.
			material.draw(mesh, worldMatrix, camera);
		}
	}
}
