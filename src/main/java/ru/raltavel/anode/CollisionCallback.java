/*
 * Receives each pair of geoms reported by a space or geom collision pass.
 */
package ru.raltavel.anode;

public interface CollisionCallback {

    void onCollision(Geom gA, Geom gB);
}
