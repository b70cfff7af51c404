/*
 * A geom that holds other geoms and reports candidate pairs among them to a callback.
 */
package ru.raltavel.anode;

public interface Space extends Geom {

    void collide(CollisionCallback cb);
}
