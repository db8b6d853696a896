/*
 * Shows the show preference screen and offers static accessors for its settings. Each accessor
 * reads the default shared preferences under a key loaded from a string resource, and uses a fixed
 * default when the key is unset. The screen adds one disabled informational row after the entries
 * loaded from XML.
 */
package com.tf.thinkdroid.show;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.tf.base.Fragile;
import com.tf.thinkdroid.samsung.R;

public class ShowPreferences extends PreferenceActivity implements Fragile {

	public static Boolean getAutoScreenOrientation(Context context) {
		return getBooleanPreference(context, R.string.show_pref_auto_orientation, true);
	}

	/**
	 * Resolves the resource id to its string and uses that as the key; defResult applies when the
	 * key is missing.
	 */
	private static Boolean getBooleanPreference(Context context, int id, boolean defResult) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String key = context.getString(id);
		return prefs.getBoolean(key, defResult);
	}

	public static Boolean getCreateBackupCopy(Context context) {
		return getBooleanPreference(context, R.string.show_pref_create_backup_copy, false);
	}

	public static Boolean getFullScreenMode(Context context) {
		return getBooleanPreference(context, R.string.show_pref_fullscreen, false);
	}

	public static Boolean getShowHiddenSlides(Context context) {
		return getBooleanPreference(context, R.string.show_pref_show_hidden_slides, false);
	}

	/**
	 * The value is stored as a string and parsed as an int: "3" gives 3, while a missing key or a
	 * non-numeric value both leave 1.
	 */
	public static int getTransitionType(Context context) {
		String defType = "1";
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String key = context.getString(R.string.show_pref_transition_type);

		int result = 1;
		String type = prefs.getString(key, defType);
		try {
			result = Integer.parseInt(type);
		} catch (NumberFormatException e) {
			// ignored
		}
		return result;
	}

	private static void setBooleanPreference(Context context, int id, boolean value) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String key = context.getString(id);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		// commit writes the change to storage before returning.
		editor.commit();
	}

	public static void setFullScreenMode(Context context, boolean fullscreen) {
		setBooleanPreference(context, R.string.show_pref_fullscreen, fullscreen);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences_show);
		{
			// disabled entry that shows the build number
			Context context = getApplicationContext();
			Preference pref = new Preference(context);
			pref.setTitle(R.string.show_label_build_number);
			pref.setSummary("100530(R109038)/partner(trunk)");
			pref.setEnabled(false);
			getPreferenceScreen().addPreference(pref);
		}
	}
}
