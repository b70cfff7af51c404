/*
 * Callback through which SceneView's renderer hands a fresh RenderContext to the app.
 */
package ru.raltavel.anogl;

/**
 * Told on the GL thread when a new context exists; builds the scene and sets it on the view.
 */
public interface SceneListener {
	void onContextCreated(RenderContext context);
}
