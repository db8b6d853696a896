package com.tf.thinkdroid.calc.editor.action;

import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.tf.calc.doc.Book;
import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.thinkdroid.calc.util.FormatHelper;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.StyledTextAdapter;
import com.tf.thinkdroid.samsung.R;

/**
 * Base class of the dialog-format-actions that need negative numbers selection.
 */
public abstract class FormatNegatable extends FormatAction implements DialogInterface.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Constructor
	 * @param activity	The main activity of the action.
	 * @param actionId	The action-id of the action.
	 */
	public FormatNegatable(TFActivity activity, int actionId) {
	    super(activity, actionId);
    }
	
	/**
	 * Fills the negative numbers adapter for the spinners.
	 * @param adapter	ArrayAdapter that will be filled
	 */
	protected void fillNegativeNumbers(StyledTextAdapter adapter){
		// The adapter is emptied first so that a refresh replaces the samples instead of appending
		// to them; spinner position i must stay equal to pattern index i.
		adapter.clear();
		
		Book book = getActivity().getEditorBookView().getBook();
		CVFormatHandler fmtHandler = book.getFormatHandler();
		boolean is1904Option = book.getOptions().is1904Date();
		
		FormatHelper helper = new FormatHelper();
		SpannableStringBuilder builder;
		CharSequence formattedText;
		int formattedColor;
		
		// There is one sample per pattern, in pattern order, so the spinner position can be passed
		// straight to generateFormatString.
		for(int i = 0, length = patterns.length; i < length; i++){
			String formatString = generateFormatString(fmtHandler, i);
			
			//string will be something like -1,234 or (1,234) in locale
			helper.prepare(fmtHandler.format(fmtHandler.parseRawFormatHandleException(formatString), -1234.0d, is1904Option));
			formattedText = helper.getFormattedText();
			formattedColor = helper.getFormattedColor();
			// A color of 0 means the format has no color section, so only patterns such as "[Red]"
			// get a span.
			if(formattedColor != 0) {
				builder = new SpannableStringBuilder(formattedText);
				builder.setSpan(new ForegroundColorSpan(formattedColor), 0, formattedText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				formattedText = builder;
			}
			
			adapter.add(formattedText);
		}
	}
	
	/**
	 * Generates a format-string for a given index of the selected pattern.
	 * @param fmtHandler
	 * @param index		Index of the negative numbers pattern.
	 * @return	Generated format-string.
	 */
	protected abstract String generateFormatString(CVFormatHandler fmtHandler, int index);
	
	/**
	 * @return	The id of the 'Negative numbers' spinner.
	 */
	protected int getNegativeNumberId() {
		return R.id.calc_format_number_negative;
	}
	
	/**
	 * @return	The pattern index of the selected negative-numbers item.
	 */
	protected int getNegativeNumberType(){
		return getSpinnerSelection(getNegativeNumberId());
	}
	
	/**
	 * @see DialogInterface.OnClickListener#onClick(DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		Book book = getActivity().getEditorBookView().getBook();
		int patternIndex = getNegativeNumberType();
		String formatString = generateFormatString(book.getFormatHandler(), patternIndex);
		
		// applies the format to the selected range.
		applyFormat(book.getFormatStrMgr().findIndex(formatString));
	}
	
	/**
	 * @see OnItemSelectedListener#onItemSelected(AdapterView, View, int, long)
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Changing the decimal places changes every sample, so the whole list is rebuilt.
		refreshNegativeNumbers();
	}

	/**
	 * @see OnItemSelectedListener#onNothingSelected(AdapterView)
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Nothing to do.
	}
	
	/**
	 * Refreshes the contents of the 'Negative numbers' spinner.
	 */
	protected void refreshNegativeNumbers(){
		Spinner negative = (Spinner) dialog.findViewById(getNegativeNumberId());
		// The selection is read before the refill, because fillNegativeNumbers clears the adapter.
		// It is restored afterwards so the user's choice survives.
		final int selection = negative.getSelectedItemPosition();
		
		SpinnerAdapter adapter = negative.getAdapter();
		// Only a StyledTextAdapter is refilled; any other adapter is left as it is.
		if(adapter instanceof StyledTextAdapter){
			fillNegativeNumbers( (StyledTextAdapter) adapter);
			negative.setSelection(selection);
		}
	}
	
	/**
	 * Sets the type of negative numbers.
	 * @param type	Type(pattern index) of negative numbers
	 * @see #initPatterns()
	 */
	protected void setNegativeNumberType(int type){
		setSpinnerSeletion(getNegativeNumberId(), type);
	}
}
