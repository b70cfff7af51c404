/*
 * Runs the wallpaper engine through WallpaperHost and checks what it draws and how it reacts. The
 * coin count must follow the coinsAmount preference, and coins must move yet stay in the box. A
 * drag must add a force to every coin, and a new surface size must rebuild the ShineMap texture at
 * that size.
 */
package ru.raltavel.treasurewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import ru.raltavel.anode.Body;
import ru.raltavel.anogl.Camera;
import ru.raltavel.anogl.Texture2D;
import ru.raltavel.anvma.Vector3;

@RunWith(RobolectricTestRunner.class)
public class TreasureEngineTest
{
  @Test
  public void engineDrawsTheStoredNumberOfCoinsThatMoveInsideTheBox() throws Exception
  {
    // commit writes synchronously, so the engine created next reads 5.
    TreasureWallpaperSettings.getPreferences(RuntimeEnvironment.getApplication()).edit()
      .putString("coinsAmount", "5").commit();
    // Landscape: the box is 1.0 wide, 0.6 high and 0.6 deep.
    WallpaperHost host = new WallpaperHost(800, 480);
    // The first runFrames call also creates the surface and the scene.
    host.runFrames(2);
    TreasureScene scene = (TreasureScene)host.engine.scene;
    assertEquals(5, scene.coins.size());

    List<Vector3> start = new ArrayList<>();
    for(Body coin: scene.coins)
      start.add(coin.getPosition());
    host.runFrames(40);

    for(int i = 0; i < 5; i++)
    {
      Vector3 p = scene.coins.get(i).getPosition();
      assertNotEquals(start.get(i).toString(), p.toString());
      // The bounds are the landscape box's half sizes: 0.5, 0.3 and 0.3.
      assertTrue(p.toString(), Math.abs(p.x) < 0.5f && Math.abs(p.y) < 0.3f
        && Math.abs(p.z) < 0.3f);
    }

    // The box's front face stays in view: its top edge projects inside the screen.
    Camera camera = ReflectionHelpers.getField(scene, "camera");
    float[] clip = new float[4];
    // The corner (0.5, 0.3, 0.3) is the front face's top right. Dividing clip x and y by w gives
    // normalized device coordinates, which must not pass 1 beyond a small tolerance.
    Matrix.multiplyMV(clip, 0, camera.viewProjectionMatrix, 0,
      new float[] { 0.5f, 0.3f, 0.3f, 1 }, 0);
    assertTrue(clip[1] / clip[3] <= 1.001f && clip[0] / clip[3] <= 1.001f);
  }

  @Test
  public void dragPushesEveryCoinAlongIt() throws Exception
  {
    WallpaperHost host = new WallpaperHost(480, 800);
    host.runFrames(1);
    List<Body> coins = ((TreasureScene)host.engine.scene).coins;
    List<Vector3> forces = new ArrayList<>();
    for(int i = 0; i < coins.size(); i++)
    {
      Body body = coins.get(i);
      // Each coin is replaced by a dynamic proxy that records the force passed to addForce and
      // forwards every call to the real body.
      coins.set(i, (Body)Proxy.newProxyInstance(Body.class.getClassLoader(),
        new Class[] { Body.class }, (proxy, method, args) -> {
          if(method.getName().equals("addForce"))
            forces.add((Vector3)args[0]);
          return(method.invoke(body, args));
        }));
    }

    // A 60 pixel move to the right at constant y.
    host.engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
    host.engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 160, 400, 0));
    host.runFrames(1);

    // One recorded force per coin shows that the drag reached every coin within the single frame.
    assertEquals(coins.size(), forces.size());
    // A rightward drag pushes right, spread at most 45 degrees out of the screen plane.
    for(Vector3 force: forces)
      assertTrue(force.toString(), force.x > 0.14f && Math.abs(force.y) < 1e-4f);
  }

  @Test
  public void rotationRemakesTheShineMapAtTheNewSize() throws Exception
  {
    WallpaperHost host = new WallpaperHost(800, 480);
    host.runFrames(1);
    GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(host.engine.glView, "mRenderer");
    // Simulates rotation to portrait by telling the renderer the surface is now 480 by 800.
    renderer.onSurfaceChanged(null, 480, 800);
    host.runFrames(1);

    Texture2D shineMap = (Texture2D)host.engine.glContext.getResource("ShineMap");
    assertEquals(480, shineMap.width);
    assertEquals(800, shineMap.height);
  }
}
