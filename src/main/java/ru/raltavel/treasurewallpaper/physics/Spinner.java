/*
 * Builds one physics body carrying two collision shapes, a cylinder and a flat box, and hands that
 * body to scene objects that mirror its pose.
 */
package ru.raltavel.treasurewallpaper.physics;

import ru.raltavel.anode.Axis;
import ru.raltavel.anode.Body;
import ru.raltavel.anode.Geom;
import ru.raltavel.anode.Space;
import ru.raltavel.anode.World;

public class Spinner
{
	private Body node;
	
	public Spinner(World world, Space space)
	{
		node = world.createBody();
		node.setCylinderMass(19.3f, Axis.AXIS_Z, 0.125f, 0.01f);
		Geom cylinderGeom = world.createCylinder(space, 0.125f, 0.01f);
		cylinderGeom.setBody(node);
		cylinderGeom.setCategoryBits(2);
		cylinderGeom.setCollideBits(1);
		// The box's 0.25 sides are twice the cylinder's 0.125, and bit 4, used for both box masks,
		// appears in neither cylinder mask.
		Geom boxGeom = world.createBox(space, 0.25f, 0.25f, 0.01f);
		boxGeom.setBody(node);
		boxGeom.setCategoryBits(4);
		boxGeom.setCollideBits(4);
	}
	
	public Body getNode()
	{
		return node;
	}
}
