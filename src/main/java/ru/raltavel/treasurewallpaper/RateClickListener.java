/*
 * Handles the rate button of the review dialog on the setup screen. It closes the dialog, records
 * that a review was asked for so back no longer prompts, opens the store page and finishes the
 * setup screen.
 */
package ru.raltavel.treasurewallpaper;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import ru.raltavel.treasurewallpaper3dfree.R;

class RateClickListener implements DialogInterface.OnClickListener
{
  final TreasureWallpaperSetup setup;

  RateClickListener(TreasureWallpaperSetup setup)
  { this.setup = setup; }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    setup.dismissDialog();
    setup.markReviewRequested();
    // Opens the app's own page in the store.
    setup.startActivity(new Intent(Intent.ACTION_VIEW,
      Uri.parse(setup.getString(R.string.market_details) + setup.getPackageName())));
    setup.finish();
  }
}
