/*
 * Material for the background glow: it runs the Blur program over the texture registered as
 * "ShineMap", tints it with the shared shine colour and blends additively.
 */
package ru.raltavel.treasurewallpaper.scene.shaders;

import android.opengl.GLES20;

import ru.raltavel.anogl.BlendMode;
import ru.raltavel.anogl.Camera;
import ru.raltavel.anogl.Color;
import ru.raltavel.anogl.DepthTest;
import ru.raltavel.anogl.Material;
import ru.raltavel.anogl.RenderContext;
import ru.raltavel.anogl.VertexAttribute;
import ru.raltavel.treasurewallpaper.scene.RenderState;

/**
 * Шейдер для свечения фона.
 */
public class GlowShader extends Material
{
	private Color			shineColor	= RenderState.SHINE_COLOR;
	private int				shineColorLocation;
	
	public GlowShader(RenderContext context)
	{
		super(context.loadShader("Shaders/Blur.glsl"));
		
		setTexture(context.getTexture("ShineMap"), "sShineMap");
		bindAttribute(VertexAttribute.POSITION, "aPosition");
		
		shineColorLocation = program.getUniformLocation("uShineColor");
		
		// With no depth test, no depth write and additive blending, the glow brightens what is
		// already drawn without hiding it or blocking later draws.
		depthTest = DepthTest.NONE;
		depthWrite = false;
		blendMode = BlendMode.ADD;
	}
	
	@Override
	protected void applyUniforms(float[] worldMatrix, Camera camera)
	{
		// Only the colour is uploaded; worldMatrix and camera go unused here.
		GLES20.glUniform4fv(shineColorLocation, 1, shineColor.rgba, 0);
	}
}
