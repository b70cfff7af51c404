/*
 * Opaque colour stored as an rgba array with alpha fixed at one.
 */
package ru.raltavel.anogl;

public class Color {
	/** Red, green, blue and alpha (always 1) */
	public final float[] rgba;
	
	public Color(float r, float g, float b) {
		rgba = new float[] {r, g, b, 1};
	}
}
