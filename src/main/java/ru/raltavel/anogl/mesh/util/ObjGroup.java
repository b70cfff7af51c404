/*
 * Group with an index and name that collects faces for its MeshParser; the face list starts empty.
 */
package ru.raltavel.anogl.mesh.util;

import java.util.ArrayList;
import java.util.List;

class ObjGroup {
	final MeshParser owner;
	
	int index;
	String name;
	
	List faces;
	
	ObjGroup(MeshParser owner) {
		this.owner = owner;
		faces = new ArrayList();
	}
}
