/*
 * Callback through which an Updater adjusts its private camera copy before drawing.
 */
package ru.raltavel.anogl;

/**
 * Sets up an {@link Updater}'s copy of the scene's camera before each of its passes.
 */
public interface CameraConfigurator {
	void configure(Camera camera);
}
