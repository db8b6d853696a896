/*
 * Shows a date format dialog with one spinner of date types. On OK the chosen position indexes the
 * date format strings of DateFormatSymbols, the pattern is converted to a user format, looked up
 * in the book's format table and applied. refreshDialogUI preselects the spinner by matching the
 * cell's pattern against the system locale's date format strings, falling back to the first entry.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.tf.calc.doc.Book;
import com.tf.common.i18n.TFLocale;
import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.DateFormatSymbols;
import com.tf.cvcalc.base.format.FontResourceManager;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

import java.util.Locale;

public class FormatDate extends FormatAction implements DialogInterface.OnClickListener {

	public FormatDate(TFActivity activity, int labelID) {
		super(activity, labelID);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Dialog createDialog() {
		final TFActivity activity = getActivity();
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final View view = activity.getLayoutInflater().inflate(
			R.layout.calc_editor_format_date, null);
		builder.setView(view);
		
		Spinner spinner = (Spinner)view.findViewById(R.id.calc_format_date);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
			android.R.layout.simple_spinner_item, FontResourceManager.getDateTypeStrings(true));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);

		builder.setTitle(R.string.calc_menu_format_date);
		builder.setPositiveButton(activity.getString(android.R.string.ok), this);
		builder.setNegativeButton(activity.getString(R.string.calc_button_cancel), null);
		return builder.create();
	}
	
	/**
	 * Returns the user format of the selected date type.
	 */
	public String generateFormatString(CVFormatHandler fh) {
		DateFormatSymbols fs = new DateFormatSymbols();
		
		String[] dateFormats = fs.getDateFormatStrings();
		// Formats come from a DateFormatSymbols built with its no-argument constructor, while
		// refreshDialogUI passes the system locale explicitly.
		return fh.toUserFormat(dateFormats[getDateIndex()]);
	}

	/**
	 * Returns the selected date type index.
	 * 
	 * @return
	 */
	protected int getDateIndex() {
		return getSpinnerSelection(R.id.calc_format_date);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void initPatterns() {
	}

	public void onClick(DialogInterface dialog, int which) {
		// Closes the dialog, then converts the generated user format to an index with the book's
		// findIndex and applies that index.
		dialog.dismiss();
		
		CalcEditorActivity activity = getActivity();
		
		Book book = activity.getEditorBookView().getBook();
		
		String format = generateFormatString(book.getFormatHandler());
		applyFormat(book.getFormatStrMgr().findIndex(format));
	}

	/**
	 * It searches the proper format string in date use and gets user format.
	 * 
	 * @param formatText
	 */
	@Override
	protected void refreshDialogUI(String formatText) {
		int dateIndex = -1;
		
		// Null text or no exact match leaves -1, which becomes entry 0 below.
		if(formatText != null) {
			//
			//format text from sheet is a pattern; not a user format.
			//
			Locale loc = TFLocale.getSystemLocale();
			DateFormatSymbols fs = new DateFormatSymbols(loc);
			String[] dateFormats = fs.getDateFormatStrings();
			
			for (int i=0; i<dateFormats.length; i++) {
				if (formatText.equals(dateFormats[i])) {
					dateIndex = i;
					break;
				}
			}
		}

		if (dateIndex < 0) {
			dateIndex = 0;
		}

		setDateIndex(dateIndex);
	}

	/**
	 * Sets current date type to the spinner of the dialog.
	 * 
	 * @param index
	 */
	protected void setDateIndex(int index) {
		setSpinnerSeletion(R.id.calc_format_date, index);
	}
}
