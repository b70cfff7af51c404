/*
 * Shares the wallpaper from the setup screen. The text is the share_text resource, then the store
 * link, then the package name, so the link points at this app.
 */
package ru.raltavel.treasurewallpaper;

import android.content.Intent;
import android.view.View;

import ru.raltavel.treasurewallpaper3dfree.R;

class ShareClickListener implements View.OnClickListener
{
  final TreasureWallpaperSetup setup;

  ShareClickListener(TreasureWallpaperSetup setup)
  { this.setup = setup; }

  @Override
  public void onClick(View v)
  {
    // Shares the app's store link as plain text, through the system chooser.
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_TEXT, setup.getString(R.string.share_text)
      + setup.getString(R.string.store_link) + setup.getPackageName());

    // createChooser wraps the send intent, so the started activity carries it under EXTRA_INTENT,
    // which is where the setup test reads it.
    setup.startActivity(Intent.createChooser(shareIntent,
      setup.getString(R.string.share_title)));
  }
}
