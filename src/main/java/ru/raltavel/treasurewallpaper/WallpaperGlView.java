package ru.raltavel.treasurewallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

class WallpaperGlView extends GLSurfaceView
{
  final TreasureEngine engine;
  
  WallpaperGlView(TreasureEngine engine, Context context)
  { super(context); this.engine = engine; }
  
  /**
   * GLSurfaceView's constructor asks for the holder before engine is set; it then gets the view's
   * own.
   */
  @Override
  public SurfaceHolder getHolder()
  { return(engine == null ? super.getHolder() : engine.getSurfaceHolder()); }
}
