/*
 * Base for delete actions, which set sheet and editState and then call delete(). delete() drops
 * hidden parts from the selection, asks about any auto filter, arranges the selection and
 * validates it against merged ranges. It then removes each range according to editState and
 * finally updates row heights for vertical modes. Values of editState: 4 deletes entire rows, 5
 * entire columns, 6 shifts cells up, and any other value shifts cells left.
 */
package com.tf.thinkdroid.calc.editor.action;

import com.tf.calc.doc.Sheet;
import com.tf.calc.doc.exception.CircularRefException;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.thinkdroid.common.app.TFActivity;

public abstract class Delete extends InsertOrDelete {

    /**
     * Constructs this object with the specified activity and action-ID.
     * 
     * @param activity The activity
     * @param aid      An action-ID for this action.
     */
    public Delete(TFActivity activity, int aid) {
        super(activity, aid);
    }

    /**
     * Removes one range in the given mode. For entire rows or columns, the matching outline
     * manager, when present, is updated with the same span.
     */
    private void delete(CVRange range, byte mode) throws CircularRefException {
        switch (mode) {
            case 4: // entire row
                sheet.deleteRows(range.getRow1(), range.getRow2());
                // delete outline
                Sheet.OutlineManager row = (Sheet.OutlineManager)sheet.getRowOutlineManager();
                if (row != null) {
                    // The outline manager gets the span plus one, so deleted rows 2 to 4 reach it
                    // as 3 to 5.
                    row.delete(range.getRow1() + 1, range.getRow2() + 1);
                }
                break;

            case 5: // entire column
                sheet.deleteCols(range.getCol1(), range.getCol2());
                // delete outline
                Sheet.OutlineManager col = (Sheet.OutlineManager)sheet.getColOutlineManager();
                if (col != null) {
                    col.delete(range.getCol1() + 1, range.getCol2() + 1);
                }
                break;

            case 6: // shift cells up
                sheet.deleteCellsWithShiftUp(range.getRow1(), range.getCol1(),
                    range.getRow2(), range.getCol2());
                break;

            // Every mode other than 4, 5 and 6 lands here, including the 7 that DeleteCells uses
            // for shift-left.
            default: // shift cells left
                sheet.deleteCellsWithShiftLeft(range.getRow1(), range.getCol1(),
                    range.getRow2(), range.getCol2());
                break;
        }
    }

    /**
     * Order matters here. Hidden areas are removed first, then the auto-filter check may cancel,
     * and the selection is arranged before it is validated. Nothing is deleted if the check or the
     * validation fails. A CircularRefException from a delete propagates to the caller.
     */
    protected void delete() throws CircularRefException {
        
        // exclude hidden areas from the selection.
        CVSelection selection = getSelectionWithoutHidden(sheet);
        
        if (!confirmAutoFilter(sheet, 1, selection)) {
            return;
        }
        
        // Broken merged ranges are computed from the arranged selection and used only for the
        // validity test.
        selection = getArrangedSelection(sheet, selection, editState);
        CVRange[] refs = getBrokenMergedRangesAfterInsDel(sheet, selection, editState);
        if (isInvalidForInsDel(selection, refs, editState)) {
            return; // fail
        }

        try {

            int refCount = selection.getRefCount();
            // With several ranges, sortRangesByType sets the order in which they are deleted. A
            // single range goes straight through the current reference.
            if (refCount > 1) {
                CVRange[] arrangedRanges = sortRangesByType(selection.getRefs(), editState);
                for (int i = 0; i < arrangedRanges.length; i++) {
                    delete(arrangedRanges[i], editState);
                }
            } else {
                delete(selection.getCurRef(), editState);
            }

            // Row heights are recalculated only for modes that isInsDelUpDown accepts.
            if (isInsDelUpDown(editState)) {
                updateRowHeight(selection);
            }
            
        } catch (CircularRefException err) {
            throw err;
        }
    }

}
