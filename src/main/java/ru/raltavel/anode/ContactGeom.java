/*
 * Immutable record of one collision contact: position, normal and penetration depth as floats, the
 * two geoms' native handles and their side indices, all set once through the constructor that
 * native code calls.
 */
package ru.raltavel.anode;

/**
 * One contact point from Geom.collide; geom1 and geom2 are native handles. Built by native code.
 */
public final class ContactGeom {
    public final float posX, posY, posZ, normalX, normalY, normalZ, depth;
    public final long geom1, geom2;
    public final int side1, side2;

    public ContactGeom(float posX, float posY, float posZ, float normalX, float normalY, float normalZ, float depth, long geom1, long geom2, int side1, int side2) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.normalX = normalX;
        this.normalY = normalY;
        this.normalZ = normalZ;
        this.depth = depth;
        this.geom1 = geom1;
        this.geom2 = geom2;
        this.side1 = side1;
        this.side2 = side2;
    }
}
