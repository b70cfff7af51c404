/*
 * Setup activity that wires click handlers onto four views and may ask once for a rating when back
 * is pressed. The review state lives in the TreasureSettings preferences: reviewRequested stops
 * the asking, and secondNoReviewedExit marks that one exit has already passed without a review.
 */
package ru.raltavel.treasurewallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import ru.raltavel.treasurewallpaper3dfree.R;

public class TreasureWallpaperSetup extends Activity
{
  protected AlertDialog dialog;
  
  /**
   * When set, back finishes at once and skips the rating check.
   */
  boolean finishing;
  /**
   * Per instance; once set, back finishes without consulting the stored exit flag.
   */
  private boolean exitWarned;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.settings);

    findViewById(R.id.ads).setOnClickListener(new AdsClickListener(this));
    findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));
    findViewById(R.id.settings).setOnClickListener(new SettingsClickListener(this));
    findViewById(R.id.developer_site).setOnClickListener(new DeveloperSiteClickListener(this));
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // The dialog is dropped whenever the activity pauses, so it does not outlive the visible
    // screen.
    dismissDialog();
  }

  @Override
  public void onBackPressed()
  {
    handleBack();
  }

  /**
   * Trace with no review recorded: the first back stores secondNoReviewedExit and finishes; a back
   * in any later run shows the rate dialog instead of finishing, and its buttons decide what
   * happens next.
   */
  private void handleBack()
  {
    if(finishing)
      finish();

    else
    {
      SharedPreferences preferences = TreasureWallpaperSettings.getPreferences(this);

      if(!preferences.getBoolean("reviewRequested", false) && !exitWarned)
      {
        if(preferences.getBoolean("secondNoReviewedExit", false))
        {
          showRateDialog();
          return;
        }

        else
        {
          exitWarned = true;
          SharedPreferences.Editor edit = preferences.edit();
          edit.putBoolean("secondNoReviewedExit", true);
          edit.commit();
        }
      }

      finish();
    }
  }

  /**
   * Does nothing when no dialog is open, and clears the field so a later call cannot dismiss the
   * same dialog twice.
   */
  protected void dismissDialog()
  {
    if(dialog != null)
    {
      dialog.dismiss();
      dialog = null;
    }
  }
  
  private void showRateDialog()
  {
    dismissDialog();

    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    builder.setTitle(R.string.app_name);
    builder.setMessage(R.string.rate_request);
    builder.setPositiveButton(R.string.rate, new RateClickListener(this));
    builder.setNegativeButton(R.string.exit, new ExitClickListener(this));

    dialog = builder.create();

    dialog.show();
  }
  
  /**
   * This stored flag is read by handleBack, which then no longer shows the rate dialog.
   */
  final void markReviewRequested()
  {
    SharedPreferences preferences = TreasureWallpaperSettings.getPreferences(this);
    SharedPreferences.Editor edit = preferences.edit();
    edit.putBoolean("reviewRequested", true);
    edit.commit();
  }
}
