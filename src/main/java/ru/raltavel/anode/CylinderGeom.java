/*
 * Marker type for cylinder geoms; it adds nothing to Geom.
 */
package ru.raltavel.anode;

public interface CylinderGeom extends Geom {
}
