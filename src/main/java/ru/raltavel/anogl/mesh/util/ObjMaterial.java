/*
 * Holds a material name plus diffuseMap and normalMap strings, tied to its parser.
 */
package ru.raltavel.anogl.mesh.util;

class ObjMaterial {
	final MeshParser owner;
	
	String name;
	String diffuseMap;
	String normalMap;
	
	ObjMaterial(MeshParser owner) {
		this.owner = owner;
	}
}
