package ru.raltavel.anogl.fix;

/**
 * Native bindings for two GL calls, loaded from the GLES20v9 library when the class initializes.
 */
public class GLES20v9
{
  public static native void glVertexAttribPointer(int i, int j, int k, boolean normalized, int l, int m);
  public static native void glDrawElements(int i, int count, int type, int offset);
  static { System.loadLibrary("GLES20v9"); }
}
