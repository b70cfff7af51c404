/*
 * Base for space geoms. It tracks the geoms created inside the space and reports candidate pairs
 * from a native collision pass, resolving each handle pair through world.geomsById before calling
 * the callback.
 */
package ru.raltavel.anode.impl;

import java.util.ArrayList;
import java.util.List;

import ru.raltavel.anode.CollisionCallback;
import ru.raltavel.anode.GeomType;
import ru.raltavel.anode.Ode;
import ru.raltavel.anode.Space;

public abstract class OdeSpace extends OdeGeom implements Space {
    final List<OdeGeom> geoms = new ArrayList<OdeGeom>();

    public OdeSpace(long pointer, OdeWorld world, GeomType t, OdeSpace parent) {
        super(pointer, world, t, parent);
    }

    @Override
    public void destroy() {
        // Runs OdeGeom.destroy first, which takes this space out of its parent and the world map
        // and releases the native space; the child geoms are then only disposed on the Java side,
        // with no Ode.geomDestroy call for them.
        super.destroy();

        for (OdeGeom g : geoms) {
            g.dispose();
        }

        geoms.clear();
    }

    @Override
    public void collide(CollisionCallback cb) {
        // Uses the same layout as OdeGeom.collideWith, where elements 2i and 2i+1 form pair i.
        final long[] ids = Ode.spaceCollide(getPointer());
        if (ids == null) return;

        for (int i = 0; i < ids.length / 2; i++) {
            OdeGeom a = world.geomsById.get(ids[i * 2 + 0]);
            OdeGeom b = world.geomsById.get(ids[i * 2 + 1]);

            if (a != null && b != null) cb.onCollision(a, b);
        }
    }
}
