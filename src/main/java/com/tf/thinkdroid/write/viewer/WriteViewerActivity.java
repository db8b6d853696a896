/*
 * Viewer activity built on WriteActivity: it registers four extra actions by id, loads its own
 * layout and key handler, and binds option menu items to actions from the same action map. Actions
 * are registered before the menu is created, so getAction can resolve each id when items are
 * bound; the full screen and text to speech items are dropped from this menu.
 */
package com.tf.thinkdroid.write.viewer;

import android.os.Bundle;
import android.view.Menu;

import com.tf.base.Fragile;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.viewer.action.KeyHandler;
import com.tf.thinkdroid.write.viewer.action.Open;
import com.tf.thinkdroid.write.viewer.action.SaveTo;
import com.tf.thinkdroid.write.viewer.action.ShowPreferencesActivity;
import com.tf.thinkdroid.write.viewer.action.ShowSaveToActivity;

public class WriteViewerActivity extends WriteActivity implements Fragile {

	@Override
	protected void initializeActionMap() {
		// Super runs first so the base class's actions are registered before the viewer's four are
		// added.
		super.initializeActionMap();
		
		putAction(R.id.write_action_open, new Open(this, R.id.write_action_open));
		putAction(R.id.write_action_show_save_to_activity, new ShowSaveToActivity(this, R.id.write_action_show_save_to_activity));
		putAction(R.id.write_action_save_to, new SaveTo(this, R.id.write_action_save_to));
		putAction(R.id.write_action_show_preferences_activity, new ShowPreferencesActivity(this, R.id.write_action_show_preferences_activity));
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passes the viewer layout to the base onCreate, then installs the viewer key handler so
		// the search key opens the find dialog.
		super.onCreate(savedInstanceState, R.layout.write_viewer);
		
		setKeyHandler(new KeyHandler(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Each item looked up below must exist in this menu resource, since findItem returns null
		// for a missing id and its result is used without a check.
		getMenuInflater().inflate(R.menu.write_viewer_options_menu, menu);
		
		menu
			.findItem(R.id.write_action_show_about_activity)
			.setOnMenuItemClickListener(getAction(R.id.write_action_show_about_activity));
		menu
			.findItem(R.id.write_action_show_properties_activity)
			.setOnMenuItemClickListener(getAction(R.id.write_action_show_properties_activity));
		menu
		.findItem(R.id.write_action_show_preferences_activity)
		.setOnMenuItemClickListener(getAction(R.id.write_action_show_preferences_activity));
		menu.findItem(R.id.write_action_show_zoom_dialog)
		.setOnMenuItemClickListener(getAction(R.id.write_action_show_zoom_dialog));
		menu
			.findItem(R.id.write_action_show_find_dialog)
			.setOnMenuItemClickListener(getAction(R.id.write_action_show_find_dialog));
		menu
			.findItem(R.id.write_action_send)
			.setOnMenuItemClickListener(getAction(R.id.write_action_send));
		menu.removeItem(R.id.write_action_fullscreen);
		menu
			.findItem(R.id.write_action_show_save_to_activity)
			.setOnMenuItemClickListener(getAction(R.id.write_action_show_save_to_activity));
		menu
			.findItem(R.id.write_action_display_mode)
			.setOnMenuItemClickListener(getAction(R.id.write_action_display_mode));
		menu.removeItem(R.id.write_action_texttospeech);
		
		return true;
	}
	
}
