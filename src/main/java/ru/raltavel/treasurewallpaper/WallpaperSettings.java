/*
 * Plain holder of wallpaper options; its initial values are the defaults that readSettings falls
 * back to.
 */
package ru.raltavel.treasurewallpaper;

public class WallpaperSettings
{
  public int updateFrequency = 20;
  public boolean vbo = false;
  public int coinsType = 3, coinsAmount = 15;
}
