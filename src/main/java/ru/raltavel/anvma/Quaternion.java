/*
 * Immutable quaternion with w first, built from raw components or from an axis and an angle in
 * degrees, and convertible back to an angle and an axis.
 */
package ru.raltavel.anvma;

import android.util.FloatMath;

import java.io.Serializable;

public final class Quaternion implements Serializable
{
  public static final Quaternion IDENTITY = new Quaternion(1, 0, 0, 0);

  public final float w, x, y, z;
  
  public Quaternion(float w, float x, float y, float z)
  { this.w = w; this.x = x; this.y = y; this.z = z; }

  /**
   * Uses the half angle, so 180 about Y_AXIS gives w = cos 90° ≈ 0 and y = 1; a unit axis gives a
   * unit quaternion.
   */
  public Quaternion(Vector3 axis, float angle)
  {
    float sin = FloatMath.sin(0.5f*angle*0.017453292f);

    this.w = FloatMath.cos(0.5f*angle*0.017453292f);
    this.x = sin*axis.x;
    this.y = sin*axis.y;
    this.z = sin*axis.z;
  }
  
  /**
   * Returns {angle in degrees, axis x, y, z}; len is the squared length of the vector part, and
   * when it is zero the result is no rotation about X_AXIS.
   */
  public float[] toAxisAngle()
  {
    float angle, x, y, z;

    float len = this.x*this.x + this.y*this.y + this.z*this.z;

    if(len > 0.0f)
    {
      float invLen = 1.0f/FloatMath.sqrt(len);

      angle = 2*(float)Math.acos(this.w)*57.295776f;
      x = invLen*this.x;
      y = invLen*this.y;
      z = invLen*this.z;
    }

    else
    {
      angle = 0.0f;
      x = 1.0f; y = 0.0f; z = 0.0f;
    }

    return(new float[] { angle, x, y, z });
  }
  
  @Override
  public String toString()
  { return("[w=" + w + ", x=" + x + ", y=" + y + ", z=" + z + ']'); }
}
