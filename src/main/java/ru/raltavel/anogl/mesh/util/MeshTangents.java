/*
 * Computes one unit tangent per vertex from an interleaved float array. Each triangle's tangent
 * comes from its edge vectors and texture-coordinate deltas and is summed onto its three vertices.
 * Each vertex sum is then made perpendicular to that vertex's normal and normalized. The result is
 * a separate array of three floats per vertex, in vertex order.
 */
package ru.raltavel.anogl.mesh.util;

import java.util.EnumMap;

import ru.raltavel.anogl.VertexAttribute;
import ru.raltavel.anvma.Vector3;

public class MeshTangents {
	/**
	 * attributes gives each attribute's float offset within a vertex of stride floats; positions
	 * and normals read three floats, texcoords two.
	 */
	public static float[] computeTangents(float[] vdata, short[] indices, int stride, EnumMap<VertexAttribute, Integer> attributes) {
		if (!attributes.containsKey(VertexAttribute.POSITION)) {
			throw new RuntimeException("Mesh must contain POSITION attribute");
		}
		if (!attributes.containsKey(VertexAttribute.NORMAL)) {
			throw new RuntimeException("Mesh must contain NORMAL attribute");
		}
		if (!attributes.containsKey(VertexAttribute.TEXCOORD)) {
			throw new RuntimeException("Mesh must contain TEXCOORD attribute");
		}
		
		int vcount = vdata.length / stride;
		float[] tangents = new float[vcount * 3];
		
		// Without indices, vertices are taken as consecutive triples, and vertices past the last
		// full triple get nothing added.
		int tcount = indices != null ? indices.length / 3 : vcount / 3;
		
		int positionIndex = attributes.get(VertexAttribute.POSITION);
		int normalIndex = attributes.get(VertexAttribute.NORMAL);
		int texcoordIndex = attributes.get(VertexAttribute.TEXCOORD);
		
	    for (int i = 0; i < tcount; ++i) {
	    	int i1, i2, i3;
	    	if (indices != null) {
	    		// Masking reads each short as unsigned, so indices up to 65535 reach their
	    		// vertices.
	    		i1 = indices[i * 3 + 0] & 0xFFFF;
	    		i2 = indices[i * 3 + 1] & 0xFFFF;
	    		i3 = indices[i * 3 + 2] & 0xFFFF;
	    	} else {
	    		i1 = i * 3 + 0;
	    		i2 = i * 3 + 1;
	    		i3 = i * 3 + 2;
	    	}
	    	
	        int p10 = i1 * stride + positionIndex;
	        int p20 = i2 * stride + positionIndex;
	        int p30 = i3 * stride + positionIndex;
	        
	        int tc10 = i1 * stride + texcoordIndex;
	        int tc20 = i2 * stride + texcoordIndex;
	        int tc30 = i3 * stride + texcoordIndex;
	        
	        float x1 = vdata[p20 + 0] - vdata[p10 + 0];
	        float x2 = vdata[p30 + 0] - vdata[p10 + 0];
	        
	        float y1 = vdata[p20 + 1] - vdata[p10 + 1];
	        float y2 = vdata[p30 + 1] - vdata[p10 + 1];
	        
	        float z1 = vdata[p20 + 2] - vdata[p10 + 2];
	        float z2 = vdata[p30 + 2] - vdata[p10 + 2];
	        
	        float s1 = vdata[tc20 + 0] - vdata[tc10 + 0];
	        float s2 = vdata[tc30 + 0] - vdata[tc10 + 0];
	        
	        float t1 = vdata[tc20 + 1] - vdata[tc10 + 1];
	        float t2 = vdata[tc30 + 1] - vdata[tc10 + 1];
	        
	        // r is the inverse UV determinant; for s1=1, t1=0, s2=0, t2=1 it is 1, and the tangent
	        // below equals the first edge (x1, y1, z1).
	        float r = 1.0F / (s1 * t2 - s2 * t1);
	        
	        float tx = (t2 * x1 - t1 * x2) * r;
	        float ty = (t2 * y1 - t1 * y2) * r;
	        float tz = (t2 * z1 - t1 * z2) * r;
	        
	        // Adding instead of assigning lets a vertex shared by several triangles accumulate all
	        // their tangents before normalization.
	        tangents[i1 * 3 + 0] += tx;
	        tangents[i1 * 3 + 1] += ty;
	        tangents[i1 * 3 + 2] += tz;
	        
	        tangents[i2 * 3 + 0] += tx;
	        tangents[i2 * 3 + 1] += ty;
	        tangents[i2 * 3 + 2] += tz;
	        
	        tangents[i3 * 3 + 0] += tx;
	        tangents[i3 * 3 + 1] += ty;
	        tangents[i3 * 3 + 2] += tz;
	    }
	    
	    for (int i = 0; i < vcount; ++i) {
	    	float tx = tangents[i * 3 + 0];
	    	float ty = tangents[i * 3 + 1];
	    	float tz = tangents[i * 3 + 2];
	    	
	    	int n0 = i * stride + normalIndex;
	    	float nx = vdata[n0 + 0];
	    	float ny = vdata[n0 + 1];
	    	float nz = vdata[n0 + 2];
	    	
	    	// Gram-Schmidt orthogonalize
	    	float ndott = nx * tx + ny * ty + nz * tz;
	    	// Subtracting the projection onto the normal leaves the tangent perpendicular to it,
	    	// provided the stored normal has unit length.
	    	Vector3 tangent = new Vector3(tx - ndott * nx, ty - ndott * ny, tz - ndott * nz).normalize();
	    	tangents[i * 3 + 0] = tangent.x;
	    	tangents[i * 3 + 1] = tangent.y;
	    	tangents[i * 3 + 2] = tangent.z;
	    }
		
		return tangents;
	}
}
