/*
 * Abstract base for a shader program with its textures, attribute locations and depth and blend
 * state. draw() binds the program, textures and render state in turn, asks the subclass to set its
 * uniforms, then hands itself to Mesh.draw, which reads the attribute map. setTexture and
 * bindAttribute look up locations on the program, so they are called after it is linked and before
 * drawing.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A program with its textures, attribute bindings and render state.
 */
public abstract class Material {
	public final Program program;
	public DepthTest depthTest = DepthTest.LEQUAL;
	public boolean depthWrite = true;
	/** null draws without blending */
	public BlendMode blendMode;
	
	/** Attribute locations, read by Mesh.draw */
	final EnumMap<VertexAttribute, Integer> attributes = new EnumMap<VertexAttribute, Integer>(VertexAttribute.class);
	/** Textures by sampler location; each gets the texture unit of its place */
	private final Map<Integer, Texture> textures = new LinkedHashMap<Integer, Texture>();
	
	public Material(Program program) {
		this.program = program;
	}
	
	public void setTexture(Texture texture, String sampler) {
		// Entries are keyed by location, so setting a texture for the same sampler again replaces
		// the old one; the LinkedHashMap keeps insertion order, which fixes each sampler's unit.
		textures.put(program.getUniformLocation(sampler), texture);
	}
	
	public void bindAttribute(VertexAttribute attribute, String name) {
		attributes.put(attribute, GLES20.glGetAttribLocation(program.id, name));
	}
	
	public void draw(Mesh mesh, float[] worldMatrix, Camera camera) {
		GLES20.glUseProgram(program.id);
		int unit = 0;
		for (Map.Entry<Integer, Texture> entry : textures.entrySet()) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, entry.getValue().id);
			// Example: with two textures, the first goes to unit 0 and the second to unit 1, and
			// each sampler uniform is told its unit.
			GLES20.glUniform1i(entry.getKey(), unit++);
		}
		
		if (depthTest == DepthTest.NONE) {
			GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		} else {
			GLES20.glEnable(GLES20.GL_DEPTH_TEST);
			GLES20.glDepthFunc(depthTest.glValue);
		}
		GLES20.glDepthMask(depthWrite);
		if (blendMode == null) {
			GLES20.glDisable(GLES20.GL_BLEND);
		} else {
			GLES20.glEnable(GLES20.GL_BLEND);
			GLES20.glBlendFunc(blendMode.srcFactor, blendMode.dstFactor);
		}
		
		applyUniforms(worldMatrix, camera);
		mesh.draw(this);
	}
	
	/** Sets the program's per-draw uniforms; the program is in use. */
	protected abstract void applyUniforms(float[] worldMatrix, Camera camera);
}
