/*
 * Creates a contact joint from one contact point. The surface parameters come from ContactParams,
 * and the position, normal, depth, geom handles and sides come from ContactGeom; all of them are
 * passed flat to Ode.jointCreateContact. A null group passes 0 and keeps the joint out of any
 * OdeJointGroup list, so empty will not dispose it.
 */
package ru.raltavel.anode.impl;

import ru.raltavel.anode.ContactGeom;
import ru.raltavel.anode.ContactJoint;
import ru.raltavel.anode.ContactParams;
import ru.raltavel.anode.Ode;

public final class OdeContactJoint extends OdeJoint implements ContactJoint {

    public OdeContactJoint(OdeWorld world, OdeJointGroup group,
            ContactParams c,
            ContactGeom contact
    ) {
        super(
                Ode.jointCreateContact(
                        world.getPointer(),
                        group == null ? 0 : group.getPointer(),
                        c.mode, c.mu, c.mu2, c.bounce, c.bounceVel, c.softErp, c.softCfm, c.motion1, c.motion2, c.motion3, c.slip1, c.slip2, c.fdir1X, c.fdir1Y, c.fdir1Z,
                        contact.posX, contact.posY, contact.posZ, contact.normalX, contact.normalY, contact.normalZ, contact.depth, contact.geom1, contact.geom2, contact.side1, contact.side2
                ), world, group);
    }
}
