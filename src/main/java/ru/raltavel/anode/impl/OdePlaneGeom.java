/*
 * Creates a native plane geom from the coefficients a, b, c and d, in the parent space or in none
 * when parent is null, and registers it through OdeGeom.
 */
package ru.raltavel.anode.impl;

import ru.raltavel.anode.GeomType;
import ru.raltavel.anode.Ode;
import ru.raltavel.anode.PlaneGeom;

public final class OdePlaneGeom extends OdeGeom implements PlaneGeom {

    public OdePlaneGeom(OdeWorld world, OdeSpace parent, float a, float b, float c, float d) {
        super(Ode.createPlane(parent == null ? 0 : parent.getPointer(), a, b, c, d), world, GeomType.PLANE, parent);
    }
}
