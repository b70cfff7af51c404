/*
 * Dialog button handler that closes the setup's dialog, records that a review was requested, then
 * finishes the setup activity.
 */
package ru.raltavel.treasurewallpaper;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener
{
  final TreasureWallpaperSetup setup;

  ExitClickListener(TreasureWallpaperSetup setup)
  { this.setup = setup; }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    setup.dismissDialog();
    setup.markReviewRequested();
    setup.finish();
  }
}
