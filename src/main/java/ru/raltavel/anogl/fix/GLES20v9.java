/*
 * Native GL calls that take an integer offset instead of a buffer; loading the class loads the
 * GLES20v9 library.
 */
package ru.raltavel.anogl.fix;

public class GLES20v9
{
  public static native void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, int offset);
  public static native void glDrawElements(int mode, int count, int type, int offset);
  static { System.loadLibrary("GLES20v9"); }
}
