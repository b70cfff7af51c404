/*
 * Checks TreasureWallpaperSetup and TreasureWallpaperSettings under Robolectric. Each button must
 * start its expected intent. Back must finish at once on the first exit, then show the review
 * dialog until reviewRequested is set. Either answer must set that flag and finish the screen. The
 * settings screen must seed default preferences that readSettings turns into values.
 */
package ru.raltavel.treasurewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.raltavel.treasurewallpaper3dfree.R;

@RunWith(RobolectricTestRunner.class)
public class TreasureWallpaperSetupTest
{
  @Test
  public void eachButtonStartsItsIntent()
  {
    // setupActivity runs the lifecycle through resume, so the buttons' listeners are in place
    // before the clicks.
    TreasureWallpaperSetup setup = Robolectric.setupActivity(TreasureWallpaperSetup.class);
    ShadowActivity shadow = shadowOf(setup);

    setup.findViewById(R.id.settings).performClick();
    // getNextStartedActivity pops started intents in order, so each click is checked against its
    // own intent.
    assertEquals(TreasureWallpaperSettings.class.getName(),
      shadow.getNextStartedActivity().getComponent().getClassName());

    setup.findViewById(R.id.ads).performClick();
    Intent ads = shadow.getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, ads.getAction());
    assertEquals("market", ads.getData().getScheme());

    setup.findViewById(R.id.share).performClick();
    // The started intent is the chooser; the send intent sits inside it under EXTRA_INTENT.
    Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    assertEquals("A live wallpaper of shining coins: https://play.google.com/store/apps/details?id="
      + setup.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

    setup.findViewById(R.id.developer_site).performClick();
    Intent site = shadow.getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, site.getAction());
    assertEquals("http", site.getData().getScheme());
  }

  @Test
  public void backAsksForAReviewOnceAfterTheFirstExit()
  {
    TreasureWallpaperSetup first = Robolectric.setupActivity(TreasureWallpaperSetup.class);
    first.onBackPressed();
    assertTrue(first.isFinishing());
    // The first exit finishes with no dialog; only later exits ask.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    // Rate: the store opens on the app's page.
    TreasureWallpaperSetup rated = pressBackAndAnswer(AlertDialog.BUTTON_POSITIVE);
    assertEquals("market://details?id=" + rated.getPackageName(),
      shadowOf(rated).getNextStartedActivity().getDataString());

    TreasureWallpaperSetup after = Robolectric.setupActivity(TreasureWallpaperSetup.class);
    after.onBackPressed();
    assertTrue(after.isFinishing());
    // The latest dialog is the one the rate answer already closed, so not showing means no new
    // prompt appeared.
    assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

    // Exit marks the review requested too.
    TreasureWallpaperSettings.getPreferences(after).edit()
      .putBoolean("reviewRequested", false).commit();
    // With the flag cleared, the next exit asks again, so the negative answer can be checked.
    TreasureWallpaperSetup exited = pressBackAndAnswer(AlertDialog.BUTTON_NEGATIVE);
    assertNull(shadowOf(exited).getNextStartedActivity());
  }

  /**
   * Opens a setup screen and presses back, then checks that the prompt holds the screen open. It
   * then clicks the given button and checks that the screen finishes with reviewRequested set.
   */
  private static TreasureWallpaperSetup pressBackAndAnswer(int button)
  {
    TreasureWallpaperSetup setup = Robolectric.setupActivity(TreasureWallpaperSetup.class);
    setup.onBackPressed();
    assertFalse(setup.isFinishing());
    AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    dialog.getButton(button).performClick();
    // Running the main looper lets anything the click posted to the main thread run before the
    // checks.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(setup.isFinishing());
    assertTrue(TreasureWallpaperSettings.getPreferences(setup)
      .getBoolean("reviewRequested", false));
    return(setup);
  }

  @Test
  public void settingsScreenSeedsDefaultsAndStoresWhatTheWallpaperReads()
  {
    TreasureWallpaperSettings screen = Robolectric.setupActivity(TreasureWallpaperSettings.class);
    SharedPreferences preferences = TreasureWallpaperSettings.getPreferences(screen);
    assertEquals("20", preferences.getString("updateFrequency", null));
    assertEquals("3", preferences.getString("coinsType", null));
    assertEquals("15", preferences.getString("coinsAmount", null));
    assertFalse(preferences.getBoolean("vbo", true));

    ((ListPreference)screen.findPreference("coinsAmount")).setValue("5");
    assertEquals(5, TreasureWallpaperSettings.readSettings(screen).coinsAmount);
  }
}
