/*
 * Builds the settings screen in code. It has two checkboxes, stored in the default
 * SharedPreferences under the keys that the static helpers read, and a disabled row that shows
 * fixed build text. The static getters read those keys and return false when no value has been
 * saved.
 */
package com.tf.thinkdroid.calc;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.tf.base.Fragile;
import com.tf.thinkdroid.samsung.R;

public class CalcPreferences extends PreferenceActivity implements Fragile {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Resources res = getResources();
        PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(this);

        // No default value is set here, so until the box is first toggled, showsHiddenSheets
        // returns its own fallback of false.
        Preference item = new CheckBoxPreference(this);
        initPreference(
            item, "calc.showHiddenSheets",
            res.getString(R.string.calc_title_shows_hidden_sheets),
            res.getString(R.string.calc_desc_shows_hidden_sheets));
        preferenceScreen.addPreference(item);

        item = new CheckBoxPreference(this);
        initPreference(
            item, "calc.makeBackup",
            res.getString(R.string.calc_title_make_backup),
            res.getString(R.string.calc_desc_make_backup));
        item.setDefaultValue(false);
        preferenceScreen.addPreference(item);

        item = new Preference(this);
        // A null key keeps this row out of the preferences store; it only displays text.
        initPreference(item, null, res.getString(R.string.calc_title_build_num), "100530(R109038)/samsung(trunk)");
        // Disabled so the row cannot be clicked or changed.
        item.setEnabled(false);
        preferenceScreen.addPreference(item);

        setPreferenceScreen(preferenceScreen);
    }

    public static boolean showsHiddenSheets (Context c) {
        return getBoolean(c, "calc.showHiddenSheets", false);
    }

    public static boolean makesBackup (Context c) {
        return getBoolean(c, "calc.makeBackup", false);
    }

    public static boolean isFullScreen (Context context) {
        return false;
    }

    public static void setFullScreen (Context context, boolean value) {
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("calc.fullscreen", value);
        editor.commit();
    }

    private static boolean getBoolean (Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Returns the same item so calls can be chained; onCreate does not use the return value.
     */
    protected static Preference initPreference (
        Preference item, String key, String title, String summary) {
        item.setKey(key);
        item.setTitle(title);
        item.setSummary(summary);

        return item;
    }
}
