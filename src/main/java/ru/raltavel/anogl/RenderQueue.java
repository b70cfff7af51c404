/*
 * A Renderable that owns a list of children and a local transform built from its position and
 * rotation. Before collect, updateDepths or draw runs, the queue's own worldMatrix must already be
 * set by its parent's place; each of these methods then places every child from it. updateDepths
 * measures each child's origin against the eye, so that sort, through DepthComparator, orders
 * children far to near within each group.
 */
package ru.raltavel.anogl;

import android.opengl.Matrix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.raltavel.anvma.Quaternion;
import ru.raltavel.anvma.Vector3;

/**
 * A group of renderables and queues drawn under the queue's own transform. A child's world
 * transform is the queue's world transform × the child's own.
 */
public class RenderQueue extends Renderable {
	protected List<Renderable> children = new ArrayList<Renderable>();
	/** The queue's own transform: translation × rotation */
	protected float[] transform = new float[16];
	protected Vector3 position = Vector3.ZERO;
	protected Quaternion rotation = Quaternion.IDENTITY;
	
	private static final DepthComparator comparator = new DepthComparator();
	
	public RenderQueue() {
		Matrix.setIdentityM(transform, 0);
	}
	
	public void add(Renderable renderable) {
		children.add(renderable);
	}
	
	public void clear() {
		children.clear();
	}
	
	public void sort() {
		Collections.sort(children, comparator);
	}
	
	@Override
	public void update(float elapsedTime) {
		for (int i = 0, count = children.size(); i < count; i++) {
			children.get(i).update(elapsedTime);
		}
	}
	
	public void setPosition(Vector3 position) {
		this.position = position;
		updateTransform();
	}
	
	public void setRotation(Quaternion rotation) {
		this.rotation = rotation;
		updateTransform();
	}
	
	public void translate(float x, float y, float z) {
		setPosition(new Vector3(position.x + x, position.y + y, position.z + z));
	}
	
	private void updateTransform() {
		Matrix.setIdentityM(transform, 0);
		Matrix.translateM(transform, 0, position.x, position.y, position.z);
		float[] angleAxis = rotation.toAxisAngle();
		// The array is passed to rotateM as angle, then axis x, y, z. Because the rotation is
		// applied after the translation, the queue turns about its own position.
		Matrix.rotateM(transform, 0, angleAxis[0], angleAxis[1], angleAxis[2], angleAxis[3]);
	}
	
	@Override
	void place(float[] parentMatrix) {
		Matrix.multiplyMM(worldMatrix, 0, parentMatrix, 0, transform, 0);
	}
	
	/** Adds the children to the list. */
	public void collect(List<Renderable> list) {
		for (int i = 0, count = children.size(); i < count; i++) {
			Renderable child = children.get(i);
			child.place(worldMatrix);
			list.add(child);
		}
	}
	
	/** Sets each child's depth to its distance from the eye. */
	public void updateDepths(Vector3 eye) {
		for (int i = 0, count = children.size(); i < count; i++) {
			Renderable child = children.get(i);
			child.place(worldMatrix);
			float[] m = child.worldMatrix;
			// Indices 12 to 14 hold the translation column of a column-major matrix; for example,
			// a child at (3, 4, 0) with the eye at the origin gets depth 5.
			float dx = m[12] - eye.x, dy = m[13] - eye.y, dz = m[14] - eye.z;
			child.depth = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
		}
	}
	
	/** Draws the children whatever the queue's own priority. */
	@Override
	public void draw(Camera camera) {
		for (int i = 0, count = children.size(); i < count; i++) {
			Renderable child = children.get(i);
			child.place(worldMatrix);
			child.draw(camera);
		}
	}
}
