/*
 * Declares the static native bridge to a physics library loaded as jode. Worlds, spaces, bodies,
 * geoms, joint groups and joints live on the native side and travel as long handles, which the
 * impl classes wrap in NativeObject subclasses. Those classes pass 0 wherever they mean no space,
 * group or body. Vectors cross the boundary as separate float components, and queries come back as
 * Vector3, Quaternion, ContactGeom arrays or flat long arrays.
 */
package ru.raltavel.anode;

import ru.raltavel.anvma.Quaternion;
import ru.raltavel.anvma.Vector3;

public final class Ode {

    static {
        // Runs once, when Ode is first used, so every native method is bound before any call; if
        // the library cannot be loaded, UnsatisfiedLinkError is thrown and the class fails to
        // initialise.
        System.loadLibrary("jode");
    }

    /* -------- World -------- */

    public static native long worldCreate();

    public static native void worldDestroy(long world);

    public static native void worldStep(long world, float dt);

    /**
     * OdeWorld.advance calls this when quickStep is true, which is how OdeWorld.step always calls
     * it; worldStep is the other branch.
     */
    public static native void worldQuickStep(long world, float dt);

    public static native void worldSetERP(long world, float erp);

    public static native void worldSetMaxAngularSpeed(long world, float maxSpeed);

    /* -------- Space -------- */

    public static native long simpleSpaceCreate(long space);

    /**
     * Returns geom handles in pairs, elements 2i and 2i+1 forming pair i, or null;
     * OdeSpace.collide maps them back through OdeWorld.geomsById.
     */
    public static native long[] spaceCollide(long space);

    /**
     * Same pair layout as spaceCollide, for candidates between two geoms or spaces;
     * OdeGeom.collideWith reads it.
     */
    public static native long[] spaceCollide2(long space1, long space2);

    /* -------- Body -------- */

    public static native long bodyCreate(long world);

    public static native void bodySetPosition(long body, float x, float y, float z);

    public static native Vector3 bodyGetPosition(long body);

    public static native void bodySetRotation(long body, float w, float x, float y, float z);

    public static native Quaternion bodyGetRotation(long body);

    public static native void bodySetLinearVel(long body, float vx, float vy, float vz);

    public static native void bodySetAngularVel(long body, float vx, float vy, float vz);

    /**
     * Takes total mass, the centre of mass (cx, cy, cz), and the inertia tensor as three diagonal
     * and three off-diagonal terms; OdeBody.setCylinderInertia passes a diagonal tensor with a
     * zero centre.
     */
    public static native void bodySetMass(long body, float mass, float cx, float cy, float cz, float ixx, float iyy, float izz, float ixy, float ixz, float iyz);

    public static native void bodyAddForce(long body, float fx, float fy, float fz);

    /* -------- Geom -------- */

    public static native void geomDestroy(long geom);

    public static native void geomSetCategoryBits(long geom, int categoryBits);

    public static native void geomSetCollideBits(long geom, int collideBits);

    /**
     * May return null; OdeGeom.collide turns that into an empty array.
     */
    public static native ContactGeom[] collide(long geom1, long geom2, int maxContacts);

    public static native void geomSetBody(long geom, long body);

    /**
     * The Ode*Geom constructors pass 0 as the space when their Java parent is null.
     */
    public static native long createPlane(long space, float a, float b, float c, float d);

    public static native long createCylinder(long space, float radius, float length);

    public static native long createBox(long space, float lx, float ly, float lz);

    /* -------- JointGroup -------- */

    public static native long jointGroupCreate();

    public static native void jointGroupEmpty(long group);

    /* -------- Joint -------- */

    public static native long jointCreateContact(long world, long group, int mode,
            float mu, float mu2, float bounce,
            float bouncevel, float soft_erp, float soft_cfm,
            float motion1, float motion2, float motion3,
            float slip1, float slip2,
            float fdir1X, float fdir1Y, float fdir1Z,
            float posX, float posY, float posZ,
            float nX, float nY, float nZ, float depth,
            long geom1, long geom2, int id1, int id2
    );

    /**
     * Either body handle may be 0, which OdeJoint.attach passes for a null body.
     */
    public static native void jointAttach(long joint, long b1, long b2);
}
