/*
 * Packs the current selection into a CVSelectionCopyData and fires it as a "copy" event, leaving
 * the data handling to listeners. Nothing is fired when the activity is not editable. The copy
 * context carries the book, the sheet, cloned ranges and the area type from
 * CVCopyConstraints.checkCopySelectionArea.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.calc.ctrl.edit.CVCopyConstraints;
import com.tf.calc.ctrl.edit.CVCopyContext;
import com.tf.calc.ctrl.edit.CVSelectionCopyData;
import com.tf.calc.doc.Book;
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.doc.CVDocUtility;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.util.CVRangeUtil;
import com.tf.thinkdroid.calc.editor.CalcEditorAction;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;

public class Copy extends CalcEditorAction {

    public Copy(TFActivity activity, int id) {
        super(activity, id);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        CalcEditorActivity activity = getActivity();

        if(activity.isEditable() == false)
            return;

        EditorBookView view = activity.getEditorBookView();
        Book book = view.getBook();
        Sheet sheet = view.getCurrentSheet();
        CVSelection targetSel = sheet.getSelection();
        
        // With an active auto filter, the selection is replaced by the result of
        // CVDocUtility.splitRangeAtHiddenRows before the ranges are taken.
        if (sheet.getAutoFilterManager() != null && sheet.getAutoFilterManager().isActive()) {
            targetSel = CVDocUtility.splitRangeAtHiddenRows(sheet, targetSel);
        }
        
        CVRange[] ranges = targetSel.getRefs();
        // The area type is computed from the possibly split ranges, so it matches what goes into
        // the context.
        int type = CVCopyConstraints.checkCopySelectionArea(sheet, ranges);
        // The first argument is 0 here and 1 in Cut, the only difference in the context the two
        // actions build.
        CVCopyContext ctx = new CVCopyContext(0, type);

        ctx.put("book", book);
        ctx.put("sheet", sheet);
        
        // Store copies of the ranges rather than the selection's own range objects.
        ctx.put("ranges", CVRangeUtil.getClonedRanges(ranges));

        // Listeners get the whole context wrapped in CVSelectionCopyData and are expected to carry
        // out the copy.
        fireEvent(this, EVENT_COPY, null, new CVSelectionCopyData(ctx));
    }

    private static final String EVENT_COPY = "copy";
}
