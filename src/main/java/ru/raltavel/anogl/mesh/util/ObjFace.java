/*
 * Plain holder for one parsed face: its owning parser, an attribute map, vertex indices and an
 * index field.
 */
package ru.raltavel.anogl.mesh.util;

import java.util.EnumMap;

import ru.raltavel.anogl.VertexAttribute;

class ObjFace {
	final MeshParser owner;
	
	EnumMap attributes;
	int[] indices;
	int index;
	
	ObjFace(MeshParser owner) {
		this.owner = owner;
		this.attributes = new EnumMap(VertexAttribute.class);
	}
}
