/*
 * Marker type for simple spaces; it adds nothing to Space.
 */
package ru.raltavel.anode;

public interface SimpleSpace extends Space {
}
