/*
 * Material for the coin's shine pass: it uploads the same two matrices and shine colour as
 * CoinShader, but uses the CoinShine program, binds no texture and feeds only positions and
 * normals.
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
 * Шейдер для блеска монеты.
 */
public class CoinShineShader extends Material
{
	private float[] worldViewBuffer = new float[16];
	private float[] worldViewProjBuffer = new float[16];
	private Color shineColor = RenderState.SHINE_COLOR;
	private int worldViewMatrixLocation;
	private int worldViewProjMatrixLocation;
	private int shineColorLocation;
	
	public CoinShineShader(RenderContext context)
	{
		super(context.loadShader("Shaders/CoinShine.glsl"));
		
		// Only position and normal are bound; unlike CoinShader, this pass takes no texture
		// coordinates or tangents.
		bindAttribute(VertexAttribute.POSITION, "aPosition");
		bindAttribute(VertexAttribute.NORMAL, "aNormal");
		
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
