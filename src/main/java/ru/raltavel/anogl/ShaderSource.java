/*
 * Asset path of the bundled shader, in the form RenderContext.loadShader takes.
 */
package ru.raltavel.anogl;

/**
 * Asset paths of the engine's own shaders.
 */
public interface ShaderSource {
	String shadeless_glsl = "Shaders/Shadeless.glsl";
}
