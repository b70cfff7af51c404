/*
 * Parses an ASCII PLY stream into a Mesh. The header gives the vertex and face counts and the
 * order of the float properties. Vertex lines are read into an interleaved array of eleven floats
 * per vertex, and triangle faces into a short index array. Tangents from MeshTangents then fill
 * floats 8 to 10 of each vertex before the Mesh is built, and any parse error surfaces as an
 * IOException.
 */
package ru.raltavel.anogl.mesh.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import ru.raltavel.anogl.Mesh;
import ru.raltavel.anogl.VertexAttribute;

/**
 * Reads ASCII PLY triangle meshes with float vertex properties x, y, z, nx, ny, nz, s, t (in any
 * order) and adds tangents. Vertices are stored as position, normal, texcoord, tangent.
 */
public class MeshParser implements MeshLoader {
	private static final String[] COLUMNS = {"x", "y", "z", "nx", "ny", "nz", "s", "t"};
	private static final int STRIDE = 11;
	
	@Override
	public Mesh load(InputStream inputStream) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "US-ASCII"));
		if (!readLine(reader).equals("ply") || !readLine(reader).equals("format ascii 1.0")) {
			throw new IOException("Not an ASCII PLY file");
		}
		
		try {
			int vertexCount = 0, faceCount = 0;
			List<String> properties = new ArrayList<String>();
			String[] words;
			// Any element line other than vertex sets faceCount; if there are several, the last
			// one wins.
			while (!(words = readLine(reader).split(" "))[0].equals("end_header")) {
				if (words[0].equals("element")) {
					if (words[1].equals("vertex")) {
						vertexCount = Integer.parseInt(words[2]);
					} else {
						faceCount = Integer.parseInt(words[2]);
					}
				} else if (words[0].equals("property") && words[1].equals("float")) {
					properties.add(words[2]);
				}
			}
			
			int[] columns = new int[COLUMNS.length];
			for (int i = 0; i < COLUMNS.length; i++) {
				// columns maps each wanted property to its position on a vertex line; for example,
				// with header order x y z s t nx ny nz, s is column 3.
				columns[i] = properties.indexOf(COLUMNS[i]);
				if (columns[i] < 0) {
					throw new IOException("No vertex property " + COLUMNS[i]);
				}
			}
			
			float[] vdata = new float[vertexCount * STRIDE];
			for (int v = 0; v < vertexCount; v++) {
				words = readLine(reader).trim().split(" +");
				for (int i = 0; i < COLUMNS.length; i++) {
					// Only the first eight floats of each vertex are filled here, in COLUMNS
					// order, leaving slots 8 to 10 at zero for the tangent.
					vdata[v * STRIDE + i] = Float.parseFloat(words[columns[i]]);
				}
			}
			
			short[] indices = new short[faceCount * 3];
			for (int f = 0; f < faceCount; f++) {
				words = readLine(reader).trim().split(" +");
				if (!words[0].equals("3")) {
					throw new IOException("Not a triangle: face " + f);
				}
				for (int i = 0; i < 3; i++) {
					// Only the three indices after the leading count are read; any extra words on
					// the line are ignored.
					indices[f * 3 + i] = (short) Integer.parseInt(words[i + 1]);
				}
			}
			
			EnumMap<VertexAttribute, Integer> offsets = new EnumMap<VertexAttribute, Integer>(VertexAttribute.class);
			offsets.put(VertexAttribute.POSITION, 0);
			offsets.put(VertexAttribute.NORMAL, 3);
			offsets.put(VertexAttribute.TEXCOORD, 6);
			offsets.put(VertexAttribute.TANGENT, 8);
			
			float[] tangents = MeshTangents.computeTangents(vdata, indices, STRIDE, offsets);
			for (int v = 0; v < vertexCount; v++) {
				// computeTangents returns three floats per vertex, which are copied into slots 8
				// to 10 to match the TANGENT offset.
				System.arraycopy(tangents, v * 3, vdata, v * STRIDE + 8, 3);
			}
			return new Mesh(vdata, indices, STRIDE, offsets);
		} catch (RuntimeException e) {
			// bad numbers, short lines, out-of-range indices
			throw new IOException("Malformed PLY file", e);
		}
	}
	
	private static String readLine(BufferedReader reader) throws IOException {
		String line = reader.readLine();
		if (line == null) {
			throw new IOException("Unexpected end of PLY file");
		}
		return line;
	}
}
