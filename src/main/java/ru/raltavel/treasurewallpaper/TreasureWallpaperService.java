/*
 * Creates one TreasureEngine for each engine request; createScene and loadSettings read the stored
 * preferences again on every call, so each new scene uses the current settings.
 */
package ru.raltavel.treasurewallpaper;

import android.service.wallpaper.WallpaperService;

import ru.raltavel.anogl.Scene;

public class TreasureWallpaperService extends WallpaperService
{
  @Override
  public Engine onCreateEngine()
  { return(new TreasureEngine(this)); }
  
  final Scene createScene()
  { return(new TreasureScene(loadSettings())); }

  final WallpaperSettings loadSettings()
  { return(TreasureWallpaperSettings.readSettings(this)); }
}
