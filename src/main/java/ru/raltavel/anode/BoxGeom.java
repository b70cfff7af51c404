/*
 * Marker type for box-shaped geoms; it adds nothing to Geom.
 */
package ru.raltavel.anode;

public interface BoxGeom extends Geom {
}
