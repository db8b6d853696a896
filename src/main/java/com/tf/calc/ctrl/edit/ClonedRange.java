/*
 * Takes a snapshot of a rectangular sheet region so it can later be written somewhere else. The
 * snapshot holds the cells, row and column infos, array formulas, merged ranges and comments. init
 * copies the bounds and then builds each part from the source sheet. After that, every member
 * reads only these fields, except putCommentTo, which writes comments into a target sheet. Callers
 * address cells by offsets (curRow, curCol) from the top-left corner, and row1 and col1 are added
 * to turn them into sheet indices. The array formula manager, comment array and merged range array
 * stay null when the region holds none.
 */
package com.tf.calc.ctrl.edit;

import com.tf.calc.doc.ArrayFormula;
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.base.util.IndexRange;
import com.tf.cvcalc.doc.AbstractFormulaManager;
import com.tf.cvcalc.doc.CVArrayFormula;
import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVComment;
import com.tf.cvcalc.doc.CVLabelCell;
import com.tf.cvcalc.doc.CVMergedCells;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRowInfo;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVTextObject;
import com.tf.cvcalc.doc.util.CVDrawingUtil;
import com.tf.cvcalc.doc.util.CVRangeUtil;
import com.tf.cvcalc.doc.util.ICell;
import com.tf.drawing.IShape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClonedRange implements IClonedRange {

    /**
     * Holds a clone of the caller's bounds. getBounds hands out this object itself, while getRange
     * returns a fresh clone.
     */
    private CVRange range;

    private CellArea cellArea;

    private IndexedColInfos colInfos;

    private IndexedRowInfos rowInfos;

    /**
     * Holds the sheet's default cell format index, read once at construction.
     * getCellFormatIndex(int, int) falls back to it.
     */
    private short sheetCFIndex;

    private CVComment[] comments;

    private CVRange[] mergedRanges;

    /**
     * Holds the merged ranges that cross the region's edge. invalidMergedCells runs parallel to
     * this array by index.
     */
    private CVRange[] invalidMergedRanges;

    private ICell[] invalidMergedCells;

    /**
     * Stays null until at least one array formula intersects the region.
     */
    private AbstractFormulaManager arrayFormularMgr;

    /**
     * Passes true for copyArrayFormular.
     */
    public ClonedRange(CVSheet sheet, CVRange range) throws CloneNotSupportedException {
        init(sheet, range, true);
    }

    /**
     * @param sheet
     * @param range
     */
    public ClonedRange(CVSheet sheet, CVRange range, boolean copyArrayFormular)
            throws CloneNotSupportedException {
        init(sheet, range, copyArrayFormular);
    }

    private void init(CVSheet sheet, CVRange range, boolean copyArrayFormular)
            throws CloneNotSupportedException {
        sheetCFIndex = sheet.getCellFormatIndex();
        // Stores a clone, but the init steps below are given the caller's range.
        this.range = (CVRange) range.clone();
        initCellArea(sheet, range);
        initRowInfo(sheet, range);
        initColInfo(sheet, range);
        initArrayFormulaInfo(sheet, range);
        initMergeInfo(sheet, range);
        initCommentInfo(sheet, range);
    }

    /**
     * Clips each array formula that intersects the region to the region. For example, a formula
     * over A1:C3 with the region B2:D4 becomes a new ArrayFormula over B2:C3 with the same formula
     * and option.
     */
    private void initArrayFormulaInfo(CVSheet sheet, CVRange range) {
        Sheet calcSheet = (Sheet) sheet;
        AbstractFormulaManager afm = calcSheet.getArrayFormulaManager().getIntersectedFormulaManager(range);
        for (int i = 0; i < afm.size(); i++) {
            if (arrayFormularMgr == null) {
                arrayFormularMgr = new AbstractFormulaManager();
            }
            CVArrayFormula cvaf = (CVArrayFormula) afm.getAbstractFormula(i);
            CVRange tempRng = new CVRange();
            tempRng.intersect(range, cvaf.getRange());
            ArrayFormula af = new ArrayFormula(calcSheet, tempRng, cvaf.getFormula(), cvaf
                    .getOption());
            arrayFormularMgr.add(af);
        }
    }

    private void initCellArea(CVSheet sheet, CVRange range) throws CloneNotSupportedException {
        cellArea = new CellArea(sheet, range);
    }

    private void initColInfo(CVSheet sheet, CVRange range) {
        colInfos = new IndexedColInfos(sheet, range.getCol1(), range.getCol2());
    }

    /**
     * The array holds the sheet's own CVComment objects, not clones. The shapes are copied only
     * when putCommentTo runs.
     */
    private void initCommentInfo(CVSheet sheet, CVRange range) {
        Iterator commentItr = sheet.getCommentMgr().getCommentsIn(range);
        List comList = new ArrayList();
        while (commentItr.hasNext()) {
            comList.add(commentItr.next());
        }

        if (comList.size() > 0) {
            comments = new CVComment[comList.size()];
            for (int i = 0; i < comments.length; i++) {
                CVComment originalCom = (CVComment) comList.get(i);
                comments[i] = originalCom;
            }
        }
    }

    /**
     * mergedRanges gets a clone of each merge wholly inside the region.
     */
    private void initMergeInfo(CVSheet sheet, CVRange range) throws CloneNotSupportedException {
        CVMergedCells mcs = sheet.getMergedCells().getContainedMergedCells(range);
        if (mcs.getMergeCount() > 0) {
            mergedRanges = new CVRange[mcs.getMergeCount()];
            for (int i = 0; i < mcs.getMergeCount(); i++) {
                mergedRanges[i] = (CVRange) mcs.getMerge(i).clone();
            }
        }

        // merged ranges only partially covered by the range
        invalidMergedRanges = CVRangeUtil.getClonedRanges(sheet.getMergedCells()
                .getRangesIntersectedPartiallyWith(range));
        // For each partly covered merge, clones the cell at its top-left corner.
        if (invalidMergedRanges != null) {
            invalidMergedCells = new ICell[invalidMergedRanges.length];
            for (int i = 0; i < invalidMergedRanges.length; i++) {
                invalidMergedCells[i] = (ICell) sheet.get(invalidMergedRanges[i].getRow1(),
                        invalidMergedRanges[i].getCol1()).clone();
            }
        }
    }

    private void initRowInfo(CVSheet sheet, CVRange range) {
        rowInfos = new IndexedRowInfos(sheet, range.getRow1(), range.getRow2());
    }

    /**
     * Adds the region origin to the offsets. With the region starting at row 5, column 2, get(0,
     * 1) reads sheet cell (5, 3) from cellArea.
     */
    public ICell get(int curRow, int curCol) {
        int r = getRow1() + curRow;
        int c = getCol1() + curCol;
        ICell cell = cellArea.get(r, c);
        return cell;
    }

    /**
     * @see com.tf.calc.ctrl.edit.IClonedRange#getAbstractFormulaManager()
     */
    public AbstractFormulaManager getAbstractFormulaManager() {
        return arrayFormularMgr;
    }

    /**
     * @see com.tf.calc.ctrl.edit.IClonedRange#getArrayFormula(int, int)
     */
    public CVArrayFormula getArrayFormula(int curRow, int curCol) {
        // Looks the formula up by sheet coordinates. Returns null when no array formula was
        // captured.
        return arrayFormularMgr != null ? (CVArrayFormula) arrayFormularMgr.getAbstractFormula(getRowIndex(curRow), getColIndex(curCol)) : null;
    }

    public CVRange getBounds() {
        return range;
    }

    public short getCellFormatIndex() {
        return sheetCFIndex;
    }

    /**
     * Chooses the format in this order: the cell's own format if the cell is non-empty, then the
     * row info, then a non-clean column info, then the sheet default.
     */
    public short getCellFormatIndex(int curRow, int curCol) {
        ICell cell = get(curRow, curCol);
        short cf;
        if (cell == null || cell.isEmptyCell()) {
            CVRowInfo rinfo = rowInfos.get(getRow1() + curRow);
            if (rinfo != null) {
                cf = rinfo.getCellFormatIndex();
            } else {
                // A column whose info is missing or passes isDefault(0) falls through to the sheet
                // default.
                if (!isCleanColInfo(curCol, (short) 0)) {
                    CVColInfo cinfo = colInfos.get(getCol1() + curCol);
                    cf = (cinfo != null) ? cinfo.getCellFormatIndex() : sheetCFIndex;
                } else {
                    cf = sheetCFIndex;
                }
            }
        } else {
            cf = cell.getCellFormatIndex();
        }
        return cf;
    }

    public int getCol1() {
        return range.getCol1();
    }

    public int getCol2() {
        return range.getCol2();
    }

    public int getColCount() {
        return range.getColCount();
    }

    public int getColIndex(int curCol) {
        return getCol1() + curCol;
    }

    public CVColInfo getColInfo(int curCol) {
        return (colInfos != null)
              ? colInfos.get(range.getCol1() + curCol)
                      : null;
    }

    public CVRange[] getInvalidMergedRanges() {
        return invalidMergedRanges;
    }

    public int getMergedCount() {
        return mergedRanges == null ? 0 : mergedRanges.length;
    }

    /**
     * Shifts each merge by the distance from the region origin to (destRow, destCol). For example,
     * with the region at (10, 4), dest (20, 0) and merge (11, 4)-(12, 5), the offset is (10, -4)
     * and the result is (21, 0)-(22, 1). Clones are moved, so the stored merges stay unchanged.
     * Returns null when there are none.
     */
    public CVRange[] getMergedRanges(int destRow, int destCol) {
        CVRange[] ranges;
        if (mergedRanges != null) {
            ranges = new CVRange[mergedRanges.length];
            for (int i = 0; i < mergedRanges.length; i++) {
                ranges[i] = (CVRange) mergedRanges[i].clone();
                int rowOffset = destRow - getRow1();
                int colOffset = destCol - getCol1();
                ranges[i].moveBy(rowOffset, colOffset);
            }
        } else {
            ranges = null;
        }
        return ranges;
    }

    public CVRange getRange() {
        return (CVRange) range.clone();
    }

    public int getRow1() {
        return range.getRow1();
    }

    public int getRowCount() {
        return range.getRowCount();
    }

    public int getRowIndex(int curRow) {
        return getRow1() + curRow;
    }

    public CVRowInfo getRowInfo(int curRow) {
        return (rowInfos != null)
              ? rowInfos.get(range.getRow1() + curRow)
                      : null;
    }

    public IndexRange getRowInfoRange() {
        return rowInfos == null ? null : rowInfos.getIndexRange();
    }

    public IndexRange getRowRange() {
        return new IndexRange(cellArea.getFirstRow(), cellArea.getLastRow());
    }

    /**
     * Passes the sheet row to cellArea, which fills indexRange and gives the result.
     */
    public boolean initRowIndexRange(int curRow, IndexRange indexRange) {
        return cellArea.initColRange(getRow1() + curRow, indexRange);
    }

    public boolean isCleanColInfo(int curCol, short defaultCellFormatIndex) {
        int col = getCol1() + curCol;
        CVColInfo cinfo = colInfos.get(col);
        return (cinfo == null || cinfo.isDefault(defaultCellFormatIndex));
    }

    /**
     * Rows outside the rowInfos span count as clean, as do all rows when rowInfos.getRow2() is -1.
     * Inside the span, a row is clean when cellArea has no such row.
     */
    public boolean isCleanRow(int curRow) {
        boolean isClean;
        if (rowInfos.getRow2() == -1) {
            isClean = true;
        } else {
            int row = getRow1() + curRow;
            if (row < rowInfos.getRow1() || row > rowInfos.getRow2()) {
                isClean = true;
            } else {
                isClean = !cellArea.isRow(row);
            }
        }
        return isClean;
    }

    /**
     * Copies each captured comment to its shifted (or transposed) position in sheet, skipping any
     * that land in excludeRange.
     */
    public void putCommentTo(CVSheet origin, CVSheet sheet, int destRow, int destCol,
            boolean transposed, CVRange excludeRange) {
        if (comments != null) {
            for (int i = 0; i < comments.length; i++) {
                // get new position
                int offsetRow = destRow - this.getRow1();
                int offsetCol = destCol - this.getCol1();
                // Without transposition, a comment keeps its distance from the region origin.
                int targetRow = comments[i].getRow() + offsetRow;
                int targetCol = comments[i].getCol() + offsetCol;

                if (transposed) {
                    // These reduce to destRow + (col - col1) and destCol + (row - row1). For
                    // example, with the region at (2, 3), a comment at (2, 5) and dest (10, 10),
                    // the result is (12, 10) instead of (10, 12).
                    targetRow = offsetCol + comments[i].getCol() - destCol + destRow;
                    targetCol = offsetRow + comments[i].getRow() - destRow + destCol;
                }

                if (excludeRange == null || !excludeRange.contains(targetRow, targetCol)) {
                    // clone & copy to destination
                    IShape shp = comments[i].getShape().copy();
                    sheet.increaseLastShapeID();
                    // set client info for each shape
                    shp.setShapeID(sheet.getLastShapeID());
                    shp.setContainer(sheet);

                    // The object ID is taken after the shape's container is set to the target
                    // sheet.
                    long objId = CVDrawingUtil.getObjectID(sheet, shp);

                    // For a different book, rebuilds the text runs for the target book. The copied
                    // runs are kept if no new ones come back.
                    if (origin.getBook() != sheet.getBook()) {
                        CVTextObject cltBox = (CVTextObject) shp.getClientTextbox();
                        Strun[] newStruns = CVLabelCell.createNewStruns(origin.getBook(),
                                sheet.getBook(), cltBox.getStruns());
                        if (newStruns != null) {
                            cltBox.setStruns(newStruns);
                        }
                    }

                    // add comment to destination
                    CVComment comment = new CVComment(objId, targetRow, targetCol,
                            comments[i].getAuthor(), shp);
                    sheet.getCommentMgr().addComment(comment);
                }
            }
        }
    }
}
