/*
 * Camera configurator for the shine framebuffer that gives its camera renderOrder 2, where
 * TreasureScene's main camera gets 1.
 */
package ru.raltavel.treasurewallpaper;

import ru.raltavel.anogl.Camera;
import ru.raltavel.anogl.CameraConfigurator;

class ShineListener implements CameraConfigurator
{
  final TreasureScene scene;

  ShineListener(TreasureScene scene)
  { this.scene = scene; }

  @Override
  public void configure(Camera camera)
  { camera.renderOrder = 2; }
}
