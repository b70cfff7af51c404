/*
 * Tests make one host per engine and call runFrames repeatedly. The engine's glView must already
 * exist after onSurfaceChanged, since the renderer is read from it right after.
 */
package ru.raltavel.treasurewallpaper;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the Android system's part for the wallpaper under Robolectric: it creates the service and
 * its engine, gives the engine a surface, and runs a GL thread's calls to the engine's renderer on
 * a thread of their own while the device clock moves.
 */
final class WallpaperHost
{
  final TreasureEngine engine;
  private final GLSurfaceView.Renderer renderer;
  private final int width, height;

  WallpaperHost(int width, int height)
  {
    this.width = width;
    this.height = height;
    engine = (TreasureEngine)Robolectric.setupService(TreasureWallpaperService.class)
      .onCreateEngine();
    SurfaceHolder holder = engine.getSurfaceHolder();
    engine.onSurfaceCreated(holder);
    engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, width, height);
    renderer = ReflectionHelpers.getField(engine.glView, "mRenderer");
  }

  /**
   * The first call also creates the GL surface. Scene.render waits for the clock, which moves
   * here at about real speed.
   */
  void runFrames(int frames) throws Exception
  {
    // A lambda cannot assign a local, so the array carries the GL thread's failure back to the
    // test thread.
    Throwable[] failure = new Throwable[1];
    Thread glThread = new Thread(() -> {
      try
      {
        // A null scene marks the first call, so onSurfaceCreated and onSurfaceChanged run once per
        // host.
        if(engine.scene == null)
        {
          renderer.onSurfaceCreated(null, null);
          renderer.onSurfaceChanged(null, width, height);
        }
        for(int i = 0; i < frames; i++)
          renderer.onDrawFrame(null);
      }
      catch(Throwable t)
      { failure[0] = t; }
    });
    glThread.start();
    // Each 5 ms of real sleep moves the device clock by 5 ms, so the clock that Scene.render waits
    // on keeps moving while frames run.
    while(glThread.isAlive())
    {
      Thread.sleep(5);
      ShadowSystemClock.advanceBy(Duration.ofMillis(5));
    }
    // Rethrown as an AssertionError, so a failure on the GL thread fails the test that called
    // runFrames.
    if(failure[0] != null)
      throw new AssertionError(failure[0]);
  }
}
