/*
 * Attribute kinds that key the maps in Mesh and Material; size is the float count passed to
 * glVertexAttribPointer.
 */
package ru.raltavel.anogl;

/**
 * Vertex attributes a mesh may hold, with their component counts.
 */
public enum VertexAttribute {
	POSITION(3), NORMAL(3), TANGENT(3), TEXCOORD(2);
	
	public final int size;
	
	VertexAttribute(int size) {
		this.size = size;
	}
}
