/*
 * Abstracts a collision shape: an optional body link, category and collide bit masks, and contact
 * or pair queries against another geom.
 */
package ru.raltavel.anode;

public interface Geom {

    boolean isSpace();

    Body getBody();

    void setBody(Body body);

    ContactGeom[] collide(Geom geom, int maxContacts);

    void collideWith(Geom geom, CollisionCallback cb);

    void setCategoryBits(int categoryBits);

    void setCollideBits(int collideBits);

    boolean testCategory(int categoryBits);
}
