/*
 * Wraps a native body created in the given world and mirrors it on the Java side. The constructor
 * registers the body in world.bodies, and OdeGeom.setBody keeps attachedGeoms in step with the
 * geoms that point at this body. Setters and getters forward to Ode through getPointer, so any
 * call after dispose throws. setCylinderMass derives the mass from a density and hands it to
 * setCylinderInertia, which builds a diagonal inertia tensor for setMass.
 */
package ru.raltavel.anode.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.raltavel.anode.Axis;
import ru.raltavel.anode.Body;
import ru.raltavel.anode.Ode;
import ru.raltavel.anvma.Quaternion;
import ru.raltavel.anvma.Vector3;

public final class OdeBody extends NativeObject implements Body {
    /**
     * Filled and emptied only by OdeGeom.setBody and OdeGeom.destroy; dispose uses it to clear
     * each geom's body link.
     */
    final List<OdeGeom> attachedGeoms = new ArrayList<OdeGeom>();
    final OdeWorld world;

    public OdeBody(OdeWorld world) {
        super(Ode.bodyCreate(world.getPointer()));
        this.world = world;
        // OdeWorld.destroy disposes every body in this list.
        world.bodies.add(this);
    }

    @Override
    public void dispose() {
        // Zeroes the handle first; the loop below touches only Java fields, so it needs no
        // pointer, and no native call is made for the geoms.
        super.dispose();
        Iterator<OdeGeom> iterator = attachedGeoms.iterator();

        while (iterator.hasNext()) {
            OdeGeom g = iterator.next();
            g.body = null;
        }

        attachedGeoms.clear();
    }

    @Override
    public void setPosition(float x, float y, float z) {
        Ode.bodySetPosition(getPointer(), x, y, z);
    }

    @Override
    public Vector3 getPosition() {
        return Ode.bodyGetPosition(getPointer());
    }

    @Override
    public void setRotation(Quaternion q) {
        // Passes the quaternion in w, x, y, z order, the order bodySetRotation takes.
        Ode.bodySetRotation(getPointer(), q.w, q.x, q.y, q.z);
    }

    @Override
    public Quaternion getRotation() {
        return Ode.bodyGetRotation(getPointer());
    }

    public void setLinearVelocity(float x, float y, float z) {
        Ode.bodySetLinearVel(getPointer(), x, y, z);
    }

    @Override
    public void setLinearVelocity(Vector3 v) {
        setLinearVelocity(v.x, v.y, v.z);
    }

    public void setAngularVelocity(float x, float y, float z) {
        Ode.bodySetAngularVel(getPointer(), x, y, z);
    }

    @Override
    public void setAngularVelocity(Vector3 v) {
        setAngularVelocity(v.x, v.y, v.z);
    }

    public void setMass(float mass, float cx, float cy, float cz, float ixx, float iyy, float izz, float ixy, float ixz, float iyz) {
        Ode.bodySetMass(getPointer(), mass, cx, cy, cz, ixx, iyy, izz, ixy, ixz, iyz);
    }

    @Override
    public void setCylinderMass(float density, Axis direction, float radius, float length) {
        // Mass is the solid-cylinder volume pi r^2 L times the density; for r = 0.5, L = 2 and
        // density 1, mass = pi * 0.25 * 2 ≈ 1.571.
        final float mass = (float) Math.PI * radius * radius * length * density;
        setCylinderInertia(mass, direction, radius, length);
    }

    public void setCylinderInertia(float mass, Axis direction, float radius, float length) {
        // Idd is the moment about any axis across the cylinder, m(r^2/4 + L^2/12), and I33 is the
        // moment about its long axis, m r^2/2; with m = 1.571, r = 0.5 and L = 2, Idd ≈ 1.571 *
        // (0.0625 + 0.3333) ≈ 0.622 and I33 ≈ 0.196.
        float Idd = mass * (0.25f * radius * radius + (1.0f / 12.0f) * length * length);
        float I33 = 0.5f * mass * radius * radius;
        // Only the diagonal slot that matches direction gets I33, so AXIS_Z yields (Idd, Idd,
        // I33); the centre of mass and the products of inertia are all zero.
        setMass(mass, 0f, 0f, 0f, direction == Axis.AXIS_X ? I33 : Idd, direction == Axis.AXIS_Y ? I33 : Idd, direction == Axis.AXIS_Z ? I33 : Idd, 0f, 0f, 0f);
    }

    public void addForce(float fx, float fy, float fz) {
        Ode.bodyAddForce(getPointer(), fx, fy, fz);
    }

    @Override
    public void addForce(Vector3 force) {
        addForce(force.x, force.y, force.z);
    }
}
