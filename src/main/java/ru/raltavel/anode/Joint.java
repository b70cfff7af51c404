/*
 * Abstracts a constraint that can be attached between two bodies.
 */
package ru.raltavel.anode;

public interface Joint {

    void attach(Body a, Body b);
}
