/*
 * Moves a block of spreadsheet cells from a source range to a target location, which may be on
 * another sheet, and carries the block's formats, merges, comments, hyperlinks, array formulas and
 * outline state along with it. The constructor takes the source sheet, its first range, the
 * selection type and the method from the copy data. paste() then runs a fixed sequence that shares
 * state through the fields: setTargetContext and arrangeTargetRange compute arrangedRange,
 * prepareSource builds clonedRange and the counts, beforePaste validates, unmerges and clears the
 * source, doPaste writes the target by selection type, and afterPaste fires the change event and
 * updates the clipboard. prepareSource runs before beforePaste clears the source, so the cloned
 * range is built while the source cells still hold their data.
 */
package com.tf.thinkdroid.calc.editor;

import com.tf.base.Debug;
import com.tf.calc.ctrl.edit.CVSelectionCopyData;
import com.tf.calc.ctrl.edit.ClonedRange;
import com.tf.calc.ctrl.edit.IClonedRange;
import com.tf.calc.ctrl.edit.PasteContext;
import com.tf.calc.doc.ArrayFormula;
import com.tf.calc.doc.ColInfoMgr;
import com.tf.calc.doc.FormulaCell;
import com.tf.calc.doc.MergeHandler;
import com.tf.calc.doc.Row;
import com.tf.calc.doc.Sheet;
import com.tf.calc.doc.formula.calculation.DataCutAndPasteInfo;
import com.tf.cvcalc.base.util.CVBaseUtility;
import com.tf.cvcalc.base.util.IndexRange;
import com.tf.cvcalc.doc.AbstractFormulaManager;
import com.tf.cvcalc.doc.CVArrayFormula;
import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVDocUtility;
import com.tf.cvcalc.doc.CVHyperlink;
import com.tf.cvcalc.doc.CVHyperlinkMgr;
import com.tf.cvcalc.doc.CVMergedCells;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVRowInfo;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.util.CVFormatSetter;
import com.tf.cvcalc.doc.util.ICell;
import com.tf.thinkdroid.calc.util.CVModifiableEvent;
import com.tf.thinkdroid.samsung.R;

public class SelectionCutPasteHandler {
    /**
     * Starts true and is overwritten in paste() with the result of beforePaste(); afterPaste only
     * fires the cut-paste event while it is true.
     */
    protected boolean beforePaste = true;

    private CalcEditorActivity activity;
    protected IClonedRange clonedRange;
    /**
     * Copied from the copy data; updateClipboard clears the activity's copy data only when this
     * equals 1.
     */
    protected int method;
    protected Sheet srcSheet;
    protected Sheet targetSheet;
    protected CVRange srcRange;
    protected CVRange targetRange;
    /**
     * The target range resized to the source's row and column counts; this is the area actually
     * written. When the sizes already match it is the same object as targetRange.
     */
    protected CVRange arrangedRange;
    /**
     * Merged areas in the target that partly overlap arrangedRange; they are unmerged before
     * anything is written.
     */
    protected CVRange[] crashedTargetMergedRanges;
    /**
     * Merged areas lying wholly inside the overlap of the source range and arrangedRange, also
     * unmerged before pasting.
     */
    private CVRange[] crossContainedMergedRanges;
    /**
     * Chooses the branch in doPaste: 1 pastes a whole sheet, 2 and 3 paste rows, 4 and 5 paste
     * columns, and any other value pastes a plain range.
     */
    protected int selectionType;
    protected int sourceRowCount;
    protected int sourceColCount;
    /**
     * Top-left row and column of the target; every offset into the cloned range is added to these
     * to get a sheet position.
     */
    protected int curTargetRow;
    protected int curTargetCol;
    /**
     * Rows, columns or cells inside this range are skipped by the check methods. Nothing in this
     * class assigns it, so it stays null and nothing is skipped unless a subclass sets it.
     */
    protected CVRange exceptRange;
    /**
     * When true, the constructor leaves clonedRange null, paste() takes the source sheet from the
     * paste context, and prepareSource builds the clone from that sheet.
     */
    protected boolean srcMultiSheet;

    /**
     * Latched to true by pasteColFormat or pasteRowFormat when a pasted or replaced column or row
     * has an outline level above 0; it decides whether the outline managers are rebuilt.
     */
    private boolean isColOutline;
    private boolean isRowOutline;
    protected CVSelection targetSelection;
    /**
     * isUndoRedo suppresses comment handling; isUndo suppresses hyperlink moves.
     */
    protected boolean isUndoRedo;
    private boolean isUndo;

    /**
     * Only the first of the copy data's ranges is used as the source.
     */
    public SelectionCutPasteHandler(CalcEditorActivity activity, CVSelectionCopyData data) {
        this.activity = activity;
        srcSheet = (Sheet) data.getSheet();
        srcRange = data.getRanges()[0];
        selectionType = data.getSelectionType();
        method = data.getMethod();

        // The presence of the "multiSheet" key, not its value, decides the mode; in that mode
        // clonedRange stays null until prepareSource.
        if (data.getContext().get("multiSheet") != null) {
            srcMultiSheet = true;
        } else {
            clonedRange = data.getClonedRange();
        }
    }

