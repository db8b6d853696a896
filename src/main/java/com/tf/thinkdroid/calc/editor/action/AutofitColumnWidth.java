/*
 * Resizes the current sheet's selected columns to fit their content, using a ColWidthAutoFitMgr
 * built from the book, then fires autofit on the sheet.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.view.BookView;
import com.tf.thinkdroid.calc.view.editor.ColWidthAutoFitMgr;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

public class AutofitColumnWidth extends CalcEditorAction {

    public AutofitColumnWidth(TFActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        // Like the row variant, this goes through getBookView rather than the editor view.
        BookView view = getActivity().getBookView();
        CVBook book = view.getBook();
        
        // A new manager is built on every call, so nothing is kept between runs.
        ColWidthAutoFitMgr colWidthAutofitMgr = new ColWidthAutoFitMgr(book);
        
        CVSheet sheet = view.getCurrentSheet();
        CVSelection selection = sheet.getSelection();
        
        colWidthAutofitMgr.updateColWidth(selection);
        
        fireEvent(sheet, "autofit", null, null);
    }

}
