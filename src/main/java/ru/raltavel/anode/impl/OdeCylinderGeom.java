/*
 * Creates a native cylinder geom of the given radius and length, in the parent space or in none
 * when parent is null, and registers it through OdeGeom.
 */
package ru.raltavel.anode.impl;

import ru.raltavel.anode.CylinderGeom;
import ru.raltavel.anode.GeomType;
import ru.raltavel.anode.Ode;

public final class OdeCylinderGeom extends OdeGeom implements CylinderGeom {

    public OdeCylinderGeom(OdeWorld world, OdeSpace parent, float radius, float length) {
        super(Ode.createCylinder(parent == null ? 0 : parent.getPointer(), radius, length), world, GeomType.CYLINDER, parent);
    }
}
