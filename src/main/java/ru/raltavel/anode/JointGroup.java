/*
 * Abstracts a set of joints that can be emptied all at once.
 */
package ru.raltavel.anode;

public interface JointGroup {

    void empty();
}
