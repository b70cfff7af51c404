/*
 * Prints coin positions before and after a rightward drag, so a run shows the push, then opens the
 * setup screen and prints its title.
 */
package ru.raltavel.treasurewallpaper;

import android.view.MotionEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.raltavel.anode.Body;

/**
 * Starts the wallpaper under Robolectric, its Android host here: the engine draws some frames, a
 * drag pushes the coins, then the setup screen opens. Run: mvn test -Dtest=WallpaperExample
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperExample
{
  @Test
  public void run() throws Exception
  {
    WallpaperHost host = new WallpaperHost(480, 800);
    host.runFrames(20);
    print("before the drag", ((TreasureScene)host.engine.scene).coins);

    host.engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
    // A 200 pixel drag, longer than the engine test's 60, for a visible change after 20 frames.
    host.engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 400, 0));
    host.runFrames(20);
    print("after the drag", ((TreasureScene)host.engine.scene).coins);

    TreasureWallpaperSetup setup = Robolectric.setupActivity(TreasureWallpaperSetup.class);
    System.out.println("setup screen open: " + setup.getTitle());
  }

  private static void print(String when, List<Body> coins)
  {
    System.out.println("coins " + when + ":");
    // Positions are read after runFrames has returned, so the GL thread is no longer stepping the
    // world.
    for(Body coin: coins)
      System.out.println("  " + coin.getPosition());
  }
}
