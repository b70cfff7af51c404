/*
 * Holds two constant angles, 20 and 50 degrees, stored as radians in floats.
 */
package ru.raltavel.treasurewallpaper.physics;

public interface Angles
{
	float LOW_ANGLE	= (float)Math.toRadians(20);
	float HIGH_ANGLE = (float)Math.toRadians(50);
}
