/*
 * Creates a native simple space, nested in parent or at top level when parent is null, and typed
 * SIMPLE_SPACE so that isSpace reports true.
 */
package ru.raltavel.anode.impl;

import ru.raltavel.anode.GeomType;
import ru.raltavel.anode.Ode;
import ru.raltavel.anode.SimpleSpace;

public final class OdeSimpleSpace extends OdeSpace implements SimpleSpace {

    public OdeSimpleSpace(OdeWorld world, OdeSpace parent) {
        super(Ode.simpleSpaceCreate(parent == null ? 0 : parent.getPointer()), world, GeomType.SIMPLE_SPACE, parent);
    }
}
