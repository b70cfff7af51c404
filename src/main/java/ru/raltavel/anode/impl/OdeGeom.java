/*
 * Base wrapper for native geoms, spaces included, that keeps the Java-side links consistent with
 * the native object. The constructor records the geom in its parent space's list and in
 * world.geomsById, keyed by its handle, which is how collision passes map native handles back to
 * Java objects. setBody moves the geom between bodies' attachedGeoms lists and updates the native
 * link. destroy undoes every registration before it releases the native geom. The category and
 * collide masks are cached, so testCategory answers without a native call.
 */
package ru.raltavel.anode.impl;

import ru.raltavel.anode.Body;
import ru.raltavel.anode.CollisionCallback;
import ru.raltavel.anode.ContactGeom;
import ru.raltavel.anode.Geom;
import ru.raltavel.anode.GeomType;
import ru.raltavel.anode.Ode;

public abstract class OdeGeom extends NativeObject implements Geom {
    final OdeWorld world;
    final GeomType type;
    final boolean isSpaceType;
    OdeSpace space;
    Body body;
    /**
     * Both masks start with all 32 bits set, so a new geom is in every category, and testCategory
     * matches any nonzero argument.
     */
    int categoryBits = 0xFFFFFFFF;
    int collideBits = 0xFFFFFFFF;

    public OdeGeom(long pointer, OdeWorld world, GeomType type, OdeSpace space) {
        super(pointer);
        this.world = world;
        this.type = type;
        if (space != null) {
            this.space = space;
            // Joins the parent space's list, which OdeSpace.destroy walks to dispose its children.
            this.space.geoms.add(this);
        }
        // Only the three space kinds count as spaces; isSpace returns this cached flag.
        isSpaceType = type == GeomType.SIMPLE_SPACE || type == GeomType.HASH_SPACE || type == GeomType.QUADTREE_SPACE;
        // getPointer throws RuntimeException here if the native create returned 0, so a zero
        // handle never becomes a map key.
        world.geomsById.put(getPointer(), this);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Clears only the Java body reference; destroy removes the geom from the body's
        // attachedGeoms before calling this.
        this.body = null;
    }

    /**
     * The geom leaves its space, its body's list and the world map while getPointer still works.
     * dispose must run last because it zeroes the pointer and getPointer would then throw.
     */
    public void destroy() {
        if (space != null) {
            space.geoms.remove(this);
            space = null;
        }
        if (body != null) {
            ((OdeBody) body).attachedGeoms.remove(this);
        }
        world.geomsById.remove(getPointer());
        Ode.geomDestroy(getPointer());
        dispose();
    }

    @Override
    public void setBody(Body body) {
        // Leaves the old body's list first, so moving a geom leaves no stale entry in the previous
        // body's attachedGeoms.
        if (this.body != null) {
            ((OdeBody) this.body).attachedGeoms.remove(this);
        }
        // A null body sends handle 0 to unlink natively, and the geom then sits in no
        // attachedGeoms list.
        Ode.geomSetBody(getPointer(), body == null ? 0 : ((OdeBody) body).getPointer());
        if (body != null) {
            ((OdeBody) body).attachedGeoms.add(this);
        }
        this.body = body;
    }

    @Override
    public Body getBody() {
        return body;
    }

    @Override
    public boolean isSpace() {
        return isSpaceType;
    }

    @Override
    public void setCategoryBits(int categoryBits) {
        this.categoryBits = categoryBits;
        Ode.geomSetCategoryBits(getPointer(), categoryBits);
    }

    @Override
    public void setCollideBits(int collideBits) {
        this.collideBits = collideBits;
        Ode.geomSetCollideBits(getPointer(), collideBits);
    }

    @Override
    public boolean testCategory(int categoryBits) {
        // ANDs the cached category mask with the argument and ignores the collide mask: with
        // categoryBits 0b0100, an argument of 0b0110 gives 0b0100, which is true, and 0b0011 gives
        // 0, which is false.
        return (this.categoryBits & categoryBits) != 0;
    }

    @Override
    public ContactGeom[] collide(Geom geom, int maxContacts) {
        final ContactGeom[] result = Ode.collide(getPointer(), ((OdeGeom) geom).getPointer(), maxContacts);
        // Returns an empty array instead of null when the native call returns null, so callers can
        // loop without a null check.
        return result == null ? new ContactGeom[0] : result;
    }

    @Override
    public void collideWith(Geom spacegeom, CollisionCallback cb) {
        // Both geoms must be OdeGeom instances, because the cast reaches for the second geom's
        // native handle.
        final long[] ids = Ode.spaceCollide2(getPointer(), ((OdeGeom) spacegeom).getPointer());
        if (ids == null) return;

        // Pairs are read from consecutive elements; integer halving drops a trailing odd element.
        for (int i = 0; i < ids.length / 2; i++) {
            OdeGeom a = world.geomsById.get(ids[i * 2 + 0]);
            OdeGeom b = world.geomsById.get(ids[i * 2 + 1]);

            // A handle with no entry in geomsById skips that pair without a callback.
            if (a != null && b != null) cb.onCollision(a, b);
        }
    }
}
