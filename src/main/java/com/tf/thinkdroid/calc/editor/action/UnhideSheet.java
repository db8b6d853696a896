/*
 * Shows a hidden sheet. When the extras carry an Integer sheet index, as the editable sheet list's
 * context menu supplies, that sheet's state, tab selection and the book's leftmost sheet are
 * updated directly. Otherwise the book's unhideSheet is applied to the active sheet. The callback
 * runs before sheetListModified is fired.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.calc.doc.Book;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.editor.CalcEditorLabeledAction;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

/**
 * 시트의 표시를 수행하는 액션입니다.
 */
public class UnhideSheet extends CalcEditorLabeledAction {

    /**
     * @param activity
     * @param id
     * @param labelId
     */
    public UnhideSheet(TFActivity activity, int id, int labelId) {
        super(activity, id, labelId);
    }
    
    @Override
    protected void doIt(TFAction.Extras extras) {
        Object selected = getExtraSelected(extras);
        Book book = getActivity().getEditorBookView().getBook();
        
        if (selected instanceof Integer) {
            int sheetIndex = (Integer)selected;
            CVSheet sheet = book.getSheet(sheetIndex);
            // The state byte is set directly here, unlike the other branch, which goes through
            // book.unhideSheet.
            sheet.setState((byte) 16);
            if (sheetIndex == book.getActiveSheetIndex()) {
                sheet.setSelectedSheetTab(true);
            }
            // A sheet left of the first shown tab becomes the new leftmost: sheet 1 with leftmost
            // 3 sets leftmost to 1.
            if (sheetIndex < book.getLeftmostSheet()) {
                book.setLeftmostSheet(sheetIndex);
            }
        } else {
            book.unhideSheet(book.getActiveSheetIndex());
        }
        
        runCallback(extras);
        fireEvent(book, "sheetListModified", null, null);
    }
}
