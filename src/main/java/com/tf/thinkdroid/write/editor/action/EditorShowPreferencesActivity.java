/*
 * Reuses the viewer's preferences action but replaces its intent so that it opens
 * WriteEditorPreferences.
 */
package com.tf.thinkdroid.write.editor.action;

import android.content.Intent;

import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.editor.ui.WriteEditorPreferences;
import com.tf.thinkdroid.write.viewer.action.ShowPreferencesActivity;

public class EditorShowPreferencesActivity extends ShowPreferencesActivity {

	public EditorShowPreferencesActivity(WriteActivity activity, int id) {
		super(activity, id);
		mIntent = new Intent(activity, WriteEditorPreferences.class);
	}
}