    /**
     * Returns false to stop the paste. It handles two cases: merges that straddle the edge of the
     * arranged range, and merges lying wholly inside the part of the target that overlaps the
     * source. Both are unmerged through confirmUnMerge.
     */
    private boolean arrangeCutTargetRange() {
        if(targetSheet.getMergedCells().isIntersectedRange(arrangedRange)) {
            CVMergedCells intersectCells = targetSheet.getMergedCells().getIntersectedMergedCells(arrangedRange);
            if(intersectCells.getMergeCount() > 0) {
                if(intersectCells.isRangesIntersectedPartiallyWith(arrangedRange)) {
                    crashedTargetMergedRanges = intersectCells.getRangesIntersectedPartiallyWith(arrangedRange);
                    if(! confirmUnMerge(targetSheet, crashedTargetMergedRanges))
                        return false;
                }
                if(srcRange.intersects(arrangedRange)) {
                    CVRange crossRange = new CVRange();
                    // The overlap of source and target, for example a source at rows 0..3 and a
                    // target at rows 2..5 in the same columns, gives a cross range at rows 2..3.
                    crossRange.intersect(srcRange, arrangedRange);
                    if(intersectCells.isContainedRange(crossRange)) {
                        crossContainedMergedRanges = intersectCells.getContainedRanges(crossRange);
                        if(! confirmUnMerge(targetSheet, crossContainedMergedRanges))
                            return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Resets the column info in the given index range of the source sheet to the sheet's default
     * cell format index.
     */
    private void clearSourceCols(IndexRange colRange) {
        ((ColInfoMgr) srcSheet.getColInfoMgr()).clear(srcSheet
                .getCellFormatIndex(), colRange);
    }

    /**
     * Puts each source row back to the sheet defaults: format, default height, option 0 and the
     * default unsync flag. Rows that were never allocated (null) and rows in exceptRange are left
     * as they are.
     */
    private void clearSourceRows(int firstRow, int lastRow) {
        for (int i = firstRow; i <= lastRow; i++) {
            if (checkExceptRow(i))
                continue;
            CVRow row = srcSheet.get(i);
            if (row != null) {
                row.setCellFormatIndex(srcSheet.getCellFormatIndex());
                row.setSize(srcSheet.getDefaultRowHeight());
                row.setOption((short)0x00);
                row.setUnSync(srcSheet.isDefaultUnSynced());
            }
        }
    }

    /**
     * Rebuilds the target's column outline before the source's.
     */
    private void doPasteColOutlineSymbols(boolean pasted) {
        pasteTargetColOuntlineSymbols(pasted);
        updateSrcColOuntlineSymbols(pasted);

    }

    private void doPasteRowOutlineSymbols(boolean pasted) {
        pasteTargetRowOuntlineSymbols(pasted);
        updateSrcRowOuntlineSymbols(pasted);
    }

    /**
     * Works on the target columns in three bands over the rows the target sheet occupies in them:
     * it clears the rows above the first source data row, pastes the source rows, and clears the
     * rows below the last one. Clearing writes null and then the column's format index, which
     * leaves a blank cell that carries the column format.
     */
    private void pasteColData() throws CloneNotSupportedException {
        int srcCol;
        int targetCol = curTargetCol;
        int lastRow, lastCol;
        lastCol = curTargetCol + clonedRange.getColCount() - 1;
        int firstRow = targetSheet.getFirstRow(targetCol, lastCol);
        lastRow = targetSheet.getLastRow(targetCol, lastCol);

        IndexRange srcRowRange = clonedRange.getRowRange();
        // An empty or missing source row range means the cut columns held no cells, so every
        // occupied target row in those columns is simply cleared.
        if (srcRowRange == null || srcRowRange.getLastIndex() == -1
                || srcRowRange.getSize() == 0) {
            for (int row = lastRow; row >= firstRow; row--) {
                for (int col = targetCol; col <= lastCol; col++) {
                    targetSheet.setCellData(row, col, null);
                    targetSheet.setCellData(row, col, targetSheet
                            .getColFormatIndex(col));
                }
            }
            return;
        }
        for (int row = firstRow; row < srcRowRange.getFirstIndex(); row++) {
            for (int col = targetCol; col <= lastCol; col++) {
                targetSheet.setCellData(row, col, null);
                targetSheet.setCellData(row, col, targetSheet
                        .getColFormatIndex(col));
            }
        }

        // Pastes bottom to top and right to left; the row index from the source row range is
        // passed to pasteCell as the row offset.
        for (int row = srcRowRange.getLastIndex(); row >= srcRowRange
                .getFirstIndex(); row--) {
            for (int col = sourceColCount - 1; col >= 0; col--) {
                // Despite its name, srcCol holds the target column (curTargetCol + col), and that
                // is what is checked against exceptRange.
                srcCol = curTargetCol + col;
                if (checkExceptCol(srcCol))
                    continue;
                pasteCell(row, col);
            }
        }
        for (int row = srcRowRange.getLastIndex() + 1; row <= lastRow; row++) {
            for (int col = targetCol; col <= lastCol; col++) {
                targetSheet.setCellData(row, col, null);
                targetSheet.setCellData(row, col, targetSheet
                        .getColFormatIndex(col));
            }
        }
    }

    /**
     * Moves hyperlinks rather than copying them: links wholly inside the source range are removed
     * from the source manager and added to the target, shifted by the distance between the two
     * ranges.
     */
    private void pasteHyperlink() {
        // None in the case of Undo.
        if(isUndo)
            return;

        CVHyperlinkMgr srcHMgr = srcSheet.getHyperlinkMgr();
        CVHyperlinkMgr targetHMgr = targetSheet.getHyperlinkMgr();
        // Both loops walk backwards so that remove(i) never shifts an index the loop has yet to
        // visit.
        int nTargetHLink = targetHMgr.size();

        // remove the hyperlink contained in the target location.
        for(int i = nTargetHLink - 1; i >= 0; i--) {
            CVHyperlink nextLink = targetHMgr.get(i);
            CVRange range = nextLink.getRange();
            // On the same sheet, a link inside the target that is also inside the source is kept
            // here, because the second loop will move it.
            if(arrangedRange.contains(range)
                    && !(srcSheet == targetSheet && srcRange.contains(range))) {
                targetHMgr.remove(i);
            }
        }

        // move the hyperlinks contained in the source range to the target location
        int nSrcHLink = srcHMgr.size();
        for(int i = nSrcHLink - 1; i >= 0; i--) {
            CVHyperlink nextLink = srcHMgr.get(i);

            // The range is cloned so that moveBy shifts the copy placed on the new link and leaves
            // the iterated link's own range unchanged.
            CVRange range = (CVRange)nextLink.getRange().clone();
            if(srcRange.contains(range)) {
                CVHyperlink newLink = (CVHyperlink)nextLink.clone();
                srcHMgr.remove(i);
                // For example, a source starting at row 2, column 1 and an arranged range starting
                // at row 10, column 4 shift each link by 8 rows and 3 columns.
                range.moveBy(arrangedRange.getRow1() - srcRange.getRow1(),
                                    arrangedRange.getCol1() - srcRange.getCol1());
                newLink.setRange(range);

                targetHMgr.add(newLink);
            }
        }
    }

    /**
     * For each source row offset that is not excepted, initRowIndexRange fills srcColRange with
     * that row's column span; rows where it returns false or the span is empty are skipped. Cells
     * are pasted right to left.
     */
    private void pasteRowData() throws CloneNotSupportedException {
        // A single IndexRange is reused for every row, so it is filled again on each call.
        IndexRange srcColRange = new IndexRange(0, -1);
        for (int row = 0; row < sourceRowCount; row++) {
            if (checkExceptRow(curTargetRow + row))
                continue;

            if (clonedRange.initRowIndexRange(row, srcColRange)
                    && srcColRange != null && srcColRange.getSize() > 0) {
                for (int col = srcColRange.getLastIndex(); col >= srcColRange
                        .getFirstIndex(); col--) {
                    pasteCell(row, col);
                }

            }
        }
    }

    /**
     * Does nothing unless the target shows outline symbols and either a pasted column carried an
     * outline level or this is a whole-sheet paste. A whole-sheet paste (pasted true) drops the
     * existing manager first, so the reset runs on a fresh one.
     */
    private void pasteTargetColOuntlineSymbols(boolean pasted) {

        if (!targetSheet.isShowOutlineSymbols()
                || !(isColOutline || pasted)) {
            return;
        }
        if (pasted) {
            targetSheet.removeColOutlineManager();
        }
        Sheet.OutlineManager outlineMgr = (Sheet.OutlineManager) targetSheet
                .getColOutlineManager();
        if (outlineMgr == null) {
            outlineMgr = (Sheet.OutlineManager) targetSheet.makeColOutlineManager();
            // Resets the pasted column span; for example a target column of 3 and 2 source columns
            // resets columns 3..4.
            outlineMgr.resetCol(curTargetCol, curTargetCol + sourceColCount
                    - 1);
        } else {
            outlineMgr.resetCol(curTargetCol, curTargetCol + sourceColCount
                    - 1);
        }
    }

    /**
     * The row counterpart of pasteTargetColOuntlineSymbols: the same guard, with rows curTargetRow
     * through curTargetRow + sourceRowCount - 1.
     */
    private void pasteTargetRowOuntlineSymbols(boolean pasted) {

        if (!targetSheet.isShowOutlineSymbols()
                || !(isRowOutline || pasted)) {
            return;
        }
        if (pasted) {
            targetSheet.removeRowOutlineManager();
        }
        Sheet.OutlineManager outlineMgr = (Sheet.OutlineManager) targetSheet
                .getRowOutlineManager();
        if (outlineMgr == null) {
            outlineMgr = (Sheet.OutlineManager) targetSheet.makeRowOutlineManager();
            outlineMgr.resetRow(curTargetRow, curTargetRow + sourceRowCount
                    - 1);
        } else {
            outlineMgr.resetRow(curTargetRow, curTargetRow + sourceRowCount
                    - 1);
        }
    }

    /**
     * Recomputes the source sheet's column outline over the cloned range's columns, using the same
     * guard as the target side.
     */
    private void updateSrcColOuntlineSymbols(boolean pasted) {

        if (!srcSheet.isShowOutlineSymbols()
                || !(isColOutline || pasted)) {
            return;
        }
        Sheet.OutlineManager srcOL = (Sheet.OutlineManager) srcSheet
                .makeColOutlineManager();
        srcOL.resetCol(clonedRange.getCol1(),
                clonedRange.getCol2());

    }

    /**
     * Recomputes the source sheet's row outline over the source range's rows.
     */
    private void updateSrcRowOuntlineSymbols(boolean pasted) {

        if (!srcSheet.isShowOutlineSymbols()
                || !(isRowOutline || pasted)) {
            return;
        }
        Sheet.OutlineManager srcOL = (Sheet.OutlineManager) srcSheet
                .makeRowOutlineManager();
        srcOL.resetRow(srcRange.getRow1(), srcRange.getRow2());

    }

    /** * ****************** Protected Methods ***************** */

    protected void afterPaste(boolean isUndo) {
        srcSheet.shrink(srcRange.getRow1(), srcRange.getRow2());
        targetSheet.shrink(targetRange.getRow1(), targetRange.getRow2());
        // targetSelection already covers arrangedRange when updateSelection ran in
        // arrangeTargetRange; otherwise it still covers the original target range.
        targetSheet.setSelection(targetSelection);

        // The cut-paste change event is fired only for a paste that actually ran and is not an
        // undo. The event is recycled right after the listener returns.
        if (beforePaste && !isUndo) {
            CVModifiableEvent event = CVModifiableEvent.obtain(targetSheet,
                    "cellDataCutPasted", null, new DataCutAndPasteInfo(
                            srcSheet, srcRange, targetSheet, arrangedRange,
                            isUndo));
            activity.propertyChange(event);
            event.recycle();
        }
        updateClipboard();
    }

    /**
     * Fits the target to the source's size. If the sizes match, the target is used as it is.
     * Otherwise a clone is resized: a whole-sheet source needs a target at row 0, column 0; an
     * entire-column source needs row 0; an entire-row source needs column 0. For a plain range, a
     * source of 3 rows by 2 columns pasted at row 5, column 1 gives rows 5..7 and columns 1..2.
     */
    protected boolean arrangeTargetRange() {
        boolean error = false;
        if (targetRange.getRowCount() == srcRange.getRowCount() &&
            targetRange.getColCount() == srcRange.getColCount()) {
            arrangedRange = targetRange;
        } else {
            arrangedRange = (CVRange) targetRange.clone();
            if (srcRange.isWholeSheet(targetSheet)) {
                if (targetRange.getRow1() != 0 || targetRange.getCol1() != 0)
                    error = true;
                else {
                    arrangedRange.setRows(0, targetSheet.getMaxRow());
                    arrangedRange.setCols(0, targetSheet.getMaxCol());
                }
            } else if (srcRange.isEntireCol(targetSheet)) {
                if (targetRange.getRow1() != 0)
                    error = true;
                else {
                    arrangedRange.setRows(0, targetSheet.getMaxRow());
                    arrangedRange.setCols(targetRange.getCol1(), targetRange
                            .getCol1()
                            + srcRange.getColCount() - 1);
                }
            } else if (srcRange.isEntireRow(targetSheet)) {
                if (targetRange.getCol1() != 0)
                    error = true;
                else {
                    arrangedRange.setRows(targetRange.getRow1(), targetRange
                            .getRow1()
                            + srcRange.getRowCount() - 1);
                    arrangedRange.setCols(0, targetSheet.getMaxCol());
                }
            } else {
                arrangedRange.setRows(targetRange.getRow1(), targetRange
                        .getRow1()
                        + srcRange.getRowCount() - 1);
                arrangedRange.setCols(targetRange.getCol1(), targetRange
                        .getCol1()
                        + srcRange.getColCount() - 1);
            }

            // A misplaced target for a whole-sheet, entire-column or entire-row source shows the
            // invalid-selection message and aborts.
            if (error) {
                activity.showToastMessage(activity.getString(R.string.calc_msg_paste_invalid_selection));
                return false;
            }

            // A single-cell target may always be extended. A multi-cell target of a different size
            // is refused when isRangeEmpty reports false for the arranged range against the
            // original target.
            if (!targetRange.isSingleCell() && !targetSheet.isRangeEmpty(arrangedRange, targetRange)) {
                activity.showToastMessage(activity.getString(R.string.calc_msg_paste_invalid_selection));
                return false;
            }
        }

        // The selection moves to the arranged range only when that range is legal and fits the
        // sheet.
        if(!arrangedRange.isIllegal(targetSheet) && !arrangedRange.isOutOfBound(targetSheet))
            updateSelection(arrangedRange);

        // Every error path has already returned, so reaching this point always continues into the
        // merge checks of arrangeCutTargetRange.
        if (!error) {
            return arrangeCutTargetRange();
        }

        return !error;
    }

    /**
     * Returns false without changing anything when the source and the arranged target are the same
     * range on the same sheet. Otherwise it validates array formulas, then unmerges the target,
     * notifies formula references, removes target array formulas and clears the source, in that
     * order.
     */
    protected boolean beforePaste() {
        // check array formula
        if (srcSheet != targetSheet || !srcRange.equals(arrangedRange)) {
            // below, if source range includes half array formula,
            AbstractFormulaManager fm1 = srcSheet.getArrayFormulaManager()
                    .getIntersectedFormulaManager(srcRange);
            // if all array formula is contained in copied range,
            AbstractFormulaManager fm2 = fm1.getContainedFormulaManager(srcRange);
            // Every array formula that touches the source must lie wholly inside it; a cut that
            // splits one is refused.
            if (fm2.size() != fm1.size()) {
                activity.showToastMessage(activity.getString(R.string.calc_msg_formula_array_modification));
                return false;
            }
            // below, if target range includes half array formula,
            fm1 = targetSheet.getArrayFormulaManager()
                    .getIntersectedFormulaManager(arrangedRange);
            AbstractFormulaManager fm3 = fm1.getContainedFormulaManager(arrangedRange);
            // Target array formulas that are only partly covered are refused on another sheet. On
            // the same sheet they pass only if each one is among the source's fully contained
            // formulas, which means it is itself being moved.
            if (fm3.size() != fm1.size()) {
                // array formulas of target which will be lost.
                if (targetSheet != srcSheet) {
                    activity.showToastMessage(activity.getString(R.string.calc_msg_formula_array_modification));
                    return false;
                }
                boolean arrayOK = true;
                for (int i = 0; i < fm1.size(); i++) {
                    if (!fm2.contains(fm1.getAbstractFormula(i))) {
                        arrayOK = false;
                        break;
                    }
                }
                if (!arrayOK) {
                    activity.showToastMessage(activity.getString(R.string.calc_msg_formula_array_modification));
                    return false;
                }
            }
            // Every merge lying wholly inside the arranged target is unmerged, using the same
            // setter arguments as confirmUnMerge.
            CVMergedCells targetMerge = targetSheet.getMergedCells().getContainedMergedCells(arrangedRange);
            MergeHandler mergeHandler = targetSheet.getMergeHandler();
            if (targetMerge != null && targetMerge.getMergeCount() > 0) {
                CVFormatSetter tmpSetter = new CVFormatSetter(targetSheet);
                tmpSetter.setAlignment(false, (short)0, false, (byte)0,
                        false, (short)0, true, false, false, false, false,
                        false, false, (short)0);
                for (int i = 0; i < targetMerge.getMergeCount(); i++) {
                    mergeHandler.unMerge(targetMerge.getMerge(i), tmpSetter);
                }
            }

            // The formula reference handler is told about the move before the source is cleared
            // and before any target cell is written.
            targetSheet.getFormulaRefHandler()
                    .cutAndPasteBefore(srcSheet, srcRange, targetSheet,
                            arrangedRange);

            // remove target array formula
            AbstractFormulaManager fm = targetSheet.getArrayFormulaManager();
            fm = fm.getContainedFormulaManager(arrangedRange);
            for (int i = 0; i < fm.size(); i++) {
                targetSheet.getArrayFormulaManager().remove(fm);
            }
            // The source is cleared here, before doPaste, so a source that overlaps the target
            // cannot wipe cells that were just pasted.
            clearSource();
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null exceptRange means no column is excepted.
     */
    protected boolean checkExceptCol(int col) {
        if(exceptRange == null) {
            return false;
        }
        return exceptRange.containsCol(col);
    }

    /**
     * A null exceptRange means no cell is excepted.
     */
    protected boolean checkExceptRange(int row, int col) {
        if(exceptRange == null) {
            return false;
        }
        return exceptRange.contains(row, col);
    }

    /**
     * A null exceptRange means no row is excepted.
     */
    protected boolean checkExceptRow(int row) {
        if(exceptRange == null) {
            return false;
        }
        return exceptRange.containsRow(row);
    }

    /**
     * Empties the source after the cut. Rows are clamped to the sheet's occupied rows; for example
     * an entire-column source spanning rows 0..65535 on a sheet that uses rows 4..20 only visits
     * rows 4..20. Row and column styles are reset for whole-sheet, entire-row and entire-column
     * sources, then each non-empty cell is cleared.
     */
    protected void clearSource() {
        int sr1 = srcRange.getRow1();
        int sr2 = srcRange.getRow2();
        int sc1 = srcRange.getCol1();
        int sc2 = srcRange.getCol2();
        sr1 = Math.max(sr1, srcSheet.getFirstRow());
        sr2 = Math.min(sr2, srcSheet.getLastRow());

        // clear row and col styles,
        if (srcRange.isWholeSheet(srcSheet)) {
            clearSourceRows(sr1, sr2);
            clearSourceCols(new IndexRange(sc1, sc2));
        }
        // first row of selection ... last row of selection
        else if (srcRange.isEntireRow(srcSheet) && !srcRange.isEntireCol(srcSheet)) {
            clearSourceRows(sr1, sr2);
        }
        // first col of selection ... last col of selection
        else if (!srcRange.isEntireRow(srcSheet) && srcRange.isEntireCol(srcSheet)) {
            clearSourceCols(new IndexRange(sc1, sc2));
        }

        // clear styles and cells,
        short[] colFormatIndices = new short[sourceColCount];
        for (int i = 0, col = sc1; col <= sc2; i++, col++) {
            colFormatIndices[i] = srcSheet.getColFormatIndex(col);
        }

        for (int row = sr1; row <= sr2; row++) {
            short rowFormatIndex = srcSheet.getRowFormatIndex(row);
            for (int i = 0, col = sc1; col <= sc2; i++, col++) {
                if (checkExceptRange(row, col))
                    continue;
                ICell cell = srcSheet.get(row, col);
                if (cell == null || cell.isEmptyCell())
                    continue;

                // A cleared cell keeps its row's format when the row has a non-zero format index,
                // and otherwise falls back to its column's format.
                if (rowFormatIndex != 0) {
                    cell.clear(srcSheet.getBook(), 3,
                            rowFormatIndex, false);
                    srcSheet.setCellData(row, col, null);
                    srcSheet.setCellData(row, col, rowFormatIndex);
                } else {
                    cell.clear(srcSheet.getBook(), 3,
                            colFormatIndices[i], false);
                    srcSheet.setCellData(row, col, null);
                    srcSheet.setCellData(row, col, colFormatIndices[i]);
                }
            }
        }

        // Comments are removed from the source only outside undo and redo, which matches
        // pasteComment skipping them in those cases.
        if (!isUndoRedo) {
            // comment
            srcSheet.getCommentMgr().removeComment(srcRange, exceptRange, srcSheet);
        }
    }

    /**
     * Unmerges every range in the array with an alignment-only setter and does nothing for a null
     * array. In this class it always returns true; the false checks made by its callers only
     * matter for an override.
     */
    protected boolean confirmUnMerge(Sheet sheet, CVRange[] aRanges) {
        if(aRanges != null) {
            CVFormatSetter formatSetter = new CVFormatSetter(sheet);
            formatSetter.setAlignment(false, (short)0, false, (byte)0,
                    false, (short)0, true, false, false, false, false,
                    false, false, (short)0);
            for (int i = 0; i < aRanges.length; i++) {
                sheet.getMergeHandler().unMerge(aRanges[i],
                        formatSetter);
            }
        }
        return true;
    }

    /**
     * Writes the target according to the selection type, then applies merges, comments, shapes and
     * hyperlinks for every type.
     */
    protected void doPaste() throws CloneNotSupportedException {
        switch (selectionType) {
            // whole sheet
            case 1 :
                // For a whole sheet, the target is emptied through a clone of the source selection
                // reset to cover the target's full extent, and it takes on the source's default
                // format. The outlines are then rebuilt with pasted set to true.
                CVSelection sel = (CVSelection) srcSheet.getSelection().clone();
                sel.init(new CVRange(0,0,targetSheet.getMaxRow(),targetSheet.getMaxCol()));
                targetSheet.clearAll(sel);
                targetSheet.setCellFormatIndex(clonedRange.getCellFormatIndex());
                pasteWholeFormat();
                pasteWholeData();
                doPasteRowOutlineSymbols(true);
                doPasteColOutlineSymbols(true);
                break;
            // columns
            case 4:
            case 5:
                pasteColFormat();
                pasteColData();
                doPasteColOutlineSymbols(false);
                break;
            // rows
            case 2:
            case 3:
                pasteRowFormat();
                pasteRowData();
                doPasteRowOutlineSymbols(false);
                break;
            default:
                pasteRange();
        }
        pasteMergeData();
        pasteComment();
        pasteShapes();
        pasteHyperlink();
    }

    /**
     * Returns false only when an exception is thrown. A target rejected by prepareTarget returns
     * true without pasting, after its message has already been shown to the user.
     */
    public boolean paste(PasteContext pasteContext) {
        try {
            if (!prepareTarget(pasteContext)) {
                return true;
            }

            // In multi-sheet mode the source sheet comes from the paste context and replaces the
            // one taken in the constructor.
            if (srcMultiSheet) {
                srcSheet = (Sheet) pasteContext.getSheet();
            }
            prepareSource();
            beforePaste = beforePaste();
            if (beforePaste)
                doPaste();
            afterPaste(pasteContext.isUndo());
        } catch (Exception e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
            return false;
        }

        return true;
    }

    /**
     * row and col are offsets into the cloned range; the destination is the target origin plus the
     * offset. Formula cells are cloned and re-homed to the target sheet. Other non-empty cells go
     * through setCellData with their own format. Null or empty cells become blanks that carry the
     * cloned range's format for that offset.
     */
    protected void pasteCell(int row, int col) throws CloneNotSupportedException {
        int destRow = curTargetRow + row;
        int destCol = curTargetCol + col;

        if (checkExceptRange(destRow, destCol))
            return;

        ICell srcCell = clonedRange.get(row, col);
        if (srcCell != null && srcCell.isFormulaCell()) {
            FormulaCell srcFCell = (FormulaCell) srcCell;
            CVArrayFormula af = clonedRange.getArrayFormula(row, col);
            // Only the top-left cell of an array formula does any work; the other cells of the
            // array fall through this branch without writing, because the anchor writes the whole
            // block.
            if (af != null) {
                // only the top-left cell of an array formula moves the whole array
                if (af.getRange().getRow1() == clonedRange.getRowIndex(row) && af
                        .getRange()
                        .getCol1() == clonedRange.getColIndex(col)) {
                    CVRange afRange = (CVRange) af.getRange().clone();
                    // For example, an array at rows 2..3, columns 1..2 in a cloned range starting
                    // at row 0, column 0, pasted at origin 10, 5, moves to rows 12..13, columns
                    // 6..7.
                    afRange.moveTo(curTargetRow
                            + (af.getRange().getRow1() - clonedRange
                                    .getRow1()), curTargetCol
                            + (af.getRange().getCol1() - clonedRange.getCol1()));
                    targetSheet.getArrayFormulaManager().add(
                            new ArrayFormula(targetSheet, afRange, af
                                    .getFormula(), af.getOption()));

                    // The formula is registered on the target and its entry is taken off the
                    // source, so it exists in only one place afterwards.
                    srcSheet.getArrayFormulaManager().remove(
                            srcFCell.getRowIndex(), srcFCell.getColIndex());

                    // d keeps the anchor's column offset, so each row of the array restarts there;
                    // row and col then walk through the cloned cells in step with r and c.
                    int d = col;
                    for (int r = afRange.getRow1(); r <= afRange.getRow2(); r++, row++) {
                        col = d;
                        for (int c = afRange.getCol1(); c <= afRange
                                .getCol2(); c++, col++) {
                            ICell cloned = (FormulaCell) clonedRange.get(row,
                                    col).clone();
                            ((FormulaCell) cloned).setSheet(targetSheet);
                            ((FormulaCell) cloned).setRowIndex(r);
                            ((FormulaCell) cloned).setColIndex(c);
                            targetSheet.setCellData(r, c, (FormulaCell) cloned);
                        }
                    }
                }
            } else {
                ICell cloned = (FormulaCell) srcFCell.clone();
                ((FormulaCell) cloned).setSheet(targetSheet);
                ((FormulaCell) cloned).setRowIndex(destRow);
                ((FormulaCell) cloned).setColIndex(destCol);
                targetSheet.setCellData(destRow, destCol, (FormulaCell) cloned);
            }
        } else if (srcCell != null && !srcCell.isEmptyCell()) {
            setCellData(destRow, destCol, srcCell, srcCell.getCellFormatIndex());
        } else {
            setCellData(destRow, destCol, null,
                    clonedRange.getCellFormatIndex(row, col));

        }
    }

    /**
     * Skips excepted target columns. When a column info covers several columns, the loop jumps
     * past the rest of them; for example an info of size 3 at offset 0 makes the next offset 3.
     */
    protected void pasteColFormat() {
        for (int col = 0; col < sourceColCount; col++) {
            CVColInfo colInfo = clonedRange.getColInfo(col);
            if (checkExceptCol(curTargetCol + col))
                continue;
            pasteColFormat(col, colInfo);
            if (colInfo != null && colInfo.size() > 1)
                col += colInfo.size() - 1;
        }
    }

    /**
     * With no source info, any existing target info at that column is cleared with format 0.
     * Otherwise a new info covering co.size() columns from the target column is added, keeping the
     * source width, option and format.
     */
    protected void pasteColFormat(int col, CVColInfo co) {
        CVColInfoMgr cim = targetSheet.getColInfoMgr();
        CVColInfo colInfo = cim.getColInfo(curTargetCol + col);
        if (co == null) {
            if (colInfo != null)
                cim.clear((short) 0, new IndexRange(curTargetCol + col,
                        curTargetCol + col));
        } else {
            cim.add(new CVColInfo(curTargetCol + col, curTargetCol + col
                    + co.size() - 1, co.getSizeIgnoreHidden(), co
                    .getOption(), co.getCellFormatIndex()));
        }
        // Once set, the outline flag stays true; it checks the incoming info and the info being
        // replaced.
        if (!isColOutline) {
            isColOutline = (co != null && co.getOutlineLevel() > 0)
                    || (colInfo != null && colInfo
                            .getOutlineLevel() > 0);
        }
    }

    /**
     * Copies comments to the target position, skipping excepted cells; this is skipped during undo
     * and redo.
     */
    protected void pasteComment() {
        if (!isUndoRedo)
            clonedRange.putCommentTo(srcSheet, targetSheet, curTargetRow,
                    curTargetCol, false, exceptRange);
    }

    protected void pasteMergeData() {
        // On another sheet, the source's contained merges are dropped and the cloned merges are
        // added at the arranged origin. On the same sheet, the merges are moved in place by
        // updateRangeForCutAndPaste.
        if (clonedRange.getMergedCount() > 0) {
            if (srcSheet != targetSheet) {
                (srcSheet.getMergedCells()).removeContainedMerge(srcRange);
                (targetSheet.getMergedCells()).addMergedRanges(
                        clonedRange.getMergedRanges((arrangedRange.getRow1()),
                                (arrangedRange.getCol1())));
            } else {
                (targetSheet.getMergedCells()).updateRangeForCutAndPaste(
                        srcRange, (arrangedRange.getRow1()),
                        (arrangedRange.getCol1()));
            }
        }
    }

    /**
     * Pastes every cell from the bottom-right to the top-left; pasteCell checks exceptRange again.
     */
    protected void pasteRange() throws CloneNotSupportedException {
        for (int row = sourceRowCount - 1; row >= 0; row--) {
            for (int col = sourceColCount - 1; col >= 0; col--) {
                if (checkExceptRange(curTargetRow + row, curTargetCol + col))
                    continue;
                pasteCell(row, col);
            }
        }
    }

    protected void pasteRowFormat() {
        for (int row = 0; row < sourceRowCount; row++) {
            if (checkExceptRow(curTargetRow + row))
                continue;
            pasteRowFormat(row);
        }
    }

    /**
     * Creates or obtains the target row, clears it, then applies the source row info, or the sheet
     * defaults when there is none. The outline flag is read from both the source info and the
     * target row after it has been reset.
     */
    protected void pasteRowFormat(int row) {
        CVRowInfo ri = clonedRange.getRowInfo(row);
        Row cvRow = (Row) targetSheet.newRow(curTargetRow + row);
        cvRow.clear(targetSheet, 3, (short) 0);

        if (ri != null) {
            cvRow.setCellFormatIndex(ri.getCellFormatIndex());
            cvRow.setSize(ri.getSizeIgnoreHidden());
            cvRow.setOption(ri.getOption());
        } else {
            cvRow.setCellFormatIndex(targetSheet.getCellFormatIndex());
            cvRow.setSize(targetSheet.getDefaultRowHeight());
            cvRow.setOption((short) 0x00);
        }

        if (!isRowOutline) {
            isRowOutline = (ri != null && ri.getOutlineLevel() > 0)
                    || (cvRow != null && cvRow.getOutlineLevel() > 0);
        }
    }

    /**
     * Shapes are not moved here; subclasses can override this step.
     */
    protected void pasteShapes() {
    }

    /**
     * Walks the cloned rows bottom to top, and each row's column span right to left, skipping rows
     * for which initRowIndexRange returns false. The row offset given to initRowIndexRange is row
     * - r1.
     */
    protected void pasteWholeData() throws CloneNotSupportedException {
        IndexRange srcRowRange = clonedRange.getRowRange();
        // A single IndexRange is reused for every row and refilled by initRowIndexRange.
        IndexRange srcColRange = new IndexRange(0, -1);
        if (srcRowRange != null && srcRowRange.getLastIndex() != -1
                && srcRowRange.getSize() > 0) {

            int r1 = clonedRange.getRow1();
            for (int row = srcRowRange.getLastIndex(); row >= srcRowRange
                    .getFirstIndex(); row--) {
                if (!clonedRange.initRowIndexRange(row - r1, srcColRange))
                    continue;
                for (int col = srcColRange.getLastIndex(); col >= srcColRange
                        .getFirstIndex(); col--) {
                    pasteCell(row, col);
                }
            }
        }
    }

    /**
     * Empties the arranged range, drops all formats, and sets the source's default format. It then
     * copies row info by row index and column info one column at a time from the target origin.
     */
    protected void pasteWholeFormat() {
        targetSheet.clearContents(new CVSelection(CVDocUtility.getXti(targetSheet), arrangedRange));
        targetSheet.clearFormats();
        targetSheet.setCellFormatIndex(clonedRange.getCellFormatIndex());
        IndexRange srcRowInfoRange = clonedRange.getRowInfoRange();
        if (srcRowInfoRange != null
                && srcRowInfoRange.getLastIndex() != -1
                && srcRowInfoRange.getSize() > 0) {
            for (int row = srcRowInfoRange.getFirstIndex(); row <= srcRowInfoRange
                    .getLastIndex(); row++) {
                CVRowInfo ri = clonedRange.getRowInfo(row);
                CVRow crow = targetSheet.newRow(row);
                if (ri != null) {
                    crow.setCellFormatIndex(ri.getCellFormatIndex());
                    crow.setSize(ri.getSizeIgnoreHidden());
                    crow.setOption(ri.getOption());
                }
            }
        }
        CVColInfoMgr cim = targetSheet.getColInfoMgr();
        for (int col = 0; col < sourceColCount; col++) {
            CVColInfo colInfo = clonedRange.getColInfo(col);
            if (colInfo != null)
                cim
                        .setColInfo(curTargetCol + col, new CVColInfo(
                                curTargetCol + col, curTargetCol + col,
                                colInfo.getSizeIgnoreHidden(),
                                colInfo.getOption(), colInfo
                                        .getCellFormatIndex()));
        }
    }

    /**
     * Builds the clone from the source sheet when the copy data supplied none, which is always the
     * case in multi-sheet mode. The counts drive every paste loop and clearSource's format cache.
     */
    protected void prepareSource() throws CloneNotSupportedException {
        if (clonedRange == null) {
            clonedRange = new ClonedRange(srcSheet, srcRange, false);
        }
        sourceRowCount = clonedRange.getRowCount();
        sourceColCount = clonedRange.getColCount();
    }

    /**
     * The target context has to be set first, because arrangeTargetRange reads targetSheet,
     * targetRange and targetSelection.
     */
    protected boolean prepareTarget(PasteContext pasteContext) {
        setTargetContext(pasteContext);
        return arrangeTargetRange();
    }

    /**
     * Writes plain values. A formula cell reaching here is pasted as its cached result: number
     * types as doubles, type 3 as a logical, type 2 as text converted to an index through the
     * target book's getSSTIndex, type 4 as an error; any other type clears the cell without a
     * format. A non-null cell of none of the handled kinds writes nothing.
     */
    protected void setCellData(int row, int col, ICell srcCell,
            short cellFormatIndex) {
        // Blank, empty or null sources all become a cleared cell that carries the given format.
        if (srcCell != null) {
            if(srcCell.isBlankCell() ||srcCell.isEmptyCell()) {
                targetSheet.setCellData(row, col, null);
                targetSheet.setCellData(row, col, cellFormatIndex);
            } else {
                if(srcCell.isErrorCell()) {
                    targetSheet.setCellData(row, col, srcCell.getCellErrorData(),cellFormatIndex);
                } else if(srcCell.isFormulaCell()) {
                    // paste the formula's result value
                    int type = srcCell.getType();
                    if (CVBaseUtility.isNumberCell(type))
                        targetSheet.setCellData(row, col,srcCell.getCellDoubleData(),cellFormatIndex);
                    else if(srcCell.getType() == 3)
                        targetSheet.setCellData(row, col,srcCell.getCellLogicalData(),cellFormatIndex);
                    else if(srcCell.getType() == 2)
                        targetSheet.setCellData(row, col,targetSheet.getBook().getSSTIndex(srcCell.getCellTextData(targetSheet.getBook())),cellFormatIndex);
                    else if(srcCell.getType() == 4)
                        targetSheet.setCellData(row, col,srcCell.getCellErrorData(),cellFormatIndex);
                    else
                        targetSheet.setCellData(row, col,null);
                } else if(srcCell.isLogicalCell()) {
                    targetSheet.setCellData(row, col,srcCell.getCellLogicalData(),cellFormatIndex);
                } else if(srcCell.isNumericCell()) {
                    targetSheet.setCellData(row, col,srcCell.getCellDoubleData(),cellFormatIndex);
                } else if(srcCell.isTextCell()) {
                    targetSheet.setCellData(row, col,srcCell.getSharedStringTableIndexData(),cellFormatIndex);
                }
            }
        } else {
            targetSheet.setCellData(row, col, null);
            targetSheet.setCellData(row, col, cellFormatIndex);
        }
    }

    /**
     * Reads the "sheet" entry and only the first entry of "ranges". The selection starts out
     * covering the raw target range.
     */
    protected void setTargetContext(PasteContext pasteContext) {
        targetSheet = (Sheet) pasteContext.get("sheet");
        targetRange = ((CVRange[]) pasteContext.get("ranges"))[0];
        isUndoRedo = pasteContext.isUndoRedo();
        isUndo = pasteContext.isUndo();
        curTargetRow = targetRange.getRow1();
        curTargetCol = targetRange.getCol1();
        targetSelection = new CVSelection();
        targetSelection.setXti(CVDocUtility.getXti(targetSheet));
        targetSelection.init(targetRange);
    }

    /**
     * Runs after every paste that reached afterPaste, including one refused by beforePaste.
     */
    protected void updateClipboard() {
        /* clear the copied data */
        if (activity.getCopyData() != null) {
            if (method == 1) {
                activity.clearCopyData();
            }
        }
    }

    /**
     * Selects the given range and makes its top-left cell the active cell.
     */
    protected void updateSelection(CVRange anArrangedRange) {
        targetSelection.init(anArrangedRange);
        targetSelection.setActiveRC(anArrangedRange.getRow1(),
                anArrangedRange.getCol1());

    }
}
