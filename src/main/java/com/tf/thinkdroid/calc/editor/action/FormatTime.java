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
import com.tf.cvcalc.base.format.DateFormatSymbols;
import com.tf.cvcalc.base.format.FontResourceManager;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

/**
 * Action that displays time-format dialog.
 */
public class FormatTime extends FormatAction implements DialogInterface.OnClickListener {
	
	/**
	 * Constructor
	 * @param activity	Activity that invoked action. Activity can be started another Activity and get result.
	 * @param actionId	Action id.
	 */
	public FormatTime(TFActivity activity, int actionId) {
	    super(activity, actionId);
    }
	
	/**
	 * @see com.tf.thinkdroid.calc.editor.action.FormatAction#createDialog()
	 */
	@Override
    protected Dialog createDialog() {
		TFActivity activity = getActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		LayoutInflater factory = activity.getLayoutInflater();
		View layout = factory.inflate(R.layout.calc_editor_format_time, null);
		builder.setView(layout);

		Spinner spinner = (Spinner) layout.findViewById(R.id.calc_format_time);
		// Spinner position i must correspond to getTimeFormatStrings()[i], which
		// generateFormatString reads.
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
			activity
			, android.R.layout.simple_spinner_item
			, FontResourceManager.getTimeTypeStrings(true)
		);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		
		builder.setTitle(R.string.calc_menu_format_time);
		builder.setPositiveButton(activity.getString(android.R.string.ok), this);
		builder.setNegativeButton(activity.getString(R.string.calc_button_cancel), null);
		
		return builder.create();
    }

	/**
	 * Generates the format-string of the selected time format.
	 */
	public String generateFormatString(CVFormatHandler fmtHandler) {
		// The spinner position is used as the array index without a range check.
		return fmtHandler.toUserFormat(
			new DateFormatSymbols().getTimeFormatStrings()[getTimeIndex()]
		);
	}
	
	/**
	 * @return The index of the selected time format.
	 */
	protected int getTimeIndex(){
		return getSpinnerSelection(R.id.calc_format_time);
	}
	
	/**
	 * Does nothing.
	 */
	@Override
	protected void initPatterns() {
	}
	
	/**
	 * @see DialogInterface.OnClickListener#onClick(DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		Book book = getActivity().getEditorBookView().getBook();
		String formatString = generateFormatString(book.getFormatHandler());
		
		// applies the format to the selected range.
		applyFormat( book.getFormatStrMgr().findIndex(formatString));
	}

	/**
	 * @see com.tf.thinkdroid.calc.editor.action.FormatAction#refreshDialogUI(java.lang.String)
	 */
	@Override
    protected void refreshDialogUI(final String cellFormat) {
		final DateFormatSymbols symbols = new DateFormatSymbols();
		final String[] strings = symbols.getTimeFormatStrings();
		int index = -1;
		
		for(int i = 0; i < strings.length; i++){
			// Only an exact match against the stored time strings selects an entry.
			if( cellFormat.equals(strings[i])){
				index = i;
				break;
			}
		}
		// An unmatched cell format selects the first time format.
		setTimeIndex( index < 0 ? 0 : index);
	}
	
	/**
	 * @param index	Index of the time format to select.
	 */
	protected void setTimeIndex(int index){
		setSpinnerSeletion(R.id.calc_format_time, index);
	}
}
