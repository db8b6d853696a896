/*
 * Merges and unmerges rectangular cell ranges on a sheet, and answers pre-merge questions about
 * array formulas, existing merges and how many cells hold data. A merge first picks the cell whose
 * content survives (findFirstNotCleanCell), then clears the range contents, registers the range as
 * merged, writes the kept cell to the top-left position and restyles the area. Whole-column and
 * whole-row ranges are restyled through column or row formats plus per-cell format remapping.
 * Other ranges copy the top-left cell's format over the range, derive the outer borders, and drop
 * every comment except the top-left one. The diagGrBit field is shared state:
 * findFirstNotCleanCell writes it and setCellToLeftTop later reads it to decide whether the merged
 * cell keeps a diagonal border. Unmerging removes every merged range that intersects the target
 * and rewrites the alignment of the removed ranges through a format setter.
 */
package com.tf.calc.doc;

import com.tf.calc.doc.exception.CircularRefException;
import com.tf.calc.doc.formula.calculation.FormulaRefHandler;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.CellFormatMgr;
import com.tf.cvcalc.base.util.IndexRange;
import com.tf.cvcalc.doc.AbstractFormulaManager;
import com.tf.cvcalc.doc.CVArrayFormula;
import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVComment;
import com.tf.cvcalc.doc.CVCommentMgr;
import com.tf.cvcalc.doc.CVDocUtility;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.RowBlockContainer;
import com.tf.cvcalc.doc.util.CVFormatSetter;
import com.tf.cvcalc.doc.util.ICell;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MergeHandler {
    protected CVSheet sheet;
    protected CVCommentMgr commentMgr;
    /**
     * Diagonal-border bits carried from the latest findFirstNotCleanCell call to setCellToLeftTop;
     * it starts as the top-left cell's diagonal bits and any failed check sets it to 0, after
     * which the merged cell's diagonal border is stripped.
     */
    protected byte diagGrBit = 0;

    /**
     * Caches the sheet's comment manager once; every later comment lookup and removal in this
     * handler goes through that reference.
     */
    public MergeHandler(Sheet sheet) {
        this.sheet = sheet;
        commentMgr = sheet.getCommentMgr();
    }

    /**
     * Returns false when, for any ref of the selection, the number of array formulas contained in
     * the range differs from the number intersecting it, or when a contained array formula starts
     * on the range's first row. Example: range rows 3-8 with one array formula contained in rows
     * 5-6, and both counts equal 1, passes because 5 is not 3. An array formula starting at row 3
     * fails the check.
     */
    public static boolean checkIntersectedArrayFormula(Sheet sheet, CVSelection selection) {
        AbstractFormulaManager mgr = sheet.getArrayFormulaManager();

        boolean ret = true;
        for (int j = 0; j < selection.getRefCount(); j++) {
            CVRange range = selection.getRef(j);
            AbstractFormulaManager intersected = mgr.getIntersectedFormulaManager(range);

            // A range that no array formula intersects skips both checks and leaves the result
            // unchanged.
            if (intersected.size() > 0) {
                AbstractFormulaManager contained = mgr.getContainedFormulaManager(range);
                // A count mismatch ends the whole check: the loop breaks with ret false, and the
                // remaining refs are not examined.
                if (contained.size() != intersected.size()) {
                    ret = false;
                    break;
                }

                for (int i = 0; i < contained.size(); i++) {
                    CVArrayFormula array = (CVArrayFormula) contained.getAbstractFormula(i);
                    // This returns false at once, without checking the remaining refs.
                    if (array.getRange().getRow1() == range.getRow1()) {
                        return false;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Restyles whole-column ranges. The fill comes from the top cell's format and the shared
     * setter zeroes the listed edge and diagonal borders. When the top cell has borders, a clone
     * of the setter that carries those borders is applied to the column formats, while the
     * zero-border setter is applied to every cell from the first row down to the last row holding
     * data. Without borders, column formats and only the non-empty cells are restyled.
     */
    private void mergeEntireCol(CVRange range, ICell top, CVFormatSetter setter) {
        CellFormatMgr mgr;
        CellFormat topCF;

        mgr = sheet.getBook().getCellFormatMgr();
        topCF = (CellFormat) mgr.get(top.getCellFormatIndex());
        setter.setUpdateBounds(true);
        // With a fill color of 56, the pattern color is passed in both color slots; otherwise the
        // fill and pattern colors are passed in order.
        if (topCF.getFillColor() == 56) {
            setter.setPattern(true, topCF.getPatternColor(), true, topCF.getPatternColor(), true,
                    topCF.getPatternType());
        } else {
            setter.setPattern(true, topCF.getFillColor(), true, topCF.getPatternColor(), true, topCF.getPatternType());
        }

        // Sets the left, top, right, bottom and diagonal groups to zero color and style on the
        // shared setter. The two groups flagged false are not selected.
        setter.setBorder(true, (byte) 0, (byte) 0, true, (byte) 0, (byte) 0, true, (byte) 0, (byte) 0, true, (byte) 0,
                (byte) 0, false, (byte) 0, (byte) 0, false, (byte) 0, (byte) 0, true, (byte) 0, (byte) 0, true,
                (byte) 0);
        if (topCF.isBorderSetted()) {
            int lastRow;

            // The clone takes the top cell's borders while the original setter keeps the zeroed
            // borders; both keep the pattern chosen above.
            CVFormatSetter borderSetter = (CVFormatSetter) setter.clone();
            borderSetter.setBorder(true, topCF.getLeftColor(), topCF.getLeftStyle(), true, topCF.getTopColor(), topCF
                    .getTopStyle(), true, topCF.getRightColor(), topCF.getRightStyle(), true, topCF.getBottomColor(),
                    topCF.getBottomStyle(), false, (byte) 0, (byte) 0, false, (byte) 0,
                    (byte) 0, true, topCF.getDiagColor(), topCF.getDiagStyle(), true, topCF.getDiagGrbit());
            // Each map records old format index to new index, so each distinct source format is
            // cloned and registered once per call rather than once per cell.
            Map<Short, Short> colMap = new HashMap<Short, Short>();
            Map<Short, Short> cellMap = new HashMap<Short, Short>();
            for (int col = range.getCol1(); col <= range.getCol2(); col++) {
                updateColOfEntireMerge(borderSetter, mgr, col, colMap);
            }

            // Cells are visited only down to the last row that holds data in these columns, not to
            // the end of the sheet.
            lastRow = sheet.getLastRow(range.getCol1(), range.getCol2());
            for (int row = range.getRow1(); row <= lastRow; row++) {
                sheet.get(row);
                CVRow curRow;
                // Row 0 is fetched through newRow and every other row through get; a null row is
                // skipped.
                if (row == 0) {
                    curRow = sheet.newRow(row);
                } else {
                    curRow = sheet.get(row);
                }
                if (curRow == null) {
                    continue;
                }

                // Every column of the range is passed, whether or not its cell holds data.
                for (int col = range.getCol1(); col <= range.getCol2(); col++) {
                    ICell cell = curRow.get(col);
                    updateCellOfEntireMerge(setter, mgr, row, col, cell, cellMap);
                }
            }
        } else {
            Map<Short, Short> colMap = new HashMap<Short, Short>();
            Map<Short, Short> cellMap = new HashMap<Short, Short>();
            // The cell at row 0 of the first column is restyled once, whatever the range's first
            // row is, and each column's format is then remapped.
            for (int col = range.getCol1(); col <= range.getCol2(); col++) {
                if (col == range.getCol1()) {
                    ICell cell = sheet.get(0, col);
                    updateCellOfEntireMerge(setter, mgr, 0, col, cell, cellMap);
                }
                updateColOfEntireMerge(setter, mgr, col, colMap);
            }

            // The row selector yields only existing rows inside the range, so missing rows cost
            // nothing.
            RowBlockContainer.RowSelector rowSelector = sheet.getRowSelector(range.getRow1(), range.getRow2(),
                    range.getCol1(), range.getCol2());
            while (rowSelector.hasNext()) {
                int firstCol, lastCol;
                CVRow row = rowSelector.next();

                int rowIndex = rowSelector.getRow();

                // Clips the column loop to the overlap of the range and the row's used span.
                // Example: range columns 2-5 and a row using 4-9 give 4..5. With no overlap
                // firstCol exceeds lastCol and the loop does not run.
                firstCol = Math.max(range.getCol1(), row.getFirstCol());
                lastCol = Math.min(range.getCol2(), row.getLastCol());
                for (int col = firstCol; col <= lastCol; col++) {
                    ICell cell = row.get(col);
                    if (cell.isEmptyCell()) {
                        continue;
                    }
                    updateCellOfEntireMerge(setter, mgr, rowIndex, col, cell, cellMap);
                }
            }
        }
    }

    /**
     * Row counterpart of mergeEntireCol: the fill and border choices are the same, but row formats
     * replace column formats, and cells are scanned across columns instead of down rows.
     */
    private void mergeEntireRow(CVRange range, ICell top, CVFormatSetter setter) {
        CellFormatMgr mgr;
        CellFormat topCF;

        mgr = sheet.getBook().getCellFormatMgr();
        topCF = (CellFormat) mgr.get(top.getCellFormatIndex());
        setter.setUpdateBounds(true);
        if (topCF.getFillColor() == 56) {
            setter.setPattern(true, topCF.getPatternColor(), true, topCF.getPatternColor(), true,
                    topCF.getPatternType());
        } else {
            setter.setPattern(true, topCF.getFillColor(), true, topCF.getPatternColor(), true, topCF.getPatternType());
        }

        setter.setBorder(true, (byte) 0, (byte) 0, true, (byte) 0, (byte) 0, true, (byte) 0, (byte) 0, true, (byte) 0,
                (byte) 0, false, (byte) 0, (byte) 0, false, (byte) 0, (byte) 0, true, (byte) 0, (byte) 0, true,
                (byte) 0);
        if (topCF.isBorderSetted()) {
            int lastCellCol;
            CVFormatSetter borderSetter = (CVFormatSetter) setter.clone();
            borderSetter.setBorder(true, topCF.getLeftColor(), topCF.getLeftStyle(), true, topCF.getTopColor(), topCF
                    .getTopStyle(), true, topCF.getRightColor(), topCF.getRightStyle(), true, topCF.getBottomColor(),
                    topCF.getBottomStyle(), false, (byte) 0, (byte) 0, false, (byte) 0,
                    (byte) 0, true, topCF.getDiagColor(), topCF.getDiagStyle(), true, topCF.getDiagGrbit());
            // The bordered case visits columns 0 through the last used column across these rows,
            // including empty cells; the bordered clone goes only to the row formats.
            lastCellCol = sheet.getLastCellCol(range.getRow1(), range.getRow2());
            Map<Short, Short> rowMap = new HashMap<Short, Short>();
            Map<Short, Short> cellMap = new HashMap<Short, Short>();
            for (int row = range.getRow1(); row <= range.getRow2(); row++) {
                // updateRowOfEntireMerge also returns the row it fetched through newRow, so the
                // cell loop below works on that row.
                CVRow curRow = updateRowOfEntireMerge(borderSetter, mgr, row, rowMap);
                for (int col = 0; col <= lastCellCol; col++) {
                    ICell cell = curRow.get(col);
                    updateCellOfEntireMerge(setter, mgr, row, col, cell, cellMap);
                }
            }
        } else {
            Map<Short, Short> rowMap = new HashMap<Short, Short>();
            Map<Short, Short> cellMap = new HashMap<Short, Short>();
            for (int row = range.getRow1(); row <= range.getRow2(); row++) {
                CVRow curRow = updateRowOfEntireMerge(setter, mgr, row, rowMap);
                // Column 0 of the first row is restyled even when empty, since the non-empty loop
                // below would skip it.
                if (row == range.getRow1()) {
                    ICell cell = sheet.get(row, 0);
                    updateCellOfEntireMerge(setter, mgr, row, 0, cell, cellMap);
                }

                // A last column of -1 marks a row with no cells, and its cell loop is skipped.
                if (curRow.getLastCol() > -1) {
                    for (int col = 0; col <= curRow.getLastCol(); col++) {
                        ICell cell = curRow.get(col);
                        if (cell.isEmptyCell()) {
                            continue;
                        }

                        updateCellOfEntireMerge(setter, mgr, row, col, cell, cellMap);
                    }
                }
            }
        }
    }

    /**
     * Removes each comment found in the range through the manager, except the one anchored at the
     * range's top-left cell.
     */
    private void removeCommentsInRangeExceptLeftTopComment(CVRange range) {
        Iterator<CVComment> itr = commentMgr.getCommentsIn(range);
        while (itr.hasNext()) {
            CVComment comment = itr.next();

            if (!(comment.getRow() == range.getRow1() && comment.getCol() == range.getCol1())) {
                commentMgr.removeComment(comment);
            }
        }
    }

    /**
     * Remaps one cell's format. On the first sight of its format index, the format is cloned, the
     * setter is applied, and getIndexOf gives the index of the result, which is cached in cellMap.
     * The position is then set to that index. Example: two cells sharing index 20 trigger one
     * clone; the second reads the cached index.
     */
    private void updateCellOfEntireMerge(CVFormatSetter setter, CellFormatMgr mgr, int row, int col, ICell topCell,
            Map<Short, Short> cellMap) {
        Short newIndex;
        short index = topCell.getCellFormatIndex();
        newIndex = cellMap.get(index);
        if (newIndex == null) {
            // The clone is modified instead of the registered format, so other users of index 20
            // in the example keep their look.
            CellFormat curCF = (CellFormat) ((CellFormat) mgr.get(topCell.getCellFormatIndex())).clone();

            setter.updateFormat(curCF, true, true, true, true);
            newIndex = new Short((short) mgr.getIndexOf(curCF));
            cellMap.put(index, newIndex);
        }

        sheet.setCellData(row, col, newIndex.shortValue());
    }

    /**
     * Same caching scheme as updateCellOfEntireMerge, applied to a column's default format; the
     * column info comes from newColInfo and gets the new index.
     */
    private CVColInfo updateColOfEntireMerge(CVFormatSetter setter, CellFormatMgr mgr, int col, Map<Short, Short> colMap) {
        Short newIndex;
        short index = sheet.getColFormatIndex(col);
        newIndex = colMap.get(index);
        CVColInfo colInfo = ((ColInfoMgr) sheet.getColInfoMgr()).newColInfo(col);
        if (newIndex == null) {
            CellFormat curCF = (CellFormat) ((CellFormat) mgr.get(index)).clone();

            setter.updateFormat(curCF, true, true, true, true);
            newIndex = new Short((short) mgr.getIndexOf(curCF));
            colMap.put(index, newIndex);
        }
        colInfo.setCellFormatIndex(newIndex);

        return colInfo;
    }

    /**
     * Row version of the same scheme: the row is obtained through newRow and its format index is
     * replaced by the cached or newly registered restyled index.
     */
    private CVRow updateRowOfEntireMerge(CVFormatSetter setter, CellFormatMgr mgr, int row, Map<Short, Short> rowMap) {
        Short newIndex;
        short index = sheet.getRowFormatIndex(row);
        newIndex = rowMap.get(index);
        CVRow curRow = sheet.newRow(row);
        if (newIndex == null) {
            CellFormat curCF = (CellFormat) ((CellFormat) mgr.get(index)).clone();

            setter.updateFormat(curCF, true, true, true, true);
            newIndex = new Short((short) mgr.getIndexOf(curCF));
            rowMap.put(index, newIndex);
        }
        curRow.setCellFormatIndex(newIndex);

        return curRow;
    }

    /**
     * Builds a fresh setter from the top-left cell's alignment, font, number format, pattern and
     * protection, works out the four outer borders, and applies the result to the whole range in
     * one updateRange call.
     */
    protected void copyCellFormatWithLeftTopCell(CVFormatSetter setter, CVRange range) {
        byte leftColor, leftStyle, rightColor, rightStyle, topColor, topStyle, bottomColor, bottomStyle;

        CVFormatSetter copySetter;
        CellFormat topLeftCF;
        CellFont topLeftCF2;

        int row = range.getRow1();
        int col = range.getCol1();
        topLeftCF = sheet.getCellFormat(row, col);
        topLeftCF2 = sheet.getCellFont(topLeftCF);
        copySetter = new CVFormatSetter(sheet);

        copySetter.setAlignment(true, topLeftCF.getHAlign(), true, topLeftCF.getIndent(), true, topLeftCF.getVAlign(),
                true, topLeftCF.isMerged(), true, topLeftCF.iswrap(), true, topLeftCF.isShrink(), true, topLeftCF
                        .getRotate());
        copySetter.setFont(true, topLeftCF2.getFontColor(), true, topLeftCF2.getName(), true, topLeftCF2.getSize(),
                true, topLeftCF2.getUnderline(), true, topLeftCF2.isBold(), true, topLeftCF2.isItalic(), true, topLeftCF2
                        .isStrike(), true, topLeftCF2.isSuper(), topLeftCF2.isSub());
        copySetter.setFormatStr(topLeftCF.getFormat());
        byte pattern = topLeftCF.getPatternType();
        // For pattern type 1 the pattern color goes in the first color slot and the fill color in
        // the second; every other type uses the reverse order.
        if (pattern == 1) {
            copySetter.setPattern(true, topLeftCF.getPatternColor(), true, topLeftCF.getFillColor(), true, pattern);
        } else {
            copySetter.setPattern(true, topLeftCF.getFillColor(), true, topLeftCF.getPatternColor(), true, pattern);
        }
        copySetter.setProtect(true, topLeftCF.isLocked(), true, topLeftCF.isHidden());

        int row1 = range.getRow1();
        int row2 = range.getRow2();
        int col1 = range.getCol1();
        int col2 = range.getCol2();
        // Left and top border defaults come from the top-left cell; right and bottom defaults come
        // from the bottom-right cell.
        leftColor = topLeftCF.getLeftColor();
        leftStyle = topLeftCF.getLeftStyle();
        topColor = topLeftCF.getTopColor();
        topStyle = topLeftCF.getTopStyle();
        CellFormat rightBottomCF = sheet.getCellFormat(row2, col2);
        rightColor = rightBottomCF.getRightColor();
        rightStyle = rightBottomCF.getRightStyle();
        bottomColor = rightBottomCF.getBottomColor();
        bottomStyle = rightBottomCF.getBottomStyle();

        // If the caller's setter does not change the left edge, the left border is kept only when
        // every cell in the first column shares the top-left's left color and style. The first
        // mismatch gives color 56 and style 0. Example: rows 2-4 with left styles 1,1,2 mismatch
        // at row 4. Otherwise the caller's left border is used.
        if (!setter.isModifyLeft()) {
            copySetter.setUpdateLeftBounds(false);
            for (int r = row1 + 1; r <= row2; r++) {
                CellFormat cf = sheet.getCellFormat(r, col1);

                byte left = cf.getLeftColor();
                byte leftS = cf.getLeftStyle();
                if (left != leftColor || leftS != leftStyle) {
                    leftColor = 56;
                    leftStyle = 0;
                    break;
                }
            }
        } else {
            leftColor = setter.getLeftColor();
            leftStyle = setter.getLeftStyle();
        }

        // The right edge is compared down the last column against the bottom-right cell's right
        // border; rows row1+1..row2 are checked, so the bottom-right cell is compared with itself.
        if (!setter.isModifyRight()) {
            copySetter.setUpdateRightBounds(false);
            for (int r = row1 + 1; r <= row2; r++) {
                CellFormat cf = sheet.getCellFormat(r, col2);

                byte right = cf.getRightColor();
                byte rightS = cf.getRightStyle();
                if (right != rightColor || rightS != rightStyle) {
                    rightColor = 56;
                    rightStyle = 0;
                    break;
                }
            }
        } else {
            rightStyle = setter.getRightStyle();
            rightColor = setter.getRightColor();
        }

        // The top edge is compared across the first row against the top-left cell's top border,
        // with the same mismatch result of 56 and 0.
        if (!setter.isModifyTop()) {
            copySetter.setUpdateTopBounds(false);
            for (int c = col1 + 1; c <= col2; c++) {
                CellFormat cf = sheet.getCellFormat(row1, c);

                byte top = cf.getTopColor();
                byte topS = cf.getTopStyle();
                if (top != topColor || topS != topStyle) {
                    topColor = 56;
                    topStyle = 0;
                    break;
                }
            }
        } else {
            topStyle = setter.getTopStyle();
            topColor = setter.getTopColor();
        }

        // The bottom edge is compared across the last row against the bottom-right cell's bottom
        // border.
        if (!setter.isModifyBottom()) {
            copySetter.setUpdateBottomBounds(false);
            for (int c = col1 + 1; c <= col2; c++) {
                CellFormat cf = sheet.getCellFormat(row2, c);

                byte bottom = cf.getBottomColor();
                byte bottomS = cf.getBottomStyle();
                if (bottom != bottomColor || bottomS != bottomStyle) {
                    bottomColor = 56;
                    bottomStyle = 0;
                    break;
                }
            }
        } else {
            bottomStyle = setter.getBottomStyle();
            bottomColor = setter.getBottomColor();
        }

        // The diagonal border is taken unchanged from the top-left cell; the four derived edges
        // complete the format applied to the range.
        copySetter.setBorder(true, leftColor, leftStyle, true, topColor, topStyle, true, rightColor, rightStyle, true,
                bottomColor, bottomStyle, false, (byte) 0, (byte) 0, false, (byte) 0, (byte) 0,
                true, topLeftCF.getDiagColor(), topLeftCF.getDiagStyle(), true, topLeftCF.getDiagGrbit());
        copySetter.updateRange(range);
    }

    /**
     * Picks the cell whose content the merge keeps. For a range that is already merged exactly, it
     * is a clone of the top-left cell. Otherwise, rows and columns holding data or comments are
     * scanned row by row. The first non-empty, non-blank cell met before any array-formula cell is
     * cloned. If none qualifies, the top-left position gets a merged copy of its format and is
     * cloned. diagGrBit is decided along the way.
     */
    protected ICell findFirstNotCleanCell(CVRange range) throws CloneNotSupportedException {
        // Seeded from the top-left format; every later step can only clear it, never set it.
        diagGrBit = sheet.getCellFormat(range.getRow1(), range.getCol1()).getDiagGrbit();

        ICell firstCell;
        // An index above -1 means this exact range is already registered among the merged cells.
        if (sheet.getMergedCells().getEqualIndex(range) > -1) {
            firstCell = (ICell) sheet.get(range.getRow1(), range.getCol1()).clone();
        } else {
            firstCell = null;
            // Comment positions widen the scan, so a comment in a cell without data is still
            // visited.
            CVRange memoBounds = getBoundsOfMemoIn(range);
            IndexRange rowRange = getRowRangeOf(range, memoBounds);

            // diagGrBit is cleared when the rows spanned by data and comments are not exactly the
            // range's rows.
            if (!range.equalRows(rowRange.getFirstIndex(), rowRange.getLastIndex())) {
                diagGrBit = 0;
            }

            Sheet csheet = (Sheet) sheet;

            // A last row of -1 skips the scan, and the top-left fallback below supplies the kept
            // cell.
            if (rowRange.getLastIndex() != -1) {
                boolean arrayFormulaFlag = false;

                AbstractFormulaManager fmgr = csheet.getArrayFormulaManager();

                for (int row = rowRange.getFirstIndex(); row <= rowRange.getLastIndex(); row++) {
                    IndexRange colRange = getColRangeOf(row, range, memoBounds);

                    // Likewise, column coverage narrower or wider than the range clears diagGrBit.
                    if (colRange != null && !range.equalCols(colRange.getFirstIndex(), colRange.getLastIndex())) {
                        diagGrBit = 0;
                    }

                    if (colRange == null || colRange.getSize() <= 0) {
                        continue;
                    }

                    for (int col = colRange.getFirstIndex(); col <= colRange.getLastIndex(); col++) {
                        ICell cell = csheet.get(row, col);

                        // The flag is raised before this cell is judged, so an array-formula cell
                        // is never kept, and no later cell can become firstCell either.
                        if (!arrayFormulaFlag && fmgr.getAbstractFormula(row, col) != null) {
                            arrayFormulaFlag = true;
                        }

                        // check the diagonal border property
                        if (!csheet.isCellEmpty(row, col)) {
                            // Blank cells can clear the diagonal flag but are never chosen as the
                            // kept cell.
                            if (!cell.isBlankCell()) {
                                if (csheet.getCellFormat(cell).getDiagGrbit() == 0) {
                                    diagGrBit = 0;
                                }
                                if (!arrayFormulaFlag && firstCell == null) {
                                    firstCell = (ICell) cell.clone();
                                }
                            } else {
                                if (csheet.getCellFormat(cell).getDiagGrbit() == 0) {
                                    diagGrBit = 0;
                                }
                            }
                        }

                        // A comment counts as content: a commented position without a cell
                        // receives a merged copy of its format so that a cell exists, may become
                        // the kept cell, and always clears diagGrBit.
                        if (commentMgr.getComment(row, col) != null) {
                            if (cell == null) {
                                CellFormat curCF = (CellFormat) csheet.getCellFormat(row, col).clone();
                                curCF.setMerged(true);
                                csheet.setCellData(row, col,
                                        (short) csheet.getBook().getCellFormatMgr().getIndexOf(curCF));
                                if (!arrayFormulaFlag && firstCell == null) {
                                    firstCell = (ICell) csheet.get(row, col).clone();
                                }
                                diagGrBit = 0;
                            } else {
                                if (csheet.getCellFormat(cell).getDiagGrbit() == 0) {
                                    diagGrBit = 0;
                                }
                            }
                        }
                    }
                }
            }

            // Fallback: with no cell found, the top-left position is given a merged copy of its
            // own format and that cell is kept.
            if (firstCell == null) {
                CellFormat curCF = (CellFormat) csheet.getCellFormat(range.getRow1(), range.getCol1()).clone();
                curCF.setMerged(true);
                csheet.setCellData(range.getRow1(), range.getCol1(), (short) csheet.getBook().getCellFormatMgr()
                        .getIndexOf(curCF));
                firstCell = (ICell) csheet.get(range.getRow1(), range.getCol1()).clone();
            }
        }

        return firstCell;
    }

    /**
     * One kept cell per range, in the same order; diagGrBit afterwards holds the value from the
     * last range processed.
     */
    protected ICell[] findFirstNotCleanCells(CVRange[] ranges) throws CloneNotSupportedException {
        ICell[] firstCells = new ICell[ranges.length];
        for (int i = 0; i < ranges.length; i++) {
            firstCells[i] = findFirstNotCleanCell(ranges[i]);
        }
        return firstCells;
    }

    /**
     * Smallest rectangle covering all comments in the range, or null when it has none. Example:
     * comments at (2,5) and (4,1) give rows 2-4 and columns 1-5.
     */
    protected CVRange getBoundsOfMemoIn(CVRange range) {
        boolean init = true;
        int minRow = 0, maxRow = 0, minCol = 0, maxCol = 0;

        Iterator<CVComment> itr = commentMgr.getCommentsIn(range);
        while (itr.hasNext()) {
            CVComment comment = itr.next();

            if (init) {
                minRow = comment.getRow();
                maxRow = comment.getRow();
                minCol = comment.getCol();
                maxCol = comment.getCol();
                init = false;
            } else {
                minRow = Math.min(minRow, comment.getRow());
                maxRow = Math.max(maxRow, comment.getRow());
                minCol = Math.min(minCol, comment.getCol());
                maxCol = Math.max(maxCol, comment.getCol());
            }
        }

        return init ? null : new CVRange(minRow, minCol, maxRow, maxCol);
    }

    /**
     * Columns to scan in one row. A missing or empty row yields the comment bounds' columns, or
     * null without comments. A used row is clipped to the range and, if the row lies within the
     * comment rows, widened to the comment columns. Example: range columns 1-6, row cells 3-9,
     * comment columns 2-4 give 3..6, then 2..6.
     */
    protected IndexRange getColRangeOf(int row, CVRange range, CVRange memoBounds) {
        IndexRange colRange;

        CVRow aRow = sheet.get(row);
        if (aRow == null || aRow.getRowSize() <= 0) {
            colRange = memoBounds != null ? memoBounds.getColRange() : null;
        } else {
            int firstCol, lastCol;
            if (memoBounds != null && memoBounds.containsRow(row)) {
                firstCol = Math.max(range.getCol1(), aRow.getFirstCol());
                lastCol = Math.min(range.getCol2(), aRow.getLastCol());

                firstCol = Math.min(firstCol, memoBounds.getCol1());
                lastCol = Math.max(lastCol, memoBounds.getCol2());
            } else {
                firstCol = Math.max(range.getCol1(), aRow.getFirstCol());
                lastCol = Math.min(range.getCol2(), aRow.getLastCol());
            }
            colRange = new IndexRange(firstCol, lastCol);
        }

        return colRange;
    }

    /**
     * Range rows clipped to the sheet's used rows, then widened to cover comment rows. Example:
     * range 0-100, used rows 5-20, a comment at row 30 give 5..30.
     */
    protected IndexRange getRowRangeOf(CVRange range, CVRange memoBounds) {
        int firstRow = Math.max(range.getRow1(), sheet.getFirstRow());
        int lastRow = Math.min(range.getRow2(), sheet.getLastRow());
        if (memoBounds != null) {
            firstRow = Math.min(firstRow, memoBounds.getRow1());
            lastRow = Math.max(lastRow, memoBounds.getRow2());
        }

        return new IndexRange(firstRow, lastRow);
    }

    /**
     * True as soon as any of the ranges intersects an existing merged range.
     */
    public boolean intersectsWithMergedRange(CVRange[] ranges) {
        for (int i = 0; i < ranges.length; i++) {
            if (sheet.getMergedCells().isIntersectedRange(ranges[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reports whether more than one position in the range holds data or a comment. An exact
     * existing merge counts as a single item and returns false; the scan stops at the second hit.
     */
    public boolean isMultiDataInRange(CVRange range) {
        if (sheet.getMergedCells().getEqualIndex(range) > -1)
            return false;

        CVRange memoBounds = getBoundsOfMemoIn(range);
        IndexRange rowRange = getRowRangeOf(range, memoBounds);

        if (rowRange.getLastIndex() == -1) {
            return false;
        }

        if (rowRange.getSize() > 0) {
            int nonEmptyCellCnt = 0;

            for (int row = rowRange.getFirstIndex(); row <= rowRange.getLastIndex(); row++) {
                IndexRange colRange = getColRangeOf(row, range, memoBounds);
                if (colRange == null || colRange.getSize() <= 0) {
                    continue;
                }

                for (int col = colRange.getFirstIndex(); col <= colRange.getLastIndex(); col++) {
                    // A position counts when it holds data or has a comment; an empty cell without
                    // a comment is skipped.
                    if (sheet.isEmptyCell(row, col) && commentMgr.getComment(row, col) == null) {
                        continue;
                    }

                    nonEmptyCellCnt++;

                    if (nonEmptyCellCnt > 1)
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * True if any single range holds more than one item; each range is counted separately.
     */
    public final boolean isMultiDataInRange(CVRange[] ranges) {
        for (int i = 0; i < ranges.length; i++) {
            if (isMultiDataInRange(ranges[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * The kept cell must be found before clearContents, since clearing removes the data it clones.
     * The setter then selects only the merged-flag group of the alignment, set to true.
     */
    public void merge(CVRange range) throws CloneNotSupportedException {
        ICell firstCell = findFirstNotCleanCell(range);
        ((Sheet) sheet).clearContents(new CVSelection(CVDocUtility.getXti(sheet), range));
        CVFormatSetter setter = new CVFormatSetter(sheet);
        setter.setAlignment(false, 0, false, (byte) 0, false, 0, true, true, false, false, false, false, false, (short)0);
        setter.setUpdateBounds(false);

        merge(range, firstCell, setter);
    }

    /**
     * A single-cell range is not registered as merged but is still formatted; multi-cell ranges
     * are registered as a clone of the given range.
     */
    protected void merge(CVRange range, ICell firstCell, CVFormatSetter setter) {
        if (range.isSingleCell() == false) {
            sheet.getMergedCells().addMerge((CVRange) range.clone());
        }

        // Whole columns and whole rows receive the kept cell without a format rewrite at the
        // top-left, because their formats are remapped in bulk afterwards.
        if (range.isEntireCol(sheet)) {
            setCellToLeftTop(setter, range, firstCell, false);
            mergeEntireCol(range, firstCell, setter);
        } else if (range.isEntireRow(sheet)) {
            setCellToLeftTop(setter, range, firstCell, false);
            mergeEntireRow(range, firstCell, setter);
        } else {
            // Here the top-left format is rebuilt first, and copyCellFormatWithLeftTopCell then
            // reads it as the source for the whole range.
            setCellToLeftTop(setter, range, firstCell, true);
            copyCellFormatWithLeftTopCell(setter, range);
            removeCommentsInRangeExceptLeftTopComment(range);
        }
    }

    /**
     * Finds the kept cells for every range before clearing the selection, then notifies the
     * formula reference handler before and after the merges. A circular reference reported after
     * merging is rethrown as an unchecked exception.
     */
    public void merge(CVSelection selection, CVFormatSetter setter) throws CloneNotSupportedException {
        CVRange[] ranges = selection.getRefs();
        ICell[] firstCell = findFirstNotCleanCells(ranges);
        Sheet csheet = (Sheet) sheet;
        csheet.clearContents(selection);
        setter.setUpdateBounds(false);
        FormulaRefHandler handler = csheet.getFormulaRefHandler();
        handler.mergeBefore(csheet, ranges);
        for (int i = 0; i < ranges.length; i++) {
            // The setter is reconfigured for each range: horizontal alignment 16777216, the kept
            // cell's vertical alignment and rotation, and the merged flag set.
            CellFormat cellFormat = csheet.getCellFormat(firstCell[i].getCellFormatIndex());
            setter.setAlignment(true, 16777216, false, (byte) 0, true, cellFormat.getVAlign(), true, true,
                    false, false, false, false, true, cellFormat.getRotate());
            merge(ranges[i], firstCell[i], setter);
        }
        // The selection's Xti is set to this sheet's value before the handler runs mergeAfter.
        selection.setXti(CVDocUtility.getXti(sheet));
        try {
            handler.mergeAfter(csheet, ranges);
        } catch (CircularRefException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes the kept cell into the top-left position. With setFormat, it builds a new format from
     * the kept cell's format plus the setter's changes. That format keeps the left and top borders
     * found at the top-left position and zeroes the right and bottom borders, which
     * copyCellFormatWithLeftTopCell derives later. The diagonal is dropped when diagGrBit is 0,
     * and the merged flag is cleared for a single cell.
     */
    protected void setCellToLeftTop(CVFormatSetter setter, CVRange range, ICell firstCell, boolean setFormat) {
        int row = range.getRow1();
        int col = range.getCol1();
        sheet.setCellData(row, col, firstCell);

        if (setFormat) {
            CellFormat topLeftCF = sheet.getCellFormat(row, col);
            CellFormat newCF = (CellFormat) sheet.getCellFormat(firstCell.getCellFormatIndex()).clone();
            setter.updateFormat(newCF, true, true, true, true);
            newCF.setLeftColor(topLeftCF.getLeftColor());
            newCF.setLeftStyle(topLeftCF.getLeftStyle());
            newCF.setTopColor(topLeftCF.getTopColor());
            newCF.setTopStyle(topLeftCF.getTopStyle());
            newCF.setRightColor((byte) 0);
            newCF.setRightStyle((byte) 0);
            newCF.setBottomColor((byte) 0);
            newCF.setBottomStyle((byte) 0);

            if (diagGrBit == 0) {
                newCF.setDiagGrbit((byte) 0);
                newCF.setDiagColor((byte) 0);
                newCF.setDiagStyle((byte) 0);
            }

            if (range.isSingleCell()) {
                newCF.setMerged(false);
            }

            short index = (short) sheet.getBook().getCellFormatMgr().getIndexOf(newCF);

            sheet.setCellData(row, col, index);

            // Set formula reference
            ICell firstCell2 = sheet.get(range.getRow1(), range.getCol1());
            // A formula kept from another position is rebound to the top-left row, column and
            // sheet, and then registered for reference tracking.
            if(firstCell2.isFormulaCell()){
	            FormulaCell cell = (FormulaCell) firstCell2;
	            cell.setRowIndex(range.getRow1());
	            cell.setColIndex(range.getCol1());
	            cell.setSheet((Sheet) sheet);
	            ((Sheet) sheet).addFormulaRefInfo(cell);
            }
        }
    }

    /**
     * Removes every merged range that intersects the target, not only exact matches, and rewrites
     * each whole removed range with horizontal alignment 0 and the merged flag cleared. Nothing
     * happens when no merged range intersects.
     */
    public void unMerge(CVRange range) {
        CVRange[] unMergedRanges;

        unMergedRanges = sheet.getMergedCells().getIntersectedRanges(range);
        if (unMergedRanges != null) {
            sheet.getMergedCells().removeMergedRanges(unMergedRanges);
            CVFormatSetter setter = new CVFormatSetter(sheet);
            setter.setAlignment(true, 0, false, (byte) 0, false, 0, true, false, false, false, false, false, false, (short)0);
            setter.updateRanges(unMergedRanges);
        }
    }

    /**
     * Same removal as unMerge(CVRange), but formats the removed ranges with the caller's setter as
     * given.
     */
    public void unMerge(CVRange range, CVFormatSetter setter) {
        CVRange[] unMergedRanges;

        unMergedRanges = sheet.getMergedCells().getIntersectedRanges(range);
        if (unMergedRanges != null) {
            sheet.getMergedCells().removeMergedRanges(unMergedRanges);
            setter.updateRanges(unMergedRanges);
        }
    }

    /**
     * Before each removed range is updated, the caller's setter is reconfigured from that range's
     * top-left cell: horizontal alignment and indent become 0, the vertical alignment, wrap and
     * rotation are kept, and the merged flag is cleared. Alignment settings from the caller are
     * therefore replaced.
     */
    public void unMergeWithFirstCellFormat(CVSelection selection, CVFormatSetter setter) {
        CVRange[] unMergedRanges;
        unMergedRanges = sheet.getMergedCells().getIntersectedRanges(selection);

        if (unMergedRanges != null) {
            sheet.getMergedCells().removeMergedRanges(unMergedRanges);

            for (int i = 0; i < unMergedRanges.length; i++) {
                CellFormat cellFormat = sheet.getCellFormat(unMergedRanges[i].getRow1(), unMergedRanges[i].getCol1());
                setter.setAlignment(true, 0, true, (byte) 0, true, cellFormat.getVAlign(), true, false,
                        true, cellFormat.iswrap(), false, false, true, cellFormat.getRotate());
                setter.updateRange(unMergedRanges[i]);
            }
        }
    }
}
