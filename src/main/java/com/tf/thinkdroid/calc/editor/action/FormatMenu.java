/*
 * Lists the ten format categories in a dialog and, when one is picked, looks up the matching
 * format action by ID and runs it. The dialog is built on the first doIt and reused afterwards.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.tf.thinkdroid.calc.editor.CalcEditorLabeledAction;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class FormatMenu
	extends CalcEditorLabeledAction
	implements DialogInterface.OnClickListener {

	/**
	 * Null until the first doIt builds it; kept and shown again on later calls.
	 */
	protected Dialog dialog;

	public FormatMenu(TFActivity activity, int actionID, int labelID) {
		super(activity, actionID, labelID);
	}

	protected Dialog createDialog(Activity activity) {
		final Resources res = activity.getResources();
		// Position i in this list must match case i in onClick, which maps it to an action ID.
		final String[] list = new String[10];
		list[0] = res.getString(R.string.calc_menu_format_general);
		list[1] = res.getString(R.string.calc_menu_format_number);
		list[2] = res.getString(R.string.calc_menu_format_currency);
		list[3] = res.getString(R.string.calc_menu_format_accounting);
		list[4] = res.getString(R.string.calc_menu_format_date);
		list[5] = res.getString(R.string.calc_menu_format_time);
		list[6] = res.getString(R.string.calc_menu_format_percentage);
		list[7] = res.getString(R.string.calc_menu_format_fraction);
		list[8] = res.getString(R.string.calc_menu_format_scientific);
		list[9] = res.getString(R.string.calc_menu_format_text);

		// The builder uses getActivity(); the activity parameter supplies only resources.
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getLabel());
		builder.setItems(list, this);
		return builder.create();
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		if (null == dialog) {
			dialog = createDialog(getActivity());
		}
		dialog.show();
	}

	public void onClick(DialogInterface dialog, int which) {
		// Closes the menu before the chosen action runs.
		dialog.dismiss();

		int actionId;
		switch (which) {
			case 0:
				actionId = R.id.calc_action_format_general;
				break;
			case 1:
				actionId = R.id.calc_action_format_number;
				break;
			case 2:
				actionId = R.id.calc_action_format_currency;
				break;
			case 3:
				actionId = R.id.calc_action_format_accounting;
				break;
			case 4:
				actionId = R.id.calc_action_format_date;
				break;
			case 5:
				actionId = R.id.calc_action_format_time;
				break;
			case 6:
				actionId = R.id.calc_action_format_percentage;
				break;
			case 7:
				actionId = R.id.calc_action_format_fraction;
				break;
			case 8:
				actionId = R.id.calc_action_format_scientific;
				break;
			case 9:
				actionId = R.id.calc_action_format_text;
				break;
			default:
				// Positions outside 0 to 9 do nothing.
				return;
		}

		// The action is looked up in the activity by ID; an ID with no action is skipped, and a
		// found action runs with null extras.
		TFAction action = getActivity().getAction(actionId);
		if (null != action) {
			action.action(null);
		}
	}
}
