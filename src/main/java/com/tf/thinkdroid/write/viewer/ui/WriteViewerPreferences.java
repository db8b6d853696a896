package com.tf.thinkdroid.write.viewer.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;

import com.tf.base.Fragile;
import com.tf.thinkdroid.samsung.R;

/**
 * This implements the preferences for Write module.
 */
public class WriteViewerPreferences extends PreferenceActivity implements Fragile {
    
    /**
     * A preference key for whether to show paragraph marks or not.
     */
    public static final String SHOW_ALL_MARKS = "write_pref_key_show_all_marks";

    /**
     * A preference key for whether to show picture placeholders or not.
     */
    public static final String SHOW_PICTURE_PLACEHOLDERS = "write_pref_key_show_picture_placeholders";

    /**
     * A preference key for the flow view mode.
     */
    public static final String FLOW_VIEW = "write_pref_key_flow_view";
    
    /**
     * A preference key for the display mode.
     */
    public static final String DISPLAY_MODE = "write_pref_key_display_mode";

    /**
     * A preference key for whether to display the fullscreen mode or not.
     */
    public static final String FULLSCREEN = "write_pref_key_fullscreen";

    /**
     * A preference key for whether to show the scrolling tools or not.
     */
    public static final String SHOW_SCROLLING_TOOLS = "write_pref_key_show_scrolling_tools";

    /**
     * A preference key for the current build number.
     */
    public static final String BUILD_NUMBER = "write_pref_key_build_number";

    /**
     * {@inheritDoc}
     */
    protected void onCreate(Bundle icicle) {
        // initialize uses the preference manager, so it runs after super.onCreate.
        super.onCreate(icicle);
        initialize();
    }

    /**
     * Adds a preference to the given PreferenceGroup.
     * 
     * @param group
     *            The PreferenceGroup where a preference will be added.
     * @param key
     *            The key for the preference.
     * @param title
     *            The title for the preference.
     * @param summary
     *            The summary for the preference.
     * @param checkable
     *            Whether the preference can be checkable or not.
     * @param enabled
     *            Whether the preference will be enabled or not initially.
     * @param defaultValue
     *            The default value.
     */
    protected void addPreference(PreferenceGroup group, String key, String title, String summary, boolean checkable, boolean enabled, Object defaultValue) {
        // Only checkable rows get a CheckBoxPreference; a plain Preference just displays its title
        // and summary.
        Preference preference = checkable ? new CheckBoxPreference(this) : new Preference(this);
        preference.setKey(key);
        preference.setTitle(title);
        preference.setSummary(summary);
        preference.setEnabled(enabled);
        
        // A null default skips setDefaultValue, as for the build-number row.
        if (defaultValue != null) {
           preference.setDefaultValue(defaultValue);
        }
        
        group.addPreference(preference);
    }

    /**
     * Initializes the preferences of this activity.
     */
    protected void initialize() {
        // The screen is built in code and installed by setPreferenceScreen only after every row is
        // added.
        PreferenceScreen root = getPreferenceManager().createPreferenceScreen(this);
        PreferenceCategory category;
        PreferenceCategory category1;
        
        // View group
        category = new PreferenceCategory(this);
        category.setTitle(R.string.write_pref_group_view);
        // The category is attached to root before any row is added to it, because the rows need
        // the hierarchy's preference manager when added.
        root.addPreference(category);
        
        Resources resource = getResources();
        // Shared false default for the checkboxes that start unchecked; flow view passes true
        // instead.
        boolean initBool = false;
        
        // SHOW_ALL_MARKS
        addPreference(category,
                SHOW_ALL_MARKS,
                resource.getString(R.string.write_pref_title_show_all_marks),
                resource.getString(R.string.write_pref_summary_show_all_marks),
                true,
                true,
                initBool);
        // SHOW_PICTURE_PLACEHOLDERS
        addPreference(category,
                SHOW_PICTURE_PLACEHOLDERS,
                resource.getString(R.string.write_pref_title_show_picture_placeholders),
                resource.getString(R.string.write_pref_summary_show_picture_placeholders),
                true,
                true,
                initBool);
        // FLOW_VIEW
        addPreference(category,
                FLOW_VIEW,
                resource.getString(R.string.write_pref_title_flow_view),
                resource.getString(R.string.write_pref_summary_flow_view),
                true,
                true,
                true);

        // etc
        category1 = new PreferenceCategory(this);
        category1.setTitle(R.string.write_pref_group_etc);
        // Attached before its rows, like the view group. The build-number row is disabled and not
        // checkable, so it only displays its summary text.
        root.addPreference(category1);
        
        // SHOW_SCROLLING_TOOLS
        addPreference(category1,
                SHOW_SCROLLING_TOOLS,
                resource.getString(R.string.write_pref_title_show_scrolling_tools),
                resource.getString(R.string.write_pref_summary_show_scrolling_tools),
                true,
                true,
                initBool);
        
        // BUILD_NUMBER
        addPreference(category1,
                BUILD_NUMBER,
                resource.getString(R.string.write_pref_title_build_number),
                "100530(R109038)/samsung(trunk)",
                false,
                false,
                null);
        
        setPreferenceScreen(root);
    }
}
