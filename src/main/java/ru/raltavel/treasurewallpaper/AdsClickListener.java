/*
 * Click handler that starts a view intent for the store link held in the setup activity's
 * market_developer string resource.
 */
package ru.raltavel.treasurewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ru.raltavel.treasurewallpaper3dfree.R;

class AdsClickListener implements View.OnClickListener
{
  final TreasureWallpaperSetup setup;

  AdsClickListener(TreasureWallpaperSetup setup)
  { this.setup = setup; }

  @Override
  public void onClick(View v)
  {
    // Opens the store's list of the developer's apps.
    setup.startActivity(new Intent(Intent.ACTION_VIEW,
      Uri.parse(setup.getString(R.string.market_developer))));
  }
}
