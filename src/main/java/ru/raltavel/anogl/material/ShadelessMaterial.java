/*
 * Unlit textured material that loads the shadeless shader through the RenderContext and binds one
 * texture to sBaseMap. It also binds the position and texture-coordinate attributes. Per draw it
 * uploads only the combined model-view-projection matrix.
 */
package ru.raltavel.anogl.material;

import android.opengl.GLES20;
import android.opengl.Matrix;

import ru.raltavel.anogl.Camera;
import ru.raltavel.anogl.RenderContext;
import ru.raltavel.anogl.ShaderSource;
import ru.raltavel.anogl.Material;
import ru.raltavel.anogl.Texture;
import ru.raltavel.anogl.VertexAttribute;

public class ShadelessMaterial extends Material {
	/**
	 * Scratch buffer reused on every applyUniforms call to avoid allocating per draw.
	 */
	private float[] mvpMatrix = new float[16];
	private int mvpLocation;
	
	public ShadelessMaterial(RenderContext renderContext, Texture texture) {
		super(renderContext.loadShader(ShaderSource.shadeless_glsl));
		setTexture(texture, "sBaseMap");
		bindAttribute(VertexAttribute.POSITION, "aPosition");
		bindAttribute(VertexAttribute.TEXCOORD, "aTexCoord");
		// The location is looked up once here, so applyUniforms does no lookup per draw.
		mvpLocation = program.getUniformLocation("uWorldViewProjMatrix");
	}
	
	public ShadelessMaterial(RenderContext renderContext, String texturePath) {
		this(renderContext, renderContext.loadTexture(texturePath));
	}
	
	@Override
	public void applyUniforms(float[] modelViewMatrix, Camera camera) {
		// multiplyMM forms viewProjection × modelView, so each vertex is transformed by the
		// model-view matrix first.
		Matrix.multiplyMM(mvpMatrix, 0, camera.viewProjectionMatrix, 0, modelViewMatrix, 0);
		GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);
	}
}
