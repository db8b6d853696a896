/*
 * Resizes the current sheet's selected rows to fit their content, using a RowHeightAutoFitMgr
 * built from the book, then fires autofit on the sheet.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.calc.view.editor.RowHeightAutoFitMgr;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

public class AutofitRowHeight extends CalcEditorAction {

    public AutofitRowHeight(TFActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        // Align also calls this action after toggling wrap, passing null extras, which this method
        // never reads.
        BookView view = getActivity().getBookView();
        CVBook book = view.getBook();
        
        RowHeightAutoFitMgr rowHeightAutofitMgr = new RowHeightAutoFitMgr(book);
        
        CVSheet sheet = view.getCurrentSheet();
        CVSelection selection = sheet.getSelection();
        
        rowHeightAutofitMgr.update(selection);
        
        fireEvent(sheet, "autofit", null, null);
    }

}
