/*
 * Live-wallpaper engine that runs a GLSurfaceView on the wallpaper's own surface. Surface
 * callbacks are forwarded to the view, visibility pauses or resumes it, and touch moves become
 * drag deltas for the scene. WallpaperRenderer fills in scene, glContext and the view size.
 */
package ru.raltavel.treasurewallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import ru.raltavel.anogl.RenderContext;
import ru.raltavel.anogl.Scene;

class TreasureEngine extends WallpaperService.Engine
{
  final TreasureWallpaperService service;
  
  Scene scene;
  GLSurfaceView glView;
  RenderContext glContext;

  int viewWidth, viewHeight;
  
  private float lastX, lastY;
  
  public TreasureEngine(TreasureWallpaperService service)
  {
    service.super();
    this.service = service;
    setTouchEventsEnabled(true);
  }
  
  @Override
  public void onVisibilityChanged(boolean visible)
  {
    super.onVisibilityChanged(visible);
    // glView is null before a surface exists and after it is destroyed.
    if(glView != null)
      if(visible)
        glView.onResume();
      else
        glView.onPause();
  }
  
  @Override
  public void onSurfaceCreated(SurfaceHolder holder)
  {
    super.onSurfaceCreated(holder);
    glView = new WallpaperGlView(this, service);
    // The client version has to be set before setRenderer; surfaceCreated is forwarded by hand
    // because the engine owns the surface.
    glView.setEGLContextClientVersion(2);
    glView.setRenderer(new WallpaperRenderer(this));
    glView.surfaceCreated(holder);
  }
  
  @Override
  public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
    int height)
  {
    super.onSurfaceChanged(holder, format, width, height);
    if(glView != null)
      glView.surfaceChanged(holder, format, width, height);
  }
  
  @Override
  public void onSurfaceDestroyed(SurfaceHolder holder)
  {
    super.onSurfaceDestroyed(holder);
    if(glView != null)
    {
      glView.surfaceDestroyed(holder);
      glView = null;
    }
  }
  
  @Override
  public void onTouchEvent(MotionEvent event)
  {
    // Only moves cause a drag; every event resets the last position below, so a new touch's first
    // move is measured from where it went down.
    if(event.getAction() == MotionEvent.ACTION_MOVE)
    {
      float dx = event.getX() - lastX, dy = event.getY() - lastY;

      if(scene != null && scene instanceof TreasureScene)
        ((TreasureScene)scene).onDrag(dx, dy);
    }

    lastX = event.getX();
    lastY = event.getY();
  }
}
