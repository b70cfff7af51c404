/*
 * Holds a native handle in which zero marks a disposed or never-created object; getPointer throws
 * RuntimeException once the handle is zero.
 */
package ru.raltavel.anode.impl;

public class NativeObject {

    private long pointer;

    public NativeObject(long pointer) {
        this.pointer = pointer;
    }

    public final boolean isValid() {
        return pointer != 0;
    }

    public final long getPointer() {
        if (!isValid()) {
            throw new RuntimeException("Invalid native object pointer.");
        }
        return pointer;
    }

    public void dispose() {
        pointer = 0;
    }
}
