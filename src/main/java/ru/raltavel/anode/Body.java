/*
 * Abstracts a rigid body's pose, linear and angular velocity, mass and applied force, with vectors
 * and rotations passed as Vector3 and Quaternion values.
 */
package ru.raltavel.anode;

import ru.raltavel.anvma.Quaternion;
import ru.raltavel.anvma.Vector3;

public interface Body {

    Vector3 getPosition();

    void setPosition(float x, float y, float z);

    void setLinearVelocity(Vector3 v);

    Quaternion getRotation();

    void setRotation(Quaternion q);

    void setAngularVelocity(Vector3 v);

    // NOTE: DENSITY
    void setCylinderMass(float density, Axis direction, float radius, float length);

    void addForce(Vector3 force);
}
