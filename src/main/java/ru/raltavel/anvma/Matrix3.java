/*
 * Immutable 3×3 float rotation matrix, built from an axis and an angle in degrees or from three
 * column vectors; transform applies it to a Vector3 and returns a new vector.
 */
package ru.raltavel.anvma;

import android.util.FloatMath;

import java.io.Serializable;

public final class Matrix3 implements Serializable
{
  public final static Matrix3
    IDENTITY = new Matrix3(Vector3.X_AXIS, Vector3.Y_AXIS, Vector3.Z_AXIS);

  public final float m00, m10, m20; // in each element first digit = row
  public final float m01, m11, m21;
  public final float m02, m12, m22;
 
  /**
   * Rodrigues rotation by angle degrees about axis, which must be unit length for a pure rotation;
   * for example Z_AXIS and 90 give c = 0 and s = 1, so m01 = -1 and m10 = 1, and X_AXIS is turned
   * into Y_AXIS.
   */
  public Matrix3(Vector3 axis, float angle)
  {
    float c = FloatMath.cos(0.017453292f*angle);
    float s = FloatMath.sin(0.017453292f*angle);
    float oneMinusCos = 1.0f - c;

    float ax2 = axis.x*axis.x;
    float ay2 = axis.y*axis.y;
    float az2 = axis.z*axis.z;
    float axay = axis.x*axis.y*oneMinusCos;
    float axaz = axis.x*axis.z*oneMinusCos;
    float ayaz = axis.y*axis.z*oneMinusCos;
    float axs = axis.x*s;
    float ays = axis.y*s;
    float azs = axis.z*s;

    this.m00 = ax2*oneMinusCos + c; this.m01 = axay - azs; this.m02 = axaz + ays;
    this.m10 = axay + azs; this.m11 = ay2*oneMinusCos + c; this.m12 = ayaz - axs;
    this.m20 = axaz - ays; this.m21 = ayaz + axs; this.m22 = az2*oneMinusCos + c;
  }

  /**
   * The three vectors become the columns, so transform maps X_AXIS to x, Y_AXIS to y and Z_AXIS to
   * z.
   */
  public Matrix3(Vector3 x, Vector3 y, Vector3 z)
  {
    this.m00 = x.x; this.m10 = x.y; this.m20 = x.z;
    this.m01 = y.x; this.m11 = y.y; this.m21 = y.z;
    this.m02 = z.x; this.m12 = z.y; this.m22 = z.z;
  }

  public Vector3 transform(Vector3 vec)
  {
    return(new Vector3(
      m00*vec.x + m01*vec.y + m02*vec.z,
      m10*vec.x + m11*vec.y + m12*vec.z,
      m20*vec.x + m21*vec.y + m22*vec.z));
  }
}
