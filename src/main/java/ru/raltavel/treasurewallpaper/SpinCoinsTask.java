/*
 * Turns one drag into a single force applied to every coin: a push of 0.2 whose direction follows
 * the drag on screen and is tilted by a random yaw.
 */
package ru.raltavel.treasurewallpaper;

import ru.raltavel.anode.Body;
import ru.raltavel.anvma.Matrix3;
import ru.raltavel.anvma.Vector3;

class SpinCoinsTask implements Runnable
{
  final TreasureScene scene;
  private final float dx, dy;

  /**
   * Takes dy before dx, matching the call in TreasureScene.onDrag.
   */
  SpinCoinsTask(TreasureScene scene, float dy, float dx)
  { this.scene = scene; this.dy = dy; this.dx = dx; }

  @Override
  public void run()
  {
    // Screen y grows downward, so dy is negated: a drag straight up (dx = 0, dy < 0) gives π/2 and
    // a force along +Y.
    float angle = (float)Math.atan2(-dy, dx);

    // Random turn about Y of -45° to 45°, which tilts the force out of the screen plane.
    Matrix3 spread = new Matrix3(Vector3.Y_AXIS,
      (scene.random.nextFloat() - 0.5f) * 90.0f);

    Vector3 force = Vector3.X_AXIS.scale(0.2f);
    force = new Matrix3(Vector3.Z_AXIS, angle * 57.295776f).transform(
      spread.transform(force));

    for(Body c: scene.coins)
      c.addForce(force);
  }
}
