/*
 * Copies vertex and index arrays into native-order direct buffers and draws them as triangles with
 * a given Material. Each draw binds either buffer objects or client arrays, according to the
 * static vboEnabled flag. It enables only the attributes that both the mesh and the material know,
 * issues glDrawElements over every index, then disables the material's arrays again.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.EnumMap;
import java.util.Map;

import ru.raltavel.anogl.fix.GLES20v9;

/**
 * Indexed triangle list. Stride and attribute offsets are counted in floats.
 */
public class Mesh {
	/** Draw from buffer objects (made on first draw) instead of client arrays */
	public static boolean vboEnabled;
	
	final FloatBuffer vertices;
	final ShortBuffer indices;
	final int stride;
	final EnumMap<VertexAttribute, Integer> offsets;
	/** Vertex and index buffer objects, null until drawn with vboEnabled */
	private int[] buffers;
	
	public Mesh(float[] vertexData, short[] indices, int stride, EnumMap<VertexAttribute, Integer> offsets) {
		// GL reads client arrays from native memory, so the data goes into direct, native-order
		// buffers sized at 4 bytes per float and 2 per short.
		this.vertices = ByteBuffer.allocateDirect(vertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		this.vertices.put(vertexData);
		this.indices = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		this.indices.put(indices);
		this.stride = stride;
		this.offsets = offsets;
	}
	
	/**
	 * Feeds the attributes that both this mesh has and the material bound.
	 */
	public void draw(Material material) {
		if (vboEnabled && buffers == null) {
			buffers = new int[2];
			GLES20.glGenBuffers(2, buffers, 0);
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[0]);
			// position(0) rewinds the buffer after put or an earlier draw moved its position, so
			// the upload starts from the first element.
			GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertices.capacity() * 4, vertices.position(0), GLES20.GL_STATIC_DRAW);
			GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, buffers[1]);
			GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indices.capacity() * 2, indices.position(0), GLES20.GL_STATIC_DRAW);
		}
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboEnabled ? buffers[0] : 0);
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, vboEnabled ? buffers[1] : 0);
		
		for (Map.Entry<VertexAttribute, Integer> binding : material.attributes.entrySet()) {
			Integer offset = offsets.get(binding.getKey());
			if (offset != null) {
				int location = binding.getValue();
				int size = binding.getKey().size;
				GLES20.glEnableVertexAttribArray(location);
				if (vboEnabled) {
					// Stride and offset are counted in floats, so they are scaled to bytes; for
					// example, stride 11 and texcoord offset 6 give 44 and 24.
					GLES20v9.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, stride * 4, offset * 4);
				} else {
					vertices.position(offset);
					GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, stride * 4, vertices);
				}
			}
		}
		
		if (vboEnabled) {
			// With buffer objects, the index argument is a byte offset of zero into the bound
			// element buffer.
			GLES20v9.glDrawElements(GLES20.GL_TRIANGLES, indices.capacity(), GLES20.GL_UNSIGNED_SHORT, 0);
		} else {
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.capacity(), GLES20.GL_UNSIGNED_SHORT, indices.position(0));
		}
		
		// An array left enabled would be read by the next draw, whatever its program.
		for (Integer location : material.attributes.values()) {
			GLES20.glDisableVertexAttribArray(location);
		}
	}
}
