/*
 * Base wrapper for native joints. It keeps the owning world and, when a group is given, joins that
 * group's joints list so OdeJointGroup.empty can dispose it. attach links the native joint to two
 * bodies, passing 0 for a null body.
 */
package ru.raltavel.anode.impl;

import ru.raltavel.anode.Body;
import ru.raltavel.anode.Joint;
import ru.raltavel.anode.Ode;

public abstract class OdeJoint extends NativeObject implements Joint {
    final OdeWorld world;
    OdeJointGroup group;

    public OdeJoint(long pointer, OdeWorld world, OdeJointGroup group) {
        super(pointer);
        this.world = world;
        if (group != null) {
            this.group = group;
            this.group.joints.add(this);
        }
    }

    @Override
    public void attach(Body a, Body b) {
        Ode.jointAttach(getPointer(),
                a == null ? 0 : ((OdeBody) a).getPointer(),
                b != null ? ((OdeBody) b).getPointer() : 0
        );
    }
}
