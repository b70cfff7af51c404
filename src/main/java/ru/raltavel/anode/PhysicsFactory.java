/*
 * Singleton that creates ODE-backed worlds and disposes of them.
 */
package ru.raltavel.anode;

import ru.raltavel.anode.impl.OdeWorld;

/**
 * The single entry point that makes and frees ODE worlds.
 */
public final class PhysicsFactory {
    private static final PhysicsFactory INSTANCE = new PhysicsFactory();

    private PhysicsFactory() {
    }

    public static PhysicsFactory instance() {
        return INSTANCE;
    }

    public World createWorld() {
        return new OdeWorld();
    }

    /**
     * The cast means only worlds made by createWorld may be passed; any other World implementation
     * throws ClassCastException.
     */
    public void destroyWorld(World world) {
        ((OdeWorld) world).destroy();
    }
}
