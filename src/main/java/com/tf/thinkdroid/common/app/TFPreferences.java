/*
 * Reads boolean settings from the application's default shared preferences, with anti_alias
 * defaulting to true and server_side_conversion to false when unset.
 */
package com.tf.thinkdroid.common.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class TFPreferences {
  /**
   * SharedPreferences.getBoolean throws ClassCastException if the key holds a non-boolean value.
   */
  public static Boolean getBooleanPrefrenece(Context context, String key, boolean defValue) {
    SharedPreferences prefr = PreferenceManager.getDefaultSharedPreferences(context);
    return prefr.getBoolean(key, defValue);
  }

  public static Boolean getUseAntiAlias(Context context) {
    return getBooleanPrefrenece(context, "anti_alias", true);
  }

  public static Boolean getUseServerSideConversion(Context context) {
    return getBooleanPrefrenece(context, "server_side_conversion", false);
  }
}
