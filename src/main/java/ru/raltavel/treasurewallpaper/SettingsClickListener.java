/*
 * Click handler that starts the TreasureWallpaperSettings activity, using the setup activity both
 * as the Intent's Context and to launch it.
 */
package ru.raltavel.treasurewallpaper;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener
{
  final TreasureWallpaperSetup setup;
  
  SettingsClickListener(TreasureWallpaperSetup setup)
  { this.setup = setup; }
  
  @Override
  public void onClick(View v)
  {
    setup.startActivity(new Intent(setup, TreasureWallpaperSettings.class));
  }
}
