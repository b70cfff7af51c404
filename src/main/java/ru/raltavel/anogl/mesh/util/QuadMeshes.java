package ru.raltavel.anogl.mesh.util;

import java.util.EnumMap;

import ru.raltavel.anogl.Mesh;
import ru.raltavel.anogl.VertexAttribute;

public final class QuadMeshes {
	public static Mesh createQuad(float width, float height) {
		return createQuad(width, height, 1, 1);
	}
	
	/**
	 * Quad centred at the origin in the XY plane with normal +Z. nose and tail set the U and V
	 * extent, so width 2 spans x from -1 to 1.
	 */
	public static Mesh createQuad(float width, float height, float nose, float tail) {
		float[] vdata = {
				-0.5f * width,  -0.5f * height, 0, 0,0,1, 0,tail,
				 0.5f * width,  -0.5f * height, 0, 0,0,1, nose,tail,
				 0.5f * width,   0.5f * height, 0, 0,0,1, nose,0,
				-0.5f * width,   0.5f * height, 0, 0,0,1, 0,0
		};
		
		// Triangles 0,1,2 and 0,2,3. Entries 0 and 3 keep the default 0.
		short[] ids = new short[6];
		ids[1] = 1;
		ids[2] = 2;
		ids[4] = 2;
		ids[5] = 3;
		
		EnumMap indices = new EnumMap(VertexAttribute.class);
		indices.put(VertexAttribute.POSITION, 0);
		indices.put(VertexAttribute.NORMAL, 3);
		indices.put(VertexAttribute.TEXCOORD, 6);
		
		// Stride of 8 floats: position at 0, normal at 3, texcoord at 6.
		return new Mesh(vdata, ids, 8, indices);
	}
}
