/*
 * Marker type for plane geoms; it adds nothing to Geom.
 */
package ru.raltavel.anode;

public interface PlaneGeom extends Geom {}
