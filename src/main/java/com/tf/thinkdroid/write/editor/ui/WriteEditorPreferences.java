/*
 * Builds the editor's preference screen in code and installs it as this activity's screen. A view
 * category gets three toggles: all marks, picture placeholders and flow view. A misc category gets
 * backup copy, scrolling tools and a build-number entry. Each entry goes through the inherited
 * addPreference helper, and the new root replaces any previous screen only once it is complete.
 */
package com.tf.thinkdroid.write.editor.ui;

import android.content.res.Resources;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import com.tf.base.Fragile;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.viewer.ui.WriteViewerPreferences;

/**
 * File editing용 preference UI Activity 클래스
 */
public class WriteEditorPreferences extends WriteViewerPreferences implements Fragile {
	
	/** 백업 생성하기에 대한 키워드 */
	public static final String CREATE_BACKUP = "write_pref_key_create_backup";
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void initialize() {
    	// Each category is attached to the root before its entries are added, and the misc group
    	// below keeps the same order.
    	PreferenceScreen root = getPreferenceManager().createPreferenceScreen(this);
		PreferenceCategory viewCategory = new PreferenceCategory(this);    
    	viewCategory.setTitle(R.string.write_pref_group_view);
    	root.addPreference(viewCategory);

		Resources r = getResources();
		///////////////// All Marks ///////////////////////////////////
		String title = r.getString(R.string.write_pref_title_show_all_marks);
		String summary = r.getString(R.string.write_pref_summary_show_all_marks);
		addPreference(viewCategory, "write_pref_key_show_all_marks", title, summary, true, true, false);
		
		///////////////////// Picture placeholders //////////////////////////
		title = r.getString(R.string.write_pref_title_show_picture_placeholders);
		summary = r.getString(R.string.write_pref_summary_show_picture_placeholders);
		addPreference(viewCategory, "write_pref_key_show_picture_placeholders", title, summary, true, true, false);
    	
    	/////////////// Flow View //////////////////////////////////
    	title = r.getString(R.string.write_pref_title_flow_view);
    	summary = r.getString(R.string.write_pref_summary_flow_view);
    	// Flow view is the only entry that passes true as the last argument; the other toggles
    	// pass false.
    	addPreference(viewCategory, "write_pref_key_flow_view", title, summary, true, true, true);
		
		PreferenceCategory miscCategory = new PreferenceCategory(this);    
		miscCategory.setTitle(R.string.write_pref_group_etc);
		root.addPreference(miscCategory);

		////////////// Create copy //////////////////////////////////
		addPreference(miscCategory, CREATE_BACKUP, 
		        		r.getString(R.string.write_pref_title_create_backup_copy), 
                        r.getString(R.string.write_pref_summary_create_backup_copy), 
                        true, true, false);

		//////// shows scrolling tools /////////////
		title = r.getString(R.string.write_pref_title_show_scrolling_tools);
		summary = r.getString(R.string.write_pref_summary_show_scrolling_tools);
		// GestureHandler.onDown reads this key, defaulting to false, to decide whether to show the
		// goto controls.
		addPreference(miscCategory, "write_pref_key_show_scrolling_tools", title, summary, true, true, false);

		//////// Edition /////////////
    	title = r.getString(R.string.write_pref_title_build_number);
    	summary = "100530(R109038)/vendor(trunk)";
    	// Unlike the toggles, the build-number entry passes false, false and null as its trailing
    	// arguments.
    	addPreference(miscCategory, "write_pref_key_build_number", title, summary, false, false, null);
		
    	// Installing the root last means the screen appears only after both categories are filled.
    	setPreferenceScreen(root);
    }
}
