/*
 * Adds a sheet to the workbook, either at an index passed as the selected extra or, without one,
 * at the book's default place. It then runs the callback, fires sheetListModified and shows a
 * toast naming the new sheet.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.calc.doc.Book;
import com.tf.calc.doc.Sheet;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.editor.CalcEditorLabeledAction;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

/**
 * This class represent the action which adds a sheet into workbook.
 *
 */
public class InsertSheet extends CalcEditorLabeledAction {

	public InsertSheet(TFActivity activity, int commandID, int textId) {
		super(activity, commandID, textId);
	}

	@Override
	protected void doIt(TFAction.Extras args) {
		CalcEditorActivity activity = getActivity();
		EditorBookView editorBookView = activity.getEditorBookView();
		Book book = editorBookView.getBook();
		Object idx = getExtraSelected(args);
		String sheetName = null;
		if (idx instanceof Integer) {
			int sheetIdx = (Integer) idx;
			book.insertSheet(sheetIdx, true);
			Sheet sheet = (Sheet) book.getSheet(sheetIdx);
			sheetName = sheet.getName();
			
			// If the book's active index no longer matches the sheet the view shows, it is set
			// back to that sheet, so the visible sheet stays the same.
			int diff = editorBookView.getCurrentSheet().getSheetIndex();

			if (diff != book.getActiveSheetIndex()) {
				book.setActiveSheetIndex(diff);
			}
		} else {
			// Without an index, the view switches to whichever sheet the book reports as active
			// after insertion, and that sheet's name goes into the message.
			book.insertSheet();
			editorBookView.selectSheet(book.getActiveSheetIndex());
			Sheet sheet = (Sheet) book.getActiveSheet();
			sheetName = sheet.getName();
		}
		super.runCallback(args);
		fireEvent(book, "sheetListModified", null, null);
		activity.showToastMessage(activity.getString(R.string.calc_msg_sheet_inserted, sheetName));
	}
}
