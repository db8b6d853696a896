/*
 * Shows a dialog with one decimal-places spinner and turns the chosen count into a percentage
 * format string. createDialog builds the dialog with this action as the OK listener,
 * refreshDialogUI reads the decimal count back from a cell's format string, and onClick generates
 * the string, looks up its index in the book's format string manager and applies it to the
 * selection.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.tf.calc.doc.Book;
import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.FormatStrMgr;
import com.tf.cvcalc.base.format.FormatStrValues;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.samsung.R;

/**
 * Action that displays percentage-format dialog.
 */
public class FormatPercentage extends FormatAction implements DialogInterface.OnClickListener {
	
	/**
	 * Constructor
	 * @param activity	Activity that invoked action. Activity can be started another Activity and get result.
	 * @param actionId	Action id.
	 */
	public FormatPercentage(CalcEditorActivity activity, int actionId) {
	    super(activity, actionId);
    }
	
	/**
	 * @see com.tf.thinkdroid.calc.editor.action.FormatAction#createDialog()
	 */
	@Override
    protected Dialog createDialog() {
		CalcEditorActivity activity = getActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		LayoutInflater factory = activity.getLayoutInflater();
		View layout = factory.inflate(R.layout.calc_editor_format_percentage, null);
		builder.setView(layout);

		// The spinner is filled from getDecimalPlaces(), and getDecimalPlace later reads the
		// chosen count from it.
		Spinner spinner = (Spinner) layout.findViewById(R.id.calc_format_number_decimal);
		ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(
			activity
			, android.R.layout.simple_spinner_item
			, getDecimalPlaces()
		);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		
		builder.setTitle(R.string.calc_menu_format_percentage);
		builder.setPositiveButton(activity.getString(android.R.string.ok), this);
		// Cancel gets a null listener, so only OK reaches onClick and changes any cell.
		builder.setNegativeButton(activity.getString(R.string.calc_button_cancel), null);
		
		return builder.create();
    }
    
	/**
	 * Generates the percentage format-string for the selected decimal places.
	 */
    protected String generateFormatString(CVFormatHandler fmtHandler) {
		// Starts from entry [6][0] of the default format list. Its '0' is widened only when at
		// least one decimal place is chosen, so zero or a negative count keeps the base string
		// before toUserFormat converts it.
		String formatString = FormatStrValues.strDefaultFormatList[6][0];
		
		int decimalPlace = getDecimalPlace();
		if(decimalPlace > 0){
			formatString = FormatStrMgr.replaceTo(
				formatString
				, "0"
				, getDecimalPointFor(decimalPlace)
			);
		}
		
		return fmtHandler.toUserFormat(formatString);
	}
    
    /**
     * Does nothing.
     */
    @Override
    protected void initPatterns() {
    	// Does nothing.
    }

	/**
	 * @see DialogInterface.OnClickListener#onClick(DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		Book book = getActivity().getEditorBookView().getBook();
		// The string is rebuilt from the spinner state at the moment of the click, not taken from
		// what refreshDialogUI read.
		String formatString = generateFormatString(book.getFormatHandler());
		
		// applies the format to the selected range.
		applyFormat(book.getFormatStrMgr().findIndex(formatString));
	}

	/**
	 * @see com.tf.thinkdroid.calc.editor.action.FormatAction#refreshDialogUI(java.lang.String)
	 */
	@Override
    protected void refreshDialogUI(String cellFormat) {
		String formatString = cellFormat;
		
		int loc = formatString.indexOf("0.0");
		// -1 marks a format with no '0.0' sequence, that is, no decimal part; it is clamped to 0
		// below so the spinner gets a valid position.
		int decimalPlace = -1;
		
		if(loc != -1){
			// The count comes from getDecimalPointCount over the whole cell format string.
			decimalPlace = getDecimalPointCount(formatString);
			formatString = FormatStrMgr.replaceTo(
				formatString
				, getDecimalPointFor(decimalPlace)
				, "0"
			);
		}
		
		setDecimalPlace(decimalPlace < 0 ? 0 : decimalPlace);
	}
}
