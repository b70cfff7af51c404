/*
 * Creates and configures a simulation. Bodies, spaces, geoms, joint groups and contact joints all
 * come from its factories. step advances time in fixed sub-steps that are reported to registered
 * StepListeners, and setStepSize sets the sub-step length and the longest frame that is accepted.
 */
package ru.raltavel.anode;

public interface World {

    Body createBody();

    SimpleSpace createSimpleSpace(Space parent);

    void setERP(float erp);

    void setStepSize(float stepSize, float maxFrameTime);

    void addStepListener(StepListener stepListener);

    void setMaxAngularSpeed(float maxSpeed);

    void step(float dt);

    // geom factory
    BoxGeom createBox(Space space, float lx, float ly, float lz);

    PlaneGeom createPlane(Space space, float a, float b, float c, float d);

    CylinderGeom createCylinder(Space space, float radius, float length);

    // joint factory
    JointGroup createJointGroup();

    ContactJoint createContactJoint(JointGroup group, ContactParams params, ContactGeom contact);
}
