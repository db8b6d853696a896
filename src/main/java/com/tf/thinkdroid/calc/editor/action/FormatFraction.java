/*
 * Shows a fraction format dialog with one spinner. On OK the chosen position picks an entry of
 * strDefaultFormatList[7], which is converted to a user format, found in the book's format table
 * and applied. refreshDialogUI matches the trimmed cell pattern against the same list, falling
 * back to the first entry.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.tf.calc.doc.Book;
import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.FontResourceManager;
import com.tf.cvcalc.base.format.FormatStrValues;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class FormatFraction
extends FormatAction
implements DialogInterface.OnClickListener {
	public FormatFraction(TFActivity activity, int labelID) {
		super(activity, labelID);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Dialog createDialog() {
		final TFActivity activity = getActivity();
		final View view = activity.getLayoutInflater().inflate(
			R.layout.calc_editor_format_fraction, null);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		
		Spinner spinner = (Spinner)view.findViewById(R.id.calc_format_fraction);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
			android.R.layout.simple_spinner_item, FontResourceManager.getFractionTypeStrings());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		
		builder.setTitle(R.string.calc_menu_format_fraction);
		builder.setPositiveButton(activity.getString(android.R.string.ok), this);
		builder.setNegativeButton(activity.getString(R.string.calc_button_cancel), null);
		return builder.create();
	}

	/**
	 * Returns the user format of the selected fraction type.
	 */
	public String generateFormatString(CVFormatHandler fh) {
		return fh.toUserFormat(FormatStrValues.strDefaultFormatList[7][getFractionIndex()]);
	}

	/**
	 * Returns the selected fraction type index.
	 * 
	 * @return
	 */
	protected int getFractionIndex() {
		// Reads the spinner through the dialog field, so the dialog must already exist; with no
		// selection getSelectedItemPosition returns -1, which is clamped to 0.
		final int index = ((Spinner)dialog.findViewById(R.id.calc_format_fraction))
			.getSelectedItemPosition();
		return index < 0 ? 0 : index;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void initPatterns() {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		CalcEditorActivity activity = getActivity();
		
		Book book = activity.getEditorBookView().getBook();
		
		String format = generateFormatString(book.getFormatHandler());
		// Closes the dialog first, then converts the generated user format to an index with the
		// book's findIndex and applies it.
		applyFormat(book.getFormatStrMgr().findIndex(format));
	}

	/**
	 * It searches the proper fraction type from current sheet format string. If there is no
	 * proper fraction type, the first fraction type is selected.
	 * 
	 * @param formatText
	 */
	@Override
	protected void refreshDialogUI(String formatText) {
		int fractionIndex = -1;
		// Surrounding spaces are dropped so they cannot block the exact match; formatText must be
		// non-null here.
		formatText = formatText.trim();
		String[] list = FormatStrValues.strDefaultFormatList[7];
		
		for (int i=0; i<list.length; i++) {
			if (formatText.equals(list[i])) {
				fractionIndex = i;
				break;
			}
		}

		// No exact match selects the first fraction type.
		if (fractionIndex < 0) {
			fractionIndex = 0;
		}

		setFractionIndex(fractionIndex);
	}

	/**
	 * Sets current fraction type to combo.
	 * 
	 * @param index
	 */
	protected void setFractionIndex(int index) {
		((Spinner)dialog.findViewById(R.id.calc_format_fraction)).setSelection(index);
	}
}
