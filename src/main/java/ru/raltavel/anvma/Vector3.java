/*
 * Immutable float 3-vector with length, scaling, normalizing and a random tilt; each operation
 * returns a new Vector3, except that normalize may return this.
 */
package ru.raltavel.anvma;

import android.util.FloatMath;

import java.io.Serializable;

public final class Vector3 implements Serializable
{
  public final static Vector3
    ZERO = new Vector3(0, 0, 0), X_AXIS = new Vector3(1, 0, 0),
    Y_AXIS = new Vector3(0, 1, 0), Z_AXIS = new Vector3(0, 0, 1);

  public final float x, y, z;
  
  public Vector3(float x, float y, float z)
  { this.x = x; this.y = y; this.z = z; }
  
  public float length()
  { return(FloatMath.sqrt(x*x + y*y + z*z)); }

  public Vector3 scale(float s)
  { return(new Vector3(x*s, y*s, z*s)); }

  /**
   * Vectors shorter than 1e-8 come back unchanged instead of being divided by a near-zero length.
   */
  public Vector3 normalize()
  {
    Vector3 normalized = this;

    float len = length();

    if(len > 1e-8f)
    {
      float inv = 1.0f/len;
      normalized = new Vector3(x*inv, y*inv, z*inv);
    }

    return(normalized);
  }

  /**
   * Spins half about this by a random 0-360°, then turns this by degrees about that spun axis;
   * with this = X_AXIS and half = Y_AXIS, that axis is a random direction perpendicular to X.
   */
  public Vector3 rotateRandomly(float degrees, Vector3 half)
  {
    Matrix3 r = new Matrix3(this, 360.0f*(float)Math.random());
    return(new Matrix3(r.transform(half), degrees).transform(this));
  }

  @Override
  public String toString()
  { return("[x=" + x + ", y=" + y + ", z=" + z + ']'); }
}
