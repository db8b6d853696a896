/*
 * Drives a dialog-based format action. perform either opens a dialog whose selection is derived
 * from the current targets' data, or skips the dialog when the extras already carry a selection
 * under "thinkdroid.action.selected". onDecision stores the selection with a positive result code
 * in extras and posts a Runnable to the activity's handler that calls action with them.
 * performOnOK then turns the selection into data and commits it to the targets.
 */
package com.tf.thinkdroid.show.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.ShowActivity;

import java.util.List;

public abstract class FormatAction<Target, Data, Selection> extends ShowAction {

	/** Not {@code null} if the dialog was confirmed. */
	private TFAction.Extras extras;
	private Runnable okRunner;

	protected FormatAction(ShowActivity activity, int actionCode) {
		super(activity, actionCode);
		// Do nothing.
	}

	protected abstract List<Target> getTargets();

	protected abstract boolean commit(List<Target> target, Data data);

	protected int getDialogTitleId() {
		return R.string.show_title_app;
	}

	/**
	 * Zero is not a valid resource id, so buildDialog's lookup throws and the dialog gets no
	 * message unless a subclass overrides this.
	 */
	protected int getDialogMessageId() {
		return 0;
	}

	protected View buildDialogView(Context ctx, Selection selection, AlertDialog dialog) {
		// Override me.
		return null;
	}

	/**
	 * The default OK listener reads the selection through getSelection and hands it to onDecision;
	 * a subclass that returns null here gets no OK button.
	 */
	protected DialogInterface.OnClickListener getDialogPositiveButtonListener() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final Selection selection = getSelection((AlertDialog) dialog);
				onDecision(selection);
			}
		};
	}

	protected Data getData(List<Target> targets) {
		return null;
	}

	protected Selection dataToSelection(Data data) {
		return null;
	}

	protected abstract Data selectionToData(Selection selection);

	protected Selection getSelection(AlertDialog dialog) {
		return null;
	}

	protected AlertDialog buildDialog(Context context, Selection selection) {
		final AlertDialog dialog = createDialogInstance(context, selection);
		final Resources r = context.getResources();

		CharSequence title;
		try {
			title = r.getText(getDialogTitleId());
		} catch (Resources.NotFoundException e) {
			title = r.getText(R.string.show_title_app);
		}
		dialog.setTitle(title);

		try {
			final CharSequence message = r.getText(getDialogMessageId());
			dialog.setMessage(message);
		} catch (Resources.NotFoundException e) {
			// Do nothing.
		}

		final DialogInterface.OnClickListener positive = getDialogPositiveButtonListener();
		if (positive != null) {
			final String text = context.getString(R.string.show_label_ok);
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, positive);
		}

		{
			final String text = context.getString(R.string.show_label_cancel);
			// Cancel has no listener, so it only dismisses the dialog and nothing is committed.
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, (DialogInterface.OnClickListener) null);
		}

		// buildDialogView receives the dialog itself, so views inside it can dismiss it.
		final View dialogView = buildDialogView(context, selection, dialog);
		if (dialogView != null) {
			dialog.setView(dialogView);
		}
		return dialog;
	}

	protected AlertDialog createDialogInstance(Context context, Selection selection) {
		return new AlertDialog.Builder(context).create();
	}

	protected AlertDialog showDialog(Context context, Selection selection) {
		final AlertDialog newDialog = buildDialog(context, selection);
		if (newDialog != null) {
			newDialog.show();
		}
		return newDialog;
	}

	protected void onDecision(Selection selection) {
		final TFAction.Extras extras;
		// The Extras object is created once and reused, so each later decision overwrites the same
		// two keys.
		if (this.extras == null) {
			this.extras = extras = new TFAction.Extras();
		} else {
			extras = this.extras;
		}
		extras.put("thinkdroid.action.result_code", DialogInterface.BUTTON_POSITIVE);
		extras.put("thinkdroid.action.selected", selection);

		Runnable r = this.okRunner;
		if (r == null) {
			r = new Runnable() {
				@Override
				public void run() {
					action(extras);
				}
			};
		}
		// Posting to the handler runs the action after the click callback returns, not inside it.
		getActivity().getHandler().post(r);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean perform(TFAction.Extras data) {
		// A selection already present in the extras bypasses the dialog; any non-null value is
		// cast to Selection unchecked.
		final Object userSelection = data == null ? null : data.get("thinkdroid.action.selected");
		if (userSelection != null) {
			onDecision((Selection) userSelection);
		} else {
			final List<Target> targets = getTargets();
			final Data workingData = getData(targets);
			final Selection selection = dataToSelection(workingData);
			final ShowActivity activity = getActivity();
			showDialog(activity, selection);
		}
		// Returns false in both branches; changes are committed only in performOnOK.
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean performOnOK(TFAction.Extras data) {
		// Targets are fetched again here rather than reused from perform, so they reflect the
		// active shape at commit time.
		final Selection selection = (Selection) data.get("thinkdroid.action.selected");
		final Data selectedData = selectionToData(selection);
		return commit(getTargets(), selectedData);
	}

}
