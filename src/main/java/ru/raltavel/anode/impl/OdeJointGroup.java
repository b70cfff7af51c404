package ru.raltavel.anode.impl;

import java.util.ArrayList;
import java.util.List;

import ru.raltavel.anode.JointGroup;
import ru.raltavel.anode.Ode;

/**
 * Keeps the Java joints created in this group so dispose can invalidate them together.
 */
public final class OdeJointGroup extends NativeObject implements JointGroup {
    final List<OdeJoint> joints = new ArrayList<OdeJoint>();

    public OdeJointGroup() {
        super(Ode.jointGroupCreate());
    }

    @Override
    public void dispose() {
        super.dispose();
        for (OdeJoint joint : joints) {
            joint.dispose();
        }
    }

    @Override
    public void empty() {
        // The native group is emptied, then its Java joints are disposed and the list cleared.
        Ode.jointGroupEmpty(getPointer());
        for (OdeJoint joint : joints) {
            joint.dispose();
        }
        joints.clear();
    }
}
