/*
 * Lists geom kinds; OdeGeom treats the three space values as geoms that are themselves spaces.
 */
package ru.raltavel.anode;

public enum GeomType {
    BOX, PLANE, SPHERE, CAPSULE, CYLINDER, TRIMESH, SIMPLE_SPACE, HASH_SPACE, QUADTREE_SPACE
}
