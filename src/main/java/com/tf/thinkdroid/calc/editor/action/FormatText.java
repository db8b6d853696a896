package com.tf.thinkdroid.calc.editor.action;

import android.app.Dialog;
import android.util.Log;

import com.tf.calc.doc.Book;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.format.FormatStrValues;
import com.tf.cvcalc.base.format.parser.ParseException;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

/**
 * Action that sets text format.
 */
public class FormatText extends FormatAction {
	
	/**
	 * Constructor
	 * @param activity	Activity that invoked action. Activity can be started another Activity and get result.
	 * @param actionId	Action id.
	 */
	public FormatText(TFActivity activity, int actionId) {
	    super(activity, actionId);
    }

	/**
	 * Text format has no dialog.
	 * @return	null
	 */
	@Override
    protected Dialog createDialog() {
	    return null;
    }
	
	/**
	 * @see com.tf.thinkdroid.calc.editor.action.FormatAction#doIt(com.tf.thinkdroid.common.app.TFAction.Extras)
	 */
	@Override
    protected void doIt(TFAction.Extras extras) {
		// This action has no dialog, so the format is applied directly.
		Book book = getActivity().getEditorBookView().getBook();
		Format fmt = new com.tf.cvcalc.base.format.Format();
		// Entry [9][0] of the default list is parsed with the book's own format handler.
		String formatString = FormatStrValues.strDefaultFormatList[9][0];
		
		byte[] rawFormat;

		try {
			// If parsing fails, the error is logged at debug level and the selection is left
			// unformatted.
			rawFormat = book.getFormatHandler().parseRawFormat(formatString);
		} catch (ParseException e) {
			CalcEditorActivity.log(Log.DEBUG, "error on parsing format", e);
			return;
		}
		
		// The Format object carries both the string and the parsed bytes, and findIndex receives
		// the object rather than the string.
		fmt.setFormat(formatString, rawFormat);
		
		// applies the format to the selected range.
		applyFormat( book.getFormatStrMgr().findIndex(fmt));
    }

	/**
	 * Does nothing.
	 */
	@Override
    protected void initPatterns() {
		// Does nothing.
    }
}
