/*
 * Builds the same copy context as Copy but marks it with 1 and fires it as a "cut" event, so
 * moving or clearing cells is left to listeners. Nothing happens if the activity is not editable.
 * Ranges are split at hidden rows first when an auto filter is active, and cloned before they are
 * stored.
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

public class Cut extends CalcEditorAction {

    public Cut(TFActivity activity, int id) {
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
        // The filtered split replaces the raw selection whenever the sheet's auto-filter manager
        // exists and is active.
        if (sheet.getAutoFilterManager() != null && sheet.getAutoFilterManager().isActive()) {
            targetSel = CVDocUtility.splitRangeAtHiddenRows(sheet, targetSel);
        }
        
        CVRange[] ranges = targetSel.getRefs();
        int type = CVCopyConstraints.checkCopySelectionArea(sheet, ranges);
        // 1 is the mode Copy passes as 0, and type is the checked area kind.
        CVCopyContext ctx = new CVCopyContext(1, type);

        ctx.put("book", book);
        ctx.put("sheet", sheet);
        
        // Store copies of the ranges rather than the selection's own range objects.
        ctx.put("ranges", CVRangeUtil.getClonedRanges(ranges));

        // The event value wraps the context that holds the book, sheet and ranges.
        fireEvent(this, EVENT_CUT, null, new CVSelectionCopyData(ctx));
    }

    private static final String EVENT_CUT = "cut";
}
