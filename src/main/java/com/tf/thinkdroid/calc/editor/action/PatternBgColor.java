/*
 * Applies a fill color picked from the extras to the current sheet, then returns focus to the book
 * view.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.awt.Color;
import com.tf.calc.doc.Book;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

/**
 * The action for background color of cell.
 */
public class PatternBgColor extends CalcEditorAction {

	public PatternBgColor(TFActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		Integer selected = (Integer) getExtraSelected(extras);
		// With no selected value in the extras, nothing changes.
		if (selected != null) {
			int color = selected;
			Book book = getActivity().getEditorBookView().getBook();
			// A selected value of 0 maps to the fixed index 57; any other value is turned into an
			// index through the book's palette.
			byte colorIdx = (color == 0) ? (byte) 57 : book.getPalette().getIndex(new Color(color));
			getActivity().getEditorBookView().getCurrentSheet().setFillColor(colorIdx);
			getActivity().getEditorBookView().requestFocus();
		}
	}
}
