package ru.raltavel.treasurewallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

class WallpaperGlView extends GLSurfaceView
{
  final TreasureEngine engine;
  
  WallpaperGlView(TreasureEngine engine, Context context)
  { super(context); this.engine = engine; }
  
  @Override
  public SurfaceHolder getHolder()
  { return(engine.getSurfaceHolder()); }
}
