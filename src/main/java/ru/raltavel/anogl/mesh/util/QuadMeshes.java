package ru.raltavel.anogl.mesh.util;

import java.util.EnumMap;

import ru.raltavel.anogl.Mesh;
import ru.raltavel.anogl.VertexAttribute;

public final class QuadMeshes {
	public static Mesh createQuad(float width, float height) {
		return createQuad(width, height, 1, 1);
	}
	
	/**
	 * Quad centred at the origin in the XY plane with normal +Z. maxU and maxV set the U and V
	 * extent, so width 2 spans x from -1 to 1.
	 */
	public static Mesh createQuad(float width, float height, float maxU, float maxV) {
		float[] vdata = {
				-0.5f * width,  -0.5f * height, 0, 0,0,1, 0,maxV,
				 0.5f * width,  -0.5f * height, 0, 0,0,1, maxU,maxV,
				 0.5f * width,   0.5f * height, 0, 0,0,1, maxU,0,
				-0.5f * width,   0.5f * height, 0, 0,0,1, 0,0
		};
		
		// Triangles 0,1,2 and 0,2,3. Entries 0 and 3 keep the default 0.
		short[] indices = new short[6];
		indices[1] = 1;
		indices[2] = 2;
		indices[4] = 2;
		indices[5] = 3;
		
		EnumMap<VertexAttribute, Integer> offsets = new EnumMap<VertexAttribute, Integer>(VertexAttribute.class);
		offsets.put(VertexAttribute.POSITION, 0);
		offsets.put(VertexAttribute.NORMAL, 3);
		offsets.put(VertexAttribute.TEXCOORD, 6);
		
		// Stride of 8 floats: position at 0, normal at 3, texcoord at 6.
		return new Mesh(vdata, indices, 8, offsets);
	}
}
