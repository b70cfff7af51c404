/*
 * Contract for turning an input stream into a Mesh, with read failures reported as IOException.
 */
package ru.raltavel.anogl.mesh.util;

import java.io.IOException;
import java.io.InputStream;

import ru.raltavel.anogl.Mesh;

public interface MeshLoader {
	Mesh load(InputStream inputStream) throws IOException;
}
