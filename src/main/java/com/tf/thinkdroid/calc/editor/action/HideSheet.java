/*
 * Hides one sheet, or the active one, but never the last visible sheet. doIt counts the hidden
 * sheets first and refuses with a toast when at most one sheet is visible. When the extras carry
 * an Integer, that sheet index is hidden here step by step; otherwise the book's own hideSheet
 * handles the active sheet. Only after a hide do the callback and the "sheetListModified" event
 * run.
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

public class HideSheet extends CalcEditorLabeledAction {

	public HideSheet(TFActivity activity, int actionId, int labelId) {
		super(activity, actionId, labelId);
	}
	
	@Override
	protected void doIt(TFAction.Extras extras) {
		
		Object extraSelected = getExtraSelected(extras);

		CalcEditorActivity activity = getActivity();
		EditorBookView editorBookPanel = activity.getEditorBookView();

		Book book = editorBookPanel.getBook();
		int numSheets = book.getSheetCount(); 
		int visibleNumSheets = numSheets; 
		// Example: 4 sheets with 2 hidden gives 2 visible, so the hide goes ahead; with 3 hidden
		// only 1 is visible and a toast is shown instead.
		for(int i = 0;i < numSheets; i++){
			if(book.getSheet(i).isHidden()){
				visibleNumSheets--;
			}
		}
		
		if(visibleNumSheets <= 1 ){
			activity.showToastMessage(activity.getString(R.string.calc_msg_need_visible_sheet));
		}else{
			// An Integer extra is the sheet index picked by the caller; any other value, or none,
			// falls through to hiding the active sheet.
			if (extraSelected instanceof Integer) {
				int index = ((Integer) extraSelected).intValue();
				Sheet sheet = (Sheet) book.getSheet(index);
				
				// hidden state
				sheet.setState((byte) 32);
				if(sheet.isSelectedTab()){
					sheet.setSelectedSheetTab(false);
				}
				
				// If the hidden sheet was the leftmost one, the next visible sheet becomes
				// leftmost.
				if(index == book.getLeftmostSheet()){
					book.setLeftmostSheet(book.getNextVisibleSheet(index));
				}
				
				if (!activity.isShowsHiddenSheets()) {
					editorBookPanel.ensureVisibleSheet();
				}
			} else {
				book.hideSheet((Sheet) book.getActiveSheet());
			}
	
			runCallback(extras);
			fireEvent(book, "sheetListModified", null, null);
		}
	}
}
