/*
 * Toggles the activity's selection mode and switches the toolbar button and a toast to match. When
 * the editor is not in edit mode, it runs the edit action instead and leaves selection mode as it
 * is.
 */
package com.tf.thinkdroid.write.editor.action;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;

public class SelectionMode extends WriteEditorAction {
	
	public SelectionMode(WriteEditorActivity activity, int actionID) {
		super(activity, actionID);
	}
	
	@Override
	protected void doIt(TFAction.Extras extras) {
		WriteEditorActivity activity = getActivity();
		if (!activity.isEditMode()) {
			activity.getAction(R.id.write_action_edit).action(null);
		}
		else {
			boolean isOn = !activity.isSelectionMode();
			activity.setSelectionMode(isOn);
			
			// While selection mode is on, the button shows the cancel-selection icon and title;
			// turning it off restores the selection-mode icon and title.
			if (isOn) {
				activity.getTouchToolbars().setIcon(R.id.write_action_selection_mode, 
						activity.getResources().getDrawable(R.drawable.write_cancel_selection));
				activity.getTouchToolbars().setTitle(R.id.write_action_selection_mode, 
						activity.getResources().getString(R.string.write_menu_cancel_selection));
			}
			else {
				activity.getTouchToolbars().setIcon(R.id.write_action_selection_mode, 
						activity.getResources().getDrawable(R.drawable.write_selection_mode));
				activity.getTouchToolbars().setTitle(R.id.write_action_selection_mode, 
						activity.getResources().getString(R.string.write_menu_selection_mode));
			}
			activity.showToastMessage(activity.getString((isOn)
					? R.string.write_msg_selection_mode : R.string.write_msg_cancel_selection));
		}
	}
}
