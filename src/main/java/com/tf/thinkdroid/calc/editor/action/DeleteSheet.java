/*
 * Deletes one sheet from the book, unless that would leave no visible sheet. The sheet is the one
 * whose index arrives as the selected extra, or the active sheet when none is given. After
 * deleting, it runs the callback, fires "sheetListModified" and shows a toast with the removed
 * sheet's name.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.calc.doc.Book;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.editor.CalcEditorLabeledAction;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.samsung.R;

public class DeleteSheet extends CalcEditorLabeledAction {

    public DeleteSheet(TFActivity activity, int id, int labelId) {
        super(activity, id, labelId);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        CalcEditorActivity activity = getActivity();
        EditorBookView view = activity.getEditorBookView();
        Book book = view.getBook();
        
        // The loop counts the sheets that are not hidden: with 3 sheets of which 2 are hidden,
        // visibleCount is 1 and the delete is refused.
        int count = book.getSheetCount();
        int visibleCount = count;
        for (int i = 0; i < count; i++) {
            if (book.getSheet(i).isHidden()) {
                visibleCount--;
            }
        }

        // at least one visible sheet must remain.
        if (visibleCount <= 1) {
            activity.showToastMessage(activity.getString(R.string.calc_msg_need_visible_sheet));
            return;
        }

        final Object obj = getExtraSelected(extras);
        String sheetName = "";
        int index = book.getActiveSheetIndex();
        // A selected extra that is not an Integer is ignored and the active index is kept.
        if (obj instanceof Integer) {
            index = ((Integer) obj).intValue();
        }

        // The name is read before deleting, because the sheet is gone afterwards.
        if(index == book.getActiveSheetIndex()) {
            sheetName = book.getActiveSheet().getName();

            // Delete the activated sheet.
            book.deleteSheet();
            // For the active sheet, the no-argument deleteSheet is used. The sheet that becomes
            // active afterwards gets its tab marked selected and is shown in the view.
            book.getActiveSheet().setSelectedSheetTab(true);
            view.selectSheet(book.getActiveSheetIndex());
        } else {
            sheetName = book.getSheet(index).getName();
            book.deleteSheet(index);
        }
        
        runCallback(extras);
        fireEvent(book, "sheetListModified", null, null);
        activity.showToastMessage(activity.getString(R.string.calc_msg_sheet_deleted, sheetName));
    }

}
