/*
 * Creates a native box geom with side lengths lx, ly and lz, in the parent space or in none when
 * parent is null, and registers it through OdeGeom.
 */
package ru.raltavel.anode.impl;

import ru.raltavel.anode.BoxGeom;
import ru.raltavel.anode.GeomType;
import ru.raltavel.anode.Ode;

public final class OdeBoxGeom extends OdeGeom implements BoxGeom {

    public OdeBoxGeom(OdeWorld world, OdeSpace parent, float lx, float ly, float lz) {
        super(Ode.createBox(parent == null ? 0 : parent.getPointer(), lx, ly, lz), world, GeomType.BOX, parent);
    }
}
