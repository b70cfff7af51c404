/*
 * Opens the developer site, whose address comes from a string resource, in whatever app handles a
 * view intent, when the setup screen's button is clicked.
 */
package ru.raltavel.treasurewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ru.raltavel.treasurewallpaper3dfree.R;

class DeveloperSiteClickListener implements View.OnClickListener
{
  final TreasureWallpaperSetup setup;

  DeveloperSiteClickListener(TreasureWallpaperSetup setup)
  { this.setup = setup; }

  @Override
  public void onClick(View v)
  {
    setup.startActivity(new Intent(Intent.ACTION_VIEW,
      Uri.parse(setup.getString(R.string.developer_site_url))));
  }
}
