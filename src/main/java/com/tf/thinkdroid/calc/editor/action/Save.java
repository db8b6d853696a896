/*
 * Saves the open book. When the stored format equals the filter id and the file is not read-only,
 * it saves in place, but only if the book has changes. In every other case it hands a suggested
 * file path to the save-as action. The menu item is enabled only while the book is modified, and a
 * finished save refreshes the file list when CalcPreferences.makesBackup returns true.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.view.MenuItem;

import com.tf.cvcalc.doc.CVBookInfo;
import com.tf.thinkdroid.calc.CalcPreferences;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class Save extends AbstractSave {

	public Save(TFActivity activity, int id, int exportActionId) {
		super(activity, id, exportActionId);
	}
	
	@Override
	protected void doIt(TFAction.Extras extras) {
		CalcEditorActivity activity = getActivity();
		if (!activity.isEditable()) {
			return;
		}
		
		CVBookInfo info = activity.getEditorBookView().getBook().getBookInfo();
		String filePath = info.readString("String Path", "");
		int storedFmt = getProperFilterId(info);
		int filterId = info.readInteger("int FilterID", 0);
		boolean readOnly = info.readBoolean("boolean ReadOnly", false);
		
		// Extras are created when absent because the save-as path stores the file path in them.
		if (extras == null) {
			extras = new TFAction.Extras();
		}
		
		if (storedFmt == filterId) {
			// An unmodified book with a matching format returns here, even when the file is
			// read-only.
			if (!activity.isModified()) {
				return;
			}
			if (!readOnly) {
				save(storedFmt, filePath, getExtraCallback(extras));
				return;
			}
		}

		// another format or a read-only file goes through "save as"
		extras.put("thinkdroid.action.save.filePath", getProperFileNameFor(filePath, storedFmt));
		activity.getAction(R.id.calc_action_save_as).action(extras);
	}
	
	@Override
	public void onPrepareMenuItem(MenuItem mi) {
		mi.setEnabled(getActivity().isModified());
	}

	@Override
	protected void onSaveFinished(boolean result) {
		CalcEditorActivity activity = getActivity();
		if (CalcPreferences.makesBackup(activity)) {
			activity.requestFileListRefresh();
		}
	}
}
