/*
 * Marker type for contact joints; it adds nothing to Joint.
 */
package ru.raltavel.anode;

public interface ContactJoint extends Joint {
}
