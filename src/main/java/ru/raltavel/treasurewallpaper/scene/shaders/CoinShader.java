/*
 * Material for the coin surface pass: it loads the coin program, binds a normal-map texture and
 * four vertex attributes, and looks up three uniform locations once. On each draw applyUniforms
 * builds the world-view and world-view-projection matrices from the object's world matrix and the
 * camera and uploads them along with the shared shine colour.
 */
package ru.raltavel.treasurewallpaper.scene.shaders;

import android.opengl.GLES20;
import android.opengl.Matrix;

import ru.raltavel.anogl.Camera;
import ru.raltavel.anogl.Color;
import ru.raltavel.anogl.Material;
import ru.raltavel.anogl.RenderContext;
import ru.raltavel.anogl.VertexAttribute;
import ru.raltavel.treasurewallpaper.scene.RenderState;

/**
 * Шейдер для монеты.
 */
public class CoinShader extends Material
{
	/**
	 * Scratch matrices reused on every applyUniforms call, so no array is allocated per draw.
	 */
	private float[]			worldViewBuffer = new float[16];
	private float[]			worldViewProjBuffer = new float[16];
	private Color			shineColor = RenderState.SHINE_COLOR;
	private int				worldViewMatrixLocation;
	private int				worldViewProjMatrixLocation;
	private int				shineColorLocation;
	
	public CoinShader(RenderContext context, String normalMapName)
	{
		super(context.loadShader("Shaders/Coin.glsl"));
		
		// normalMapName is an asset path; getTexture loads and registers it on first use. Coin
		// passes its texture argument here.
		setTexture(context.getTexture(normalMapName), "sNormalMap");
		bindAttribute(VertexAttribute.POSITION, "aPosition");
		bindAttribute(VertexAttribute.NORMAL, "aNormal");
		// Tangents are bound next to normals because sampling a normal map needs a tangent frame
		// per vertex.
		bindAttribute(VertexAttribute.TANGENT, "aTangent");
		bindAttribute(VertexAttribute.TEXCOORD, "aTexCoord");
		
		worldViewMatrixLocation = program.getUniformLocation("uWorldViewMatrix");
		worldViewProjMatrixLocation = program.getUniformLocation("uWorldViewProjMatrix");
		shineColorLocation = program.getUniformLocation("uShineColor");
	}
	
	@Override
	public void applyUniforms(float[] worldMatrix, Camera camera)
	{
		// Применяем "мировую вид" матрицу.
		
		Matrix.multiplyMM(worldViewBuffer, 0, camera.viewMatrix, 0, worldMatrix, 0);
		GLES20.glUniformMatrix4fv(worldViewMatrixLocation, 1, false, worldViewBuffer, 0);
		
		// Применяем "мировую-вид-проекция" матрицу.
		
		Matrix.multiplyMM(worldViewProjBuffer, 0, camera.viewProjectionMatrix, 0, worldMatrix, 0);
		GLES20.glUniformMatrix4fv(worldViewProjMatrixLocation, 1, false, worldViewProjBuffer, 0);
		
		// Применяем цвет блеска.
		
		GLES20.glUniform4fv(shineColorLocation, 1, shineColor.rgba, 0);
	}
}
