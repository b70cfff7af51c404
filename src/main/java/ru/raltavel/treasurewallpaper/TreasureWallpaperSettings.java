/*
 * Preference screen plus a static reader that turns the TreasureSettings preferences into a
 * WallpaperSettings, falls back to its defaults for missing keys, and writes every value back.
 */
package ru.raltavel.treasurewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import ru.raltavel.treasurewallpaper3dfree.R;

public class TreasureWallpaperSettings extends PreferenceActivity
{
  public static SharedPreferences getPreferences(Context context)
  { return(context.getSharedPreferences("TreasureSettings", Context.MODE_PRIVATE)); }
  
  public static WallpaperSettings readSettings(Context context)
  {
    WallpaperSettings settings = new WallpaperSettings();

    SharedPreferences preferences = getPreferences(context);

    // Numbers are stored as strings and parsed here; a missing key parses the default, for example
    // 20 for updateFrequency, and a non-numeric string throws NumberFormatException.
    settings.updateFrequency = Integer.valueOf(preferences.getString(
      "updateFrequency", Integer.toString(settings.updateFrequency)));

    settings.vbo = preferences.getBoolean("vbo", settings.vbo);

    settings.coinsType = Integer.valueOf(preferences.getString("coinsType",
      Integer.toString(settings.coinsType)));

    settings.coinsAmount = Integer.valueOf(preferences.getString("coinsAmount",
      Integer.toString(settings.coinsAmount)));

    // Writing all four keys back means the first read leaves every default stored, for example
    // coinsAmount as "15".
    SharedPreferences.Editor edit = preferences.edit();

    edit.putString("updateFrequency",
      Integer.toString(settings.updateFrequency));
    edit.putBoolean("vbo", settings.vbo);
    edit.putString("coinsType", Integer.toString(settings.coinsType));
    edit.putString("coinsAmount", Integer.toString(settings.coinsAmount));
    edit.commit();

    return(settings);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // Points the screen at the same TreasureSettings file that getPreferences opens, so edits made
    // here are what readSettings sees.
    getPreferenceManager().setSharedPreferencesName("TreasureSettings");

    addPreferencesFromResource(R.xml.settings);

    // Called only for that write-back; the returned settings are discarded.
    readSettings(this);
  }
}
