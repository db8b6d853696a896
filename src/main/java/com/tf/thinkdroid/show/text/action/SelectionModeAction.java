/*
 * Toggles the text box dialog's selection mode, which MoveCaretAction reads to decide whether
 * arrow keys extend the selection. The toolbar button's icon and title are then switched, and a
 * toast names the new state.
 */
package com.tf.thinkdroid.show.text.action;

import android.content.res.Resources;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.widget.TouchToolbars;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.EditTextDialog;

public class SelectionModeAction extends ShowEditTextAction {

	public SelectionModeAction(ShowActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		EditTextDialog dialog = this.getDialog();
		TouchToolbars toolbar = dialog.getToolbars();
		
		Resources res = this.getActivity().getResources();
		
		// The new state is the inverse of the dialog's current one and is stored before the
		// toolbar is updated.
		boolean isSelectionMode = !dialog.isSelectionMode();
		dialog.setSelectionMode(isSelectionMode);
		
		// While in selection mode, the button shows the "off" icon with the cancel-selection
		// label, so its look offers the opposite of the current state.
		if (isSelectionMode) {
			toolbar.setIcon(R.id.show_action_edit_text_selection_mode, 
					res.getDrawable(R.drawable.show_ic_tool_switch_selection_mode_off));
			toolbar.setTitle(R.id.show_action_edit_text_selection_mode, 
					res.getString(R.string.show_label_cancel_selection));
		} else {
			toolbar.setIcon(R.id.show_action_edit_text_selection_mode, 
					res.getDrawable(R.drawable.show_ic_tool_switch_selection_mode_on));
			toolbar.setTitle(R.id.show_action_edit_text_selection_mode, 
					res.getString(R.string.show_label_selection_mode));
		}

		// The toast shows the selection-mode label when entering the mode and the cancel label
		// when leaving it.
		String toastMessage = res.getString(isSelectionMode ? R.string.show_label_selection_mode : R.string.show_label_cancel_selection);
		this.getActivity().showToastMessage(toastMessage);
	}
}
