/*
 * Mutable serializable pair of a rotation angle and its axis vector, with no behaviour of its own.
 */
package ru.raltavel.anvma;

import java.io.Serializable;

public final class AxisAngle implements Serializable
{
  public float angle;
  public Vector3 axis;
}
