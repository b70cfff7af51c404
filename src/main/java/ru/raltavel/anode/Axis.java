/*
 * Names the three coordinate axes; OdeBody.setCylinderMass takes one as the cylinder's long axis.
 */
package ru.raltavel.anode;

public enum Axis {
    AXIS_X, AXIS_Y, AXIS_Z
}
