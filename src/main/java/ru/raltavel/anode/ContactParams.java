/*
 * Mutable holder of a contact joint's surface settings; every field is public and starts at zero.
 */
package ru.raltavel.anode;

/**
 * Surface parameters of a contact joint; mode holds ODE's dContact* flags.
 */
public final class ContactParams {
    public int mode;
    public float mu, mu2, bounce, bounceVel, softErp, softCfm, motion1, motion2, motion3, slip1, slip2, fdir1X, fdir1Y, fdir1Z;
}
