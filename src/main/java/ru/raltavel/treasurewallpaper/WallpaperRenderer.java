/*
 * GL-thread renderer that builds a fresh RenderContext and scene for the engine on each new
 * surface, records the surface size, and renders the scene every frame.
 */
package ru.raltavel.treasurewallpaper;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import ru.raltavel.anogl.MagFilter;
import ru.raltavel.anogl.Mesh;
import ru.raltavel.anogl.MinFilter;
import ru.raltavel.anogl.RenderContext;
import ru.raltavel.anogl.SamplerState;
import ru.raltavel.anogl.WrapMode;

class WallpaperRenderer implements GLSurfaceView.Renderer
{
  final TreasureEngine engine;

  WallpaperRenderer(TreasureEngine engine)
  { this.engine = engine; }
  
  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config)
  {    
    // Mesh.vboEnabled is static, so the vbo setting applies to every mesh and has to be set before
    // the scene is created.
    Mesh.vboEnabled = engine.service.loadSettings().vbo;

    engine.glContext = new RenderContext(engine.glView.getContext(),
      new SamplerState(MinFilter.LINEAR_MIPMAP_LINEAR, MagFilter.LINEAR,
        WrapMode.REPEAT, WrapMode.REPEAT));
    
    // A new scene is created on every surface creation, after glContext exists.
    engine.scene = engine.service.createScene();
  }
  
  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height)
  {
    // Stored on the engine because onDrawFrame passes them to every render call.
    engine.viewWidth = width;
    engine.viewHeight = height;
    
    GLES20.glViewport(0, 0, width, height);
  }
  
  @Override
  public void onDrawFrame(GL10 gl)
  {
    if(engine.scene != null)
      engine.scene.render(engine.glContext, engine.viewWidth, engine.viewHeight,
        true);
  }
}
