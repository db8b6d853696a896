package com.tf.calc.doc;

import com.tf.calc.doc.event.CellReplaceActionListener;
import com.tf.calc.doc.exception.CircularRefException;
import com.tf.calc.doc.exception.NonSortableException;
import com.tf.calc.doc.formula.calculation.FormulaRefHandler;
import com.tf.calc.doc.formula.calculation.SheetRefManager;
import com.tf.calc.doc.util.CalcDocUtility;
import com.tf.calc.doc.util.EditConstants;
import com.tf.calc.doc.util.Sorter;
import com.tf.common.font.FontInfo;
import com.tf.common.font.FontManager;
import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.format.ParseRecord;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.LogicalValues;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.base.util.CVBaseUtility;
import com.tf.cvcalc.base.util.CVUnitConverter;
import com.tf.cvcalc.base.util.CodeUtils;
import com.tf.cvcalc.base.util.FractionParser;
import com.tf.cvcalc.base.util.IndexRange;
import com.tf.cvcalc.base.util.NumberParser;
import com.tf.cvcalc.doc.AbstractFormula;
import com.tf.cvcalc.doc.AbstractFormulaManager;
import com.tf.cvcalc.doc.CVArrayFormula;
import com.tf.cvcalc.doc.CVAutoFilterManager;
import com.tf.cvcalc.doc.CVBlankCell;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVComment;
import com.tf.cvcalc.doc.CVCommentMgr;
import com.tf.cvcalc.doc.CVDocUtility;
import com.tf.cvcalc.doc.CVGroup;
import com.tf.cvcalc.doc.CVHyperlink;
import com.tf.cvcalc.doc.CVHyperlinkMgr;
import com.tf.cvcalc.doc.CVOutline;
import com.tf.cvcalc.doc.CVOutlineControl;
import com.tf.cvcalc.doc.CVRCBounds;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVRowBlock;
import com.tf.cvcalc.doc.CVRowCellSelector;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVShapeBounds;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.RowBlockContainer;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.formula.CVFormulaGenerator;
import com.tf.cvcalc.doc.formula.CVFormulaModifier;
import com.tf.cvcalc.doc.formula.FormulaException;
import com.tf.cvcalc.doc.util.CVCalcDocUtility;
import com.tf.cvcalc.doc.util.CVFormatGetter;
import com.tf.cvcalc.doc.util.CVFormatSetter;
import com.tf.cvcalc.doc.util.ICell;
import com.tf.drawing.DefaultShape;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeListChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This is the concrete sheet of the calc document.
 */
public class Sheet extends com.tf.cvcalc.doc.CVSheet implements EditConstants{
    /**
     * Built by initMergeHandler in both constructors and handed out unchanged by getMergeHandler.
     */
    private MergeHandler mergeHandler;

    /** Number Parser */
    private NumberParser m_NumParser = new NumberParser();

    /** Fraction Number Parser */
    private FractionParser m_FractionParser = new FractionParser();

    private CellReplaceActionListener m_cellReplaceActionListener = null;

    private int m_nSelectedHeaderIndex = 0;
    private int m_nSelectedFooterIndex = 0;

    /**
     * Parse result shared by the cell data setters.
     */
    private ParseRecord m_record = new ParseRecord();

    /**
     * Never assigned in this class, so it stays null unless a subclass sets it; when non-null,
     * setTextData and the apostrophe branch of the protected setCellData call its
     * setMultipleFormat after storing text.
     */
    private TextFormatSetter textFormatSetter = null;

    /**
     * Created in both constructors with this sheet as its argument and returned by getSheetRefMgr.
     */
    private SheetRefManager sheetRef;

    /**
     * Callback that the text-storing paths invoke after a string has been written to a cell, when
     * getTextFormatSetter returns non-null.
     */
    static public interface TextFormatSetter {
        void setMultipleFormat();
    }

    /**
     * Constructor
     */
    public Sheet(CVBook book, int col) {
        // Both constructors build the SheetRefManager and MergeHandler only after super returns,
        // because both are given this sheet and the base state must already exist.
        super(book, col);
        sheetRef = new SheetRefManager(this);
        initMergeHandler();
    }

    public Sheet(CVBook book, int col, String name) {
        super(book, col, name);
        sheetRef = new SheetRefManager(this);
        initMergeHandler();
    }

    /**
     * Size 0 hides every row of the range and creates missing rows through newRow so the hidden
     * flag has somewhere to live. A non-manual size equal to the default only touches rows that
     * get() already returns, so no Row objects are made for rows that would match the default
     * anyway. Any other size creates each row and sets size, visibility and the unsync flag; for
     * example rows 3..5 at 300 twips manual get three Row objects.
     */
    private void _setRowHeight(final CVRange range, final short size,
                               final boolean bManualSize) {
        int row1 = range.getRow1();
        int row2 = range.getRow2();

        if (size == 0) {
            for (int row = row1; row <= row2; row++) {
                newRow(row).setHidden(true);
            }
        } else {
            if (size == getDefaultRowHeight() && !bManualSize) {
                for (int row = row1; row <= row2; row++) {
                    CVRow r = get(row);
                    if (r != null) {
                        r.setSize(size);
                        r.setHidden(false);
                        r.setUnSync(bManualSize);
                    }
                }
            } else {
                for (int row = row1; row <= row2; row++) {
                    CVRow r = newRow(row);
                    r.setSize(size);
                    r.setHidden(false);
                    r.setUnSync(bManualSize);
                }
            }
        }
    }

    /**
     * Only rows that already exist between the first and last used row are changed; absent rows
     * pick up the new default set just below. Size 0 hides rows without touching their stored
     * size, so a later non-zero height can show them again.
     */
    private void _setRowHeightForWholeCols(short size, boolean userSet) {

        int row = getFirstRow();
        int last = getLastRow();

        /**
         * Setting the height on whole columns also sets the default row height.
         */
        setDefaultRowHeightInTwips(size);

        if (size == 0) {
            for (; row <= last; row++) {
                CVRow r = get(row);
                if (r != null) {
                    r.setHidden(true);
                }
            }
        } else {
            for (; row <= last; row++) {
                CVRow r = get(row);
                if (r != null) {
                    r.setSize(size);
                    r.setHidden(false);
                    r.setUnSync(userSet);
                }
            }
        }
    }

    /**
     * Moves the hyperlinks affected by an insertion or deletion.
     */
    private void arrangeHyperlink(CVRange range, byte shift, boolean bm) {
        // When bm is true no hyperlink is moved or removed; the callers forward their own bm
        // argument here.
        if (bm) return;

        // The area from the edit to the end of the sheet in the shift direction; every hyperlink
        // touching it may need to move.
        CVRange shapeRange = getBoundsOfShapeForInsDel(getBook(), range, shift);
        CVHyperlinkMgr hyperlinkMgr = getHyperlinkMgr();

        // For the delete codes 4 to 7 the links lying in the deleted cells are dropped first, so
        // they are not shifted with the rest.
        if (!bm && (shift == 4
                || shift == 6
                || shift == 5
                || shift == 7)) {
            hyperlinkMgr.remove(new CVSelection(range));
        }
        // The affected links are taken out of the manager, their ranges edited in place, and all
        // of them put back by addAll at the end.
        List<CVHyperlink> hlList = hyperlinkMgr.remove(new CVSelection(shapeRange));

        for (int i = 0; i < hlList.size(); i++) {
            CVHyperlink h = hlList.get(i);
            CVRange range1 = h.getRange();

            // Codes 0 and 2 move rows down, 1 and 3 move columns right, 4 and 6 move rows up, the
            // rest move columns left, each by the size of the edited range. Example: inserting
            // rows 5..7 gives rwDelta 3, so a link on rows 10..10 becomes 13..13, while a link not
            // inside shapeRange keeps its first row and only its last row grows by 3.
            switch (shift) {
                case 0:
                case 2:
                    int rwDelta = range.getRow2() - range.getRow1() + 1;
                    range1.setRows(isExtendMode(shapeRange, h) ? range1.getRow1() : range1
                            .getRow1() + rwDelta,
                            range1.getRow2() + rwDelta);
                    break;
                case 1:
                case 3:
                    int coDelta = range.getCol2() - range.getCol1() + 1;
                    range1.setCols(isExtendMode(shapeRange, h) ? range1.getCol1() : range1
                            .getCol1() + coDelta,
                            range1.getCol2() + coDelta);
                    break;
                case 4:
                case 6:
                    rwDelta = -(range.getRow2() - range.getRow1() + 1);
                    range1.setRows(isExtendMode(shapeRange, h) ? range1.getRow1() : range1
                            .getRow1() + rwDelta,
                            range1.getRow2() + rwDelta);
                    break;
                default:
                    coDelta = -(range.getCol2() - range.getCol1() + 1);
                    range1.setCols(isExtendMode(shapeRange, h) ? range1.getCol1() : range1
                            .getCol1() + coDelta,
                            range1.getCol2() + coDelta);
                    break;
            }
        }
        // Re-registers every removed link, now carrying its shifted range.
        hyperlinkMgr.addAll(hlList);
    }

    /**
     * Whole-sheet clears drop column infos, every row and every row block outright; partial clears
     * go cell by cell through Row.clearAll.
     */
    private void clearAll(CVRange oRange) {
        if (oRange.isWholeSheet(book)) {
            m_ColInfos.clear((short) 0, oRange.getColRange());

            int startRowIndex = getFirstRow();
            int endRowIndex = getLastRow();
            for (int i = startRowIndex; i <= endRowIndex; i++) {
                set(i, null);
            }
            if (rowBlocks != null) {
                for (int i = 0; i < rowBlocks.length; ++i) {
                    if (rowBlocks[i] != null) {
                        rowBlocks[i] = null;
                    }
                }
            }
            // Frees the row blocks emptied by the loops above.
            shrink(startRowIndex, endRowIndex);
        } else {
            int startCol = oRange.getCol1();
            int endCol = oRange.getCol2();
            int startRow = oRange.getRow1();
            int endRow = oRange.getRow2();
            // Column formats are only reset when entire columns are cleared; a partial range
            // leaves them in place and lets rows override them.
            if (oRange.isEntireCol(book)) {
                m_ColInfos.clear((short) 0, oRange.getColRange());
            }
            ColFormatInfos colInfos = new ColFormatInfos(m_ColInfos,
                    startCol, endCol);
            // When the columns carry no format (or were just reset), rows holding no data in these
            // columns have nothing to clear, so the loop is narrowed to the rows that do. Example:
            // clearing rows 0..1000 of columns 2..3 with data only in rows 10..20 visits rows
            // 10..20.
            if (oRange.isEntireCol(book) || colInfos.isDefault()) {
                startRow = Math.max(startRow, getFirstRow(startCol, endCol));
                endRow = Math.min(endRow, getLastRow(startCol, endCol));
            }
            for (int i = startRow; i <= endRow; i++) {
                Row row = (Row) get(i);
                if (row == null) {
                    // A missing row is skipped when the sheet format index is 0 and the columns
                    // have default formats; otherwise one is created so Row.clearAll can write the
                    // cleared format into it.
                    if (getCellFormatIndex() == 0 && colInfos.isDefault()) continue;
                    row = (Row) newRow(i);
                }
                row.clearAll(getBook(), getCellFormatIndex(), colInfos, startCol, endCol);
            }
            shrink(startRow, endRow);
        }
    }

    /**
     * Visits every existing row in the used row range, clears the given columns there, then
     * shrinks the blocks over the whole used range.
     */
    private final void clearColContents(int startCol, int endCol) {
        int startRow = getFirstRow();
        int endRow = getLastRow();
        ColFormatInfos colInfos = new ColFormatInfos(m_ColInfos,
                startCol, endCol);
        for (int i = startRow; i <= endRow; i++) {
            if (get(i) == null) {
                continue;
            }
            ((Row) get(i)).clearContents(book, colInfos, startCol, endCol);
        }
        shrink(getFirstRow(), getLastRow());
    }

    /**
     * Entire rows and entire columns take dedicated paths; any other range is cleared row by row
     * within its columns.
     */
    private void clearContents(CVRange range) {
        if (range.isEntireRow(book)) {
            clearRowContents(range.getRow1(), range.getRow2());
        } else if (range.isEntireCol(book)) {
            clearColContents(range.getCol1(), range.getCol2());
        } else {
            int startCol = range.getCol1();
            int endCol = range.getCol2();
            // The row span is clamped to the rows that hold data in these columns. Example: range
            // rows 2..100 with data in rows 40..60 loops over 40..60 only.
            int startRow = Math.max(range.getRow1(), getFirstRow(startCol, endCol));
            int endRow = Math.min(range.getRow2(), getLastRow(startCol, endCol));
            ColFormatInfos infos = new ColFormatInfos(m_ColInfos, startCol, endCol);
            for (int i = startRow; i <= endRow; i++) {
                Row row = (Row) get(i);
                if (row == null) continue;
                row.clearContents(getBook(), infos, startCol, endCol);
            }
            shrink(startRow, endRow);
        }
    }

    /**
     * Same narrowing as the partial branch of clearAll, but only formats are reset and cell
     * contents stay.
     */
    private void clearFormats(CVRange range) {
        if (range.isEntireCol(book)) {
            m_ColInfos.clear((short) 0, range.getColRange());
        }
        int startCol = range.getCol1();
        int endCol = range.getCol2();
        int startRow = range.getRow1();
        int endRow = range.getRow2();
        ColFormatInfos colInfos = new ColFormatInfos(m_ColInfos,
                startCol, endCol);
        if (range.isEntireCol(book) || colInfos.isDefault()) {
            startRow = Math.max(startRow, getFirstRow(startCol, endCol));
            endRow = Math.min(endRow, getLastRow(startCol, endCol));
        }

        for (int i = startRow; i <= endRow; i++) {
            Row row = (Row) get(i);
            if (row == null) {
                // A missing row is created only when the sheet or column format is non-default, so
                // Row.clearFormats has a row to store the reset format in.
                if (getCellFormatIndex() == 0 && colInfos.isDefault())
                    continue;
                row = (Row) newRow(i);
            }
            row.clearFormats(getBook(), getCellFormatIndex(), colInfos,
                    startCol, endCol);
        }
        shrink(startRow, endRow);
    }

    /**
     * The clamp keeps the loop inside the used rows, and the column span comes from the first and
     * last column the column info manager knows.
     */
    private void clearRowContents(int startRow, int endRow) {
        startRow = Math.max(startRow, getFirstRow());
        endRow = Math.min(endRow, getLastRow());
        int startCol = m_ColInfos.getFirstCol();
        int endCol = m_ColInfos.getLastCol();
        ColFormatInfos infos = new ColFormatInfos(m_ColInfos, startCol,
                endCol);

        for (int i = startRow; i <= endRow; i++) {
            Row row = (Row) get(i);
            if (row == null) continue;
            row.clearContents(getBook(), infos);
        }
        shrink(startRow, endRow);
    }

    /**
     * Removes the array formulas contained in the deleted area.
     */
    private void deleteArrayFormula(CVRange fmlryRng, byte shift) {
        // Code 4 looks at whole rows, 5 at whole columns, 6 and 7 at the range itself; callers in
        // this class pass only these four codes.
        AbstractFormulaManager aFmlMgr = null;
        switch (shift) {
            case 4:
                aFmlMgr = m_arrayFmlMgr.getContainedFormulaManager(new CVRange(
                        fmlryRng.getRow1(), 0, fmlryRng.getRow2(), book.getMaxCol()));
                break;
            case 5:
                aFmlMgr = m_arrayFmlMgr.getContainedFormulaManager(new CVRange(0,
                        fmlryRng.getCol1(), getMaxRow(), fmlryRng.getCol2()));
                break;
            case 6:
            case 7:
                aFmlMgr = m_arrayFmlMgr.getContainedFormulaManager(fmlryRng);
                break;
        }
        m_arrayFmlMgr.remove(aFmlMgr);
    }

    /**
     * Remove the comments in the deleted area.
     */
    private void deleteComment(CVRange range, byte shift) {
        // Same area choice as deleteArrayFormula: whole rows for 4, whole columns for 5, the range
        // itself for 6 and 7.
        switch (shift) {
            case 4:
                commentMgr.removeComment(new CVRange(range.getRow1(), 0,
                        range.getRow2(), book.getMaxCol()), null, this);
                break;
            case 5:
                commentMgr.removeComment(new CVRange(0, range.getCol1(),
                        getMaxRow(), range.getCol2()), null, this);
                break;
            case 6:
                commentMgr.removeComment(range, null, this);
                break;
            case 7:
                commentMgr.removeComment(range, null, this);
                break;
        }
    }

    /**
     * Fill the format index in an over extended column.
     */
    private void fillFormatForShiftRight(short startCol, short endCol, int col) {
        // The column just left of the inserted block is the reference whose cell formats are
        // extended into the new columns.
        short refCol = (short) (startCol - 1);

        // Walks the cells of the reference column over its used rows; rows without a cell there
        // are left untouched.
        RowBlockContainer.CellSelector rangeSel = getCellSelector((byte) 78, getFirstRow(refCol),
                refCol, getLastRow(refCol), refCol);
        Map map = new HashMap();
        while (rangeSel.hasNext()) {
            int row = rangeSel.getRow();
            short refFormat = rangeSel.next().getCellFormatIndex();
            // refCol + col + 1 is the first column right of the inserted block. Example: inserting
            // columns 3..4 gives refCol 2 and col 2, so the format is read from column 5, where
            // the old column 3 now sits.
            short nextFormat = getCellFormatIndex(row, refCol + col
                    + 1);
            // When left and right formats differ, a merged format is computed once per pair and
            // cached in map, so rows with the same pair reuse it instead of calling
            // getFirstBorderCheckedFormatIndex again.
            if (refFormat != nextFormat) {
                FormatPair formatPair = new FormatPair(refFormat, nextFormat);
                Short format = (Short) map.get(formatPair);

                if (format == null) {
                    refFormat = CalcDocUtility.getFirstBorderCheckedFormatIndex(
                            getBook(), refFormat, nextFormat);
                    map.put(formatPair, new Short(refFormat));
                } else {
                    refFormat = format;
                }
            }
            // Writes a blank cell with the chosen format into each inserted column of this row.
            for (int i = startCol; i <= endCol; i++) {
                ICell cell = new CVBlankCell(getBook(), refFormat);
                setCellData(row, i, cell);
            }
        }
    }

    /**
     * Returns the area that an insert or delete can move: from the edited row or column to the
     * sheet's last row or column. Codes 0/4 cover whole rows from row1 down, 1/5 whole columns
     * from col1 right, 2/6 the range's columns from row1 down, and the rest the range's rows from
     * col1 right.
     */
    public static CVRange getBoundsOfShapeForInsDel(CVBook book, CVRange range, byte shift) {
        CVRange shapeRange;
        switch (shift) {
            case 0:
            case 4:
                shapeRange = new CVRange(range.getRow1(), 0, book.getMaxRow(), book.getMaxCol());
                break;
            case 1:
            case 5:
                shapeRange = new CVRange(0, range.getCol1(), book.getMaxRow(),
                        book.getMaxCol());
                break;
            case 2:
            case 6:
                shapeRange = new CVRange(range.getRow1(), range.getCol1(),
                        book.getMaxRow(), range.getCol2());
                break;
            default:
                shapeRange = new CVRange(range.getRow1(), range.getCol1(),
                        range.getRow2(), book.getMaxCol());
                break;
        }
        return shapeRange;
    }

    /**
     * Strenthen the Range according as the Shift Options. Overall operations for Shift use this range
     * instead of origin.
     */
    private CVRange getExtendedRange(CVRange curRng, byte shift) {
        CVRange range;
        // Like getBoundsOfShapeForInsDel but uses this sheet's getMaxRow, and the deletion codes 4
        // to 7 each get their own case; moveArrayFormulaRange collects the array formulas inside
        // this area.
        switch (shift) {
            case 0:
                range = new CVRange(curRng.getRow1(), 0, getMaxRow(), book.getMaxCol());
                break;
            case 1:
                range = new CVRange(0, curRng.getCol1(), getMaxRow(), book.getMaxCol());
                break;
            case 2:
                range = new CVRange(curRng.getRow1(), curRng.getCol1(), getMaxRow(),
                        curRng.getCol2());
                break;
            case 3:
                range = new CVRange(curRng.getRow1(), curRng.getCol1(), curRng.getRow2(),
                        book.getMaxCol());
                break;
            case 4:
                range = new CVRange(curRng.getRow1(), 0, getMaxRow(), book.getMaxCol());
                break;
            case 5:
                range = new CVRange(0, curRng.getCol2(), getMaxRow(), book.getMaxCol());
                break;
            case 6:
                range = new CVRange(curRng.getRow1(), curRng.getCol1(), getMaxRow(),
                        curRng.getCol2());
                break;
            default:
                range = new CVRange(curRng.getRow1(), curRng.getCol1(), curRng.getRow2(),
                        book.getMaxCol());
                break;
        }
        return range;
    }

    /**
     * An end offset of 0 means the shape stops exactly at the start of that row or column, so the
     * previous index is reported. Example: row2 5 with offset 0 gives 4, with offset 10 gives 5,
     * and 0 stays 0.
     */
    private int getPositionOfRCBounds(int pos, int offset) {
        return offset == 0 && pos > 0 ? pos - 1 : pos;
    }

    /**
     * Escapes the characters '^', '$' and '+' with a backslash.
     *
     * @param str the string to escape
     * @return the escaped string
     */
    private String getRegularExclued(String str) {
        // Builds the result by concatenation, inserting a backslash before each '^', '$' or '+'.
        // Example: "a+b" becomes "a\+b"; isFound wraps the result in '*' wildcards.
        char[] chars = str.toCharArray();
        String result = "";

        for (int i = 0; i < chars.length; i++) {
            if (chars[i] != '^' && chars[i] != '$' && chars[i] != '+') {
                result = result + chars[i];
            } else {
                result = result + "\\" + chars[i];
            }
        }

        return result;

    }

    /**
     * Returns whether the hyperlink is not entirely inside the given range.
     */
    private boolean isExtendMode(CVRange srcRng, CVHyperlink hlink) {
        // A hyperlink that reaches outside the shifted area is only stretched or shrunk by
        // arrangeHyperlink, keeping its first row or column, instead of being moved whole.
        return !srcRng.contains(hlink.getRange());
    }

    /**
     * When row(s) y-th row is inserted, format of y-th row result from formating with (y+1)-th row
     * and (y-1)-th row.
     */
    private CVRow makeFormatRow(int row) {
        // With no row above the insert point there is nothing to copy, and null tells insertRows
        // to leave the new rows empty.
        CVRow fmtRow = get(row - 1);
        if (fmtRow == null) return null;

        Row result = null;
        CVRow nextRow = get(row);
        Map map = new HashMap();

        short prevFormat = fmtRow.getCellFormatIndex();
        // nextRow is the row currently at the insert position, which will be pushed down; an
        // absent row counts as format 0.
        short nextFormat = nextRow == null ? 0 : nextRow.getCellFormatIndex();
        // The row-level format is the border-checked merge of the formats above and below, and the
        // pair is cached for the cell loop.
        if (prevFormat != nextFormat) {
            short newFormat = CalcDocUtility.getFirstBorderCheckedFormatIndex(getBook(), prevFormat,
                    nextFormat);
            result = new Row(fmtRow.getSize(), newFormat, fmtRow.isUnSync());
            map.put(new FormatPair(prevFormat, nextFormat), newFormat);
            prevFormat = newFormat;
        }
        // When the row above holds cells, each column gets a blank cell whose format is copied
        // when it equals the format below, or merged through getFirstBorderCheckedFormatIndex and
        // cached per FormatPair when it differs.
        if (fmtRow.getLastCol() > -1) {
            if (result == null) {
                result = new Row(fmtRow.getSize(), prevFormat, fmtRow.isUnSync());
            }
            CVRowCellSelector cellSel = getRowCellSelector(fmtRow, (byte) 78);
            while (cellSel.hasNext()) {
                short pFormat = cellSel.next().getCellFormatIndex();
                short col = cellSel.getCol();
                nextFormat = getCellFormatIndex(row, col);
                if (pFormat == nextFormat) {
                    result.setCellData(col, new CVBlankCell(getBook(), pFormat));
                } else {
                    FormatPair fpair = new FormatPair(pFormat, nextFormat);
                    Short format = (Short) map.get(fpair);
                    if (format == null) {
                        short newFormat = CalcDocUtility.getFirstBorderCheckedFormatIndex(getBook(),
                                pFormat, nextFormat);
                        format = new Short(newFormat);
                        map.put(fpair, format);
                    }
                    result.setCellData(col, new CVBlankCell(getBook(), format.shortValue()));
                }
            }
        }
        // The built row is shrunk and returned only if it differs from a default row for the sheet
        // format; otherwise null keeps the inserted rows free of stored Row objects.
        if (result != null) {
            result.shrink();
            if (!result.isDefault(getCellFormatIndex()))
                return result;
        }

        return null;
    }

    /**
     * Arrange Array Formula that the range of whose is changed because of shift.
     */
    private void moveArrayFormulaRange(CVRange range, byte shift) {
        // Collects the array formulas inside the area that moves for this shift code.
        CVRange extRange = getExtendedRange(range, shift);

        AbstractFormulaManager aFmlMgr = m_arrayFmlMgr.getContainedFormulaManager(extRange);
        for (int i = 0; i < aFmlMgr.size(); i++) {
            AbstractFormula af = aFmlMgr.getAbstractFormula(i);
            if (!(af instanceof CVArrayFormula)) {
                continue;
            }
            CVArrayFormula fml = (CVArrayFormula) af;
            CVRange rng = fml.getRange();
            CVRange oldRng = (CVRange) rng.clone();

            // Same deltas as arrangeHyperlink: rows or columns move by the size of the edited
            // range, positive for codes 0 to 3 and negative otherwise. Example: deleting rows 2..4
            // (code 6) moves an array on rows 10..11 to 7..8.
            switch (shift) {
                case 0:
                case 2:
                    int rwDelta = range.getRow2() - range.getRow1() + 1;
                    rng.setRows(rng.getRow1() + rwDelta, rng.getRow2() + rwDelta);
                    break;
                case 1:
                case 3:
                    int coDelta = range.getCol2() - range.getCol1() + 1;
                    rng.setCols(rng.getCol1() + coDelta, rng.getCol2() + coDelta);
                    break;
                case 4:
                case 6:
                    rwDelta = -(range.getRow2() - range.getRow1() + 1);
                    rng.setRows(rng.getRow1() + rwDelta, rng.getRow2() + rwDelta);
                    break;
                default:
                    coDelta = -(range.getCol2() - range.getCol1() + 1);
                    rng.setCols(rng.getCol1() + coDelta, rng.getCol2() + coDelta);
                    break;
            }
            // Generates tokens that point at the array's new top-left cell.
            byte[] refs = book.getFormulaManager().getFormulaGenerator()
                    .generateReferenceOfArrayFormula(getBook(), rng.getRow1(),
                            rng.getCol1());
            // Writes those tokens into every cell of the array's old range; callers run this
            // before cell data is moved, so the cells are still at their old coordinates and are
            // cast to FormulaCell.
            for (int row = oldRng.getRow1(); row <= oldRng.getRow2(); row++) {
                for (int j = oldRng.getCol1(); j <= oldRng.getCol2(); j++) {
                    ((FormulaCell) get(row, j)).setFormula(refs);
                }
            }
        }
    }

    /**
     * Comments move by the size of the edit within the area it affects. For deletions the area
     * starts at the deleted range's last row for codes 4 and 6 and at its last column for 5;
     * comments inside the deleted cells were already removed by deleteComment. Example: deleting
     * rows 4..6 (code 4) moves comments from row 6 onward by -3 rows.
     */
    private void moveComment(CVRange range, byte shift) {

        switch (shift) {
            case 0:
                commentMgr.moveCommentTo(new CVRange(range.getRow1(),
                        0, getMaxRow(), getMaxCol()),
                        range.getRow2() - range.getRow1() + 1, 0);
                break;
            case 1:
                commentMgr.moveCommentTo(new CVRange(0, range.getCol1(),
                        getMaxRow(), getMaxCol()), 0,
                        range.getCol2() - range.getCol1() + 1);
                break;
            case 2:
                commentMgr.moveCommentTo(new CVRange(range.getRow1(),
                        range.getCol1(), getMaxRow(), range.getCol2()),
                        range.getRow2() - range.getRow1() + 1, 0);
                break;
            case 3:
                commentMgr.moveCommentTo(new CVRange(range.getRow1(),
                        range.getCol1(), range.getRow2(), getMaxCol()),
                        0, range.getCol2() - range.getCol1() + 1);
                break;
            case 4:
                commentMgr.moveCommentTo(new CVRange(range.getRow2(),
                        0, getMaxRow(), getMaxCol()),
                        -(range.getRow2() - range.getRow1() + 1), 0);
                break;
            case 5:
                commentMgr.moveCommentTo(new CVRange(0, range.getCol2(),
                        getMaxRow(), getMaxCol()), 0,
                        -(range.getCol2() - range.getCol1() + 1));
                break;
            case 6:
                commentMgr.moveCommentTo(new CVRange(range.getRow2(),
                        range.getCol1(), getMaxRow(), range.getCol2()),
                        -(range.getRow2() - range.getRow1() + 1), 0);
                break;
            default:
                commentMgr.moveCommentTo(new CVRange(range.getRow1(),
                        range.getCol1(), range.getRow2(), getMaxCol()), 0,
                        -(range.getCol2() - range.getCol1() + 1));
        }
    }

    private void parseFormula(int row, int col, String str, boolean forced)
            throws FormulaException, CircularRefException {
        // An existing formula's references are unregistered first, so the handler does not keep
        // dependencies of the formula being replaced.
        ICell cell = get(row, col);
        if (cell instanceof FormulaCell) {
            FormulaCell fcel = (FormulaCell) cell;
            ((Book) getBook()).getFormulaRefHandler()
                    .deleteFormulaRefInfo(fcel);
        }

        byte[] tokens = ((Book) getBook()).getFormulaManager()
                .getFormulaGenerator().generateCellFormulas(str, true);

        // Array formulas touching the selection are removed when there are several or the only one
        // is a single cell; a single multi-cell array means only part of it would be edited, so a
        // FormulaException is thrown before anything is written.
        CVSelection selection = getSelection();
        AbstractFormulaManager arrayFormulaManager = getArrayFormulaManager()
                .getIntersectedFormulaManager(selection);
        int size = arrayFormulaManager.size();
        if (size > 0) {
            if (size != 1
                    || arrayFormulaManager.getAbstractFormula(0).getRange()
                    .isSingleCell()) {
                getArrayFormulaManager().remove(arrayFormulaManager);
            } else {
                throw new FormulaException(
                        Localizer.getMessage("ID_MSG_CANNOT_MODIFY_PART_OF_ARRAY"), -1, -1, null);
            }
        }
        // The generator's format index is passed through getUpdatedCellFormatIndexOfFormulaCell to
        // pick the format the new formula cell gets.
        short refFormat = ((Book) getBook()).getFormulaManager()
                .getFormulaGenerator().getFormatIndex();

        setCellData(row, col, tokens, null, (byte) 0,
                ((Book) book).getUpdatedCellFormatIndexOfFormulaCell(
                        getSheetIndex(), row, col, refFormat));
        // The cell is read back after setCellData so references are registered on the stored
        // FormulaCell before its result is generated.
        FormulaCell cellFormula = (FormulaCell) getCell(row, col);
        addFormulaRefInfo(cellFormula);
        cellFormula.generateResult(book);
    }

    /**
     * Moves the shapes affected by an insertion or deletion.
     */
    private void refreshShape(CVRange range, byte shMode) {
        // Only shapes touching the area the edit can move are processed.
        CVRange inspectRange = getBoundsOfShapeForInsDel(getBook(), range, shMode);
        CVRange shapeRange = new CVRange();

        for (int i = 0; i < shapeList.size(); i++) {
            IShape shape = shapeList.get(i);
            // Shapes attached to comments are skipped; moveComment moves those.
            if (shape.get(CVComment.KEY_SOURCE_COMMENT) != null) continue;

            CVShapeBounds sb = (CVShapeBounds) shape.getBounds();
            CVRCBounds rcBounds = sb.getRcBounds();
            // The shape's anchor is turned into a cell range whose end is pulled back by
            // getPositionOfRCBounds when the end offset is 0.
            shapeRange.setRows(rcBounds.getRow1(),
                    getPositionOfRCBounds(rcBounds.getRow2(), rcBounds.getRowOffset2()));
            shapeRange.setCols(rcBounds.getCol1(),
                    getPositionOfRCBounds(rcBounds.getCol2(), rcBounds.getColOffset2()));
            if (!shapeRange.intersects(inspectRange)) continue;

            // Codes 0/2 are row and cell-down inserts, 1/3 column and cell-right inserts, 5/7
            // column and cell-left deletes, and the rest (4/6) row and cell-up deletes.
            switch (shMode) {
                case 0:
                case 2:
                    refreshShapesForInsRowAndCellDown(range, shapeRange, sb, rcBounds);
                    break;
                case 1:
                case 3:
                    refreshShapesForInsColAndCellRight(range, shapeRange, sb, rcBounds);
                    break;
                case 5:
                case 7:
                    refreshShapesForDelColAndCellLeft(range, shapeList, shapeRange, shape, sb, rcBounds);
                    break;
                default:
                    refreshShapesForDelRowAndCellUp(range, shapeList, shapeRange, shape, sb, rcBounds);
                    break;
            }
        }
    }

    /**
     * Only shapes whose rows lie inside the deleted range's rows are changed; for whole-column
     * deletes that covers every shape.
     */
    private void refreshShapesForDelColAndCellLeft(CVRange range, IShapeList shapeList, CVRange shapeRange,
                                                   IShape shape, CVShapeBounds sb, CVRCBounds rcBounds) {
        if (!range.containsRows(shapeRange.getRow1(), shapeRange.getRow2())) return;

        CVRCBounds nRcBounds;
        // A shape entirely inside the deleted columns collapses to the first deleted column, with
        // column offsets 0 and 1.
        if (range.containsCols(shapeRange.getCol1(), shapeRange.getCol2())) {
            nRcBounds = new CVRCBounds(rcBounds.getRow1(), rcBounds.getRowOffset1(),
                    range.getCol1(), 0,
                    rcBounds.getRow2(), rcBounds.getRowOffset2(),
                    range.getCol1(), 1);
        } else if (shapeRange.containsCols(range.getCol1(), range.getCol2()) && range.getCol1() > shapeRange.getCol1()
                && range.getCol2() < shapeRange.getCol2()) {
            // Deleted columns strictly inside the shape pull only its right edge left. Example: a
            // shape on columns 2..8 losing columns 4..5 ends at column 6.
            nRcBounds = new CVRCBounds(rcBounds.getRow1(), rcBounds.getRowOffset1(),
                    rcBounds.getCol1(), rcBounds.getColOffset1(),
                    rcBounds.getRow2(), rcBounds.getRowOffset2(),
                    rcBounds.getCol2() - range.getColCount(),
                    rcBounds.getColOffset2());
        } else if (range.intersects(shapeRange) && shapeRange.getCol1() < range.getCol1()
                && Math.abs(shapeRange.getCol2() - range.getCol2()) >= 0) {
            // A shape starting left of the deleted columns and overlapping them ends at the column
            // before the deletion, with end offset 1024.
            nRcBounds = new CVRCBounds(rcBounds.getRow1(), rcBounds.getRowOffset1(),
                    rcBounds.getCol1(), rcBounds.getColOffset1(),
                    rcBounds.getRow2(), rcBounds.getRowOffset2(),
                    range.getCol1() - 1, 1024);
        } else if (range.intersects(shapeRange) && shapeRange.getCol1() >= range.getCol1()
                && shapeRange.getCol2() > range.getCol2()) {
            // A shape starting inside the deleted columns and ending past them starts at the first
            // deleted column and its end moves left by the deleted count.
            nRcBounds = new CVRCBounds(rcBounds.getRow1(), rcBounds.getRowOffset1(),
                    range.getCol1(), 0,
                    rcBounds.getRow2(), rcBounds.getRowOffset2(),
                    rcBounds.getCol2() - range.getColCount(),
                    rcBounds.getColOffset2());
        } else {
            // Shapes right of the deletion move whole. Example: columns 10..12 with columns 4..5
            // deleted become 8..10.
            nRcBounds = new CVRCBounds(rcBounds.getRow1(), rcBounds.getRowOffset1(),
                    rcBounds.getCol1() - range.getColCount(),
                    rcBounds.getColOffset1(),
                    rcBounds.getRow2(), rcBounds.getRowOffset2(),
                    rcBounds.getCol2() - range.getColCount(),
                    rcBounds.getColOffset2());
        }
        sb.setBounds(new CVShapeBounds(nRcBounds));
    }

    private void refreshShapesForDelRowAndCellUp(CVRange range, IShapeList shapeList, CVRange shapeRange,
                                                 IShape shape, CVShapeBounds sb, CVRCBounds rcBounds) {
        // Only shapes whose columns lie inside the deleted range's columns are changed.
        if (!range.containsCols(shapeRange.getCol1(), shapeRange.getCol2())) return;

        CVRCBounds nRcBounds;
        // Row counterpart of the column logic: a shape inside the deleted rows collapses onto the
        // first deleted row, with row offsets 0 and 1.
        if (range.containsRows(shapeRange.getRow1(), shapeRange.getRow2())) {
            nRcBounds = new CVRCBounds(range.getRow1(), 0,
                    rcBounds.getCol1(), rcBounds.getColOffset1(), range.getRow1(), 1,
                    rcBounds.getCol2(), rcBounds.getColOffset2());
        } else if (shapeRange.containsRows(range.getRow1(), range.getRow2()) && range.getRow1() > shapeRange.getRow1()
                && range.getRow2() < shapeRange.getRow2()) {
            // Deleted rows strictly inside the shape pull only its bottom edge up. Example: rows
            // 2..8 losing rows 4..5 end at row 6.
            nRcBounds = new CVRCBounds(rcBounds.getRow1(), rcBounds.getRowOffset1(),
                    rcBounds.getCol1(), rcBounds.getColOffset1(),
                    rcBounds.getRow2() - range.getRowCount(), rcBounds.getRowOffset2(),
                    rcBounds.getCol2(), rcBounds.getColOffset2());
        } else if (range.intersects(shapeRange) && shapeRange.getRow1() < range.getRow1()
                && Math.abs(shapeRange.getRow2() - range.getRow2()) >= 0) {
            // A shape starting above the deleted rows and overlapping them ends at the row before
            // the deletion, with end offset 256.
            nRcBounds = new CVRCBounds(rcBounds.getRow1(), rcBounds.getRowOffset1(),
                    rcBounds.getCol1(), rcBounds.getColOffset1(),
                    range.getRow1() - 1, 256,
                    rcBounds.getCol2(), rcBounds.getColOffset2());
        } else if (range.intersects(shapeRange) && shapeRange.getRow1() >= range.getRow1()
                && shapeRange.getRow2() > range.getRow2()) {
            // A shape starting inside the deleted rows and ending past them starts at the first
            // deleted row, and its end moves up by the deleted count.
            nRcBounds = new CVRCBounds(range.getRow1(), 0,
                    rcBounds.getCol1(), rcBounds.getColOffset1(),
                    rcBounds.getRow2() - range.getRowCount(), rcBounds.getRowOffset2(),
                    rcBounds.getCol2(), rcBounds.getColOffset2());
        } else {
            // Shapes below the deletion move whole by the deleted row count.
            nRcBounds = new CVRCBounds(rcBounds.getRow1() - range.getRowCount(),
                    rcBounds.getRowOffset1(),
                    rcBounds.getCol1(), rcBounds.getColOffset1(),
                    rcBounds.getRow2() - range.getRowCount(), rcBounds.getRowOffset2(),
                    rcBounds.getCol2(), rcBounds.getColOffset2());
        }
        sb.setBounds(new CVShapeBounds(nRcBounds));
    }

    private void refreshShapesForInsColAndCellRight(CVRange range, CVRange shapeRange, CVShapeBounds sb,
                                                    CVRCBounds rcBounds) {
        // Only shapes whose rows lie inside the inserted range's rows move.
        if (!range.containsRows(shapeRange.getRow1(), shapeRange.getRow2())) return;

        CVRCBounds nRcBounds;
        // A shape starting left of the inserted columns only stretches its right edge; any other
        // shape moves whole. Example: inserting columns 3..4 turns a shape on 1..5 into 1..7 and
        // one on 6..7 into 8..9.
        if (shapeRange.getCol1() < range.getCol1() && Math.abs(shapeRange.getCol2() - range.getCol2()) >= 0) {
            nRcBounds = new CVRCBounds(rcBounds.getRow1(), rcBounds.getRowOffset1(),
                    rcBounds.getCol1(), rcBounds.getColOffset1(),
                    rcBounds.getRow2(), rcBounds.getRowOffset2(),
                    rcBounds.getCol2() + range.getColCount(),
                    rcBounds.getColOffset2());
        } else {
            nRcBounds = new CVRCBounds(rcBounds.getRow1(), rcBounds.getRowOffset1(),
                    rcBounds.getCol1() + range.getColCount(),
                    rcBounds.getColOffset1(),
                    rcBounds.getRow2(), rcBounds.getRowOffset2(),
                    rcBounds.getCol2() + range.getColCount(),
                    rcBounds.getColOffset2());
        }
        sb.setBounds(new CVShapeBounds(nRcBounds));
    }

    private void refreshShapesForInsRowAndCellDown(CVRange range, CVRange shapeRange, CVShapeBounds sb,
                                                   CVRCBounds rcBounds) {
        // Only shapes whose columns lie inside the inserted range's columns move.
        if (!range.containsCols(shapeRange.getCol1(), shapeRange.getCol2())) return;

        CVRCBounds nRcBounds;
        // A shape starting above the inserted rows only stretches its bottom edge; any other shape
        // moves whole by the inserted row count. Example: inserting rows 3..4 turns rows 1..5 into
        // 1..7 and rows 6..7 into 8..9.
        if (shapeRange.getRow1() < range.getRow1() && Math.abs(shapeRange.getRow2() - range.getRow2()) >= 0) {
            nRcBounds = new CVRCBounds(rcBounds.getRow1(), rcBounds.getRowOffset1(),
                    rcBounds.getCol1(), rcBounds.getColOffset1(),
                    rcBounds.getRow2() + range.getRowCount(),
                    rcBounds.getRowOffset2(),
                    rcBounds.getCol2(), rcBounds.getColOffset2());
        } else {
            nRcBounds = new CVRCBounds(rcBounds.getRow1() + range.getRowCount(),
                    rcBounds.getRowOffset1(),
                    rcBounds.getCol1(), rcBounds.getColOffset1(),
                    rcBounds.getRow2() + range.getRowCount(), rcBounds.getRowOffset2(),
                    rcBounds.getCol2(), rcBounds.getColOffset2());
        }
        sb.setBounds(new CVShapeBounds(nRcBounds));
    }

    /**
     * Clear the Array Formulae contained in the cleared selection.
     */
    private void removeArrayFormula(CVSelection sel) {
        // Only array formulas lying wholly inside the selection are removed.
        AbstractFormulaManager aFmlMgr = getArrayFormulaManager()
                .getContainedFormulaManager(sel);
        getArrayFormulaManager().remove(aFmlMgr);
    }

    private String returnStringIfFormula(String srcStr) {

        // If the format is text, just setting the String into the cell.
        Format fmt = getCellFormatParser(getSelection().getActiveRow(), getSelection().getActiveCol());
        // Cells formatted as text take any input literally, so nothing is treated as a formula.
        if (book.getFormatHandler().isTextType(fmt.getFormat())) {
            return null;
        }

        // if the contents is not formula, just returns null after exit this method.
        if (srcStr.length() > 1) {
            char firstChar = srcStr.charAt(0);
            if (CodeUtils.isEquivalantChar(firstChar, '=') ||
                    CodeUtils.isEquivalantChar(firstChar, '@')) {
                return srcStr;
            }

            // A leading sign becomes a formula only when the text is neither a number nor a
            // date-time. Example: "-5" parses as a number and returns null, while "+A1" fails both
            // parsers and returns "=+A1". Only a NumberFormatException from the date parser leads
            // to the formula; other exceptions leave the method.
            if (CodeUtils.isEquivalantChar(firstChar, '-') ||
                    CodeUtils.isEquivalantChar(firstChar, '+')) {
                try {
                    book.getNumberParser().parse(book.getFormatStrMgr(), srcStr.toCharArray());
                    return null;
                } catch (Exception e) {
                    try {
                        book.getDateTimeParser().parse(srcStr, book.getOptions().is1904Date());
                        return null;
                    } catch (NumberFormatException e1) {
                        return "=" + srcStr;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Inserts the contents of the given cell into all cells of the selection.
     */
    private void setMultipleCellData(CVSelection selection, String srcStr, int nRow, int nCol, String fontName) {
        // The active cell, already written by setCellData, is the source copied into every cell of
        // every range of the selection, working from the bottom-right cell of the last range
        // backwards.
        ensureCapacity(selection);
        ICell cell = get(nRow, nCol);
        // Text cells share the source's string table index and rich text runs; each target keeps
        // its own format, except that it gains wrapping when the source wraps.
        if (cell.isTextCell()) {
            Strun[] struns = getCellStruns(nRow, nCol);
            CellFormat cellFmt = getCellFormat(nRow, nCol);

            // set the contents from bottom to top
            CVRange range = null;
            for (int i = selection.getRefCount() - 1; i > -1; i--) {
                range = selection.getRef(i);

                for (int row = range.getRow2(); row >= range.getRow1(); row--) {
                    for (int col = range.getCol2(); col >= range.getCol1(); col--) {
                        if (cellFmt.iswrap() && !getCellFormat(row, col).iswrap()) {
                            // The target's format is cloned before wrapping is switched on, so its
                            // other attributes stay and getIndexOf finds or registers the wrapped
                            // variant.
                            CellFormat clonedFmt = (CellFormat) getCellFormat(row, col).clone();
                            clonedFmt.setWrap(true);

                            setCellData(row, col, cell.getSharedStringTableIndexData(),
                                    (short) getBook().getCellFormatMgr().getIndexOf(clonedFmt));
                        } else {
                            setCellData(row, col, cell.getSharedStringTableIndexData(),
                                    getCellFormatIndex(row, col));
                        }

                        if (struns != null) {
                            setCellStruns(row, col, struns);
                        }

                        // Applied per cell because each target may use a font whose charset
                        // differs from fontName.
                        updateCellFontName(row, col, fontName);
                    } // for
                } // for
            } // for
        } else if (cell.isNumericCell()) {
            // Numbers, logical values and errors are copied as values, and each target keeps its
            // own format index.
            CVRange range = null;
            for (int i = selection.getRefCount() - 1; i > -1; i--) {
                range = selection.getRef(i);
                for (int row = range.getRow2(); row >= range.getRow1(); row--) {
                    for (int col = range.getCol2(); col >= range.getCol1(); col--) {
                        setCellData(row, col, cell.getCellDoubleData(),
                                getCellFormatIndex(row, col));
                    }
                }
            }
        } else if (cell.isLogicalCell()) {
            CVRange range = null;
            for (int i = selection.getRefCount() - 1; i > -1; i--) {
                range = selection.getRef(i);
                for (int row = range.getRow2(); row >= range.getRow1(); row--) {
                    for (int col = range.getCol2(); col >= range.getCol1(); col--) {
                        setCellData(row, col, cell.getCellLogicalData(),
                                getCellFormatIndex(row, col));
                    }
                }
            }
        } else if (cell.isErrorCell()) {
            CVRange range = null;
            for (int i = selection.getRefCount() - 1; i > -1; i--) {
                range = selection.getRef(i);

                for (int row = range.getRow2(); row >= range.getRow1(); row--) {
                    for (int col = range.getCol2(); col >= range.getCol1(); col--) {
                        setCellData(row, col, cell.getCellErrorData(),
                                getCellFormatIndex(row, col));
                    }
                }
            }
        } else { // for blank cell
            // clear the contents and keep each cell's own format
            CVRange range = null;
            for (int i = selection.getRefCount() - 1; i > -1; i--) {
                range = selection.getRef(i);

                for (int row = range.getRow2(); row >= range.getRow1(); row--) {
                    for (int col = range.getCol2(); col >= range.getCol1(); col--) {
                        short fmtIdx = getCellFormatIndex(row, col);
                        setCellData(row, col, (ICell) null);
                        setCellData(row, col, fmtIdx);
                    }
                }
            }
        }
    }

    /**
     * Entire-column ranges go through the whole-column path, which also changes the sheet's
     * default row height.
     */
    private void setRowHeight(CVRange range, short size, boolean bManualSize) {
        if (range.isEntireCol(book)) {
            _setRowHeightForWholeCols(size, bManualSize);
        } else {
            _setRowHeight(range, size, bManualSize);
        }
    }

    private void setRowHeight(CVSelection sel, short size,
                              boolean bManualSize) {
        // For the whole sheet the default unsync flag is set first; getDesiredRow copies that flag
        // into rows it creates later.
        if (sel.isWholeSheet(book)) {
            setDefaultUnSynced(bManualSize);
        }

        int refCount = sel.getRefCount();
        for (int i = 0; i < refCount; i++) {
            CVRange range = sel.getRef(i);
            setRowHeight(range, size, bManualSize);
        }
    }

    /**
     * Moves the rows of the row block down by the given count, spreading them over the following
     * row blocks when needed.
     */
    private void shiftDownRowsCrossRowBlock(int rbIndex, RowBlock rb, int rows) {

        // Moves the occupied rows of block rbIndex down by rows positions, using absolute row
        // numbers computed from the block start and the block's first and last indices.
        int rbStartRow = getRowBlockStart(rbIndex);

        int shiftedThisFirstRow = rb.getFirstIndex() + rbStartRow + rows;
        int shiftedThisLastRow = rb.getLastIndex() + rbStartRow + rows;

        short shiftedThisLastIndex = getRowBlockIndex(shiftedThisLastRow);

        // When the shifted rows still end inside this block, only its first index is moved; the
        // stored rows are not copied.
        if (shiftedThisLastIndex == rbIndex) {
            rb.setFirstIndex((byte) (shiftedThisFirstRow - getRowBlockStart(rbIndex)));

        } else {
            // The block that will hold the shifted last row is created if needed.
            RowBlock nextRB = desireRowBlock(shiftedThisLastRow);
            int shiftedNextRBStartRow = getRowBlockStart(shiftedThisLastIndex);

            short shiftedThisFirstIndex = getRowBlockIndex(shiftedThisFirstRow);

            // When the shifted rows fit entirely into that later block, all of them move there and
            // this block is emptied with init(null, 0, -1).
            if (shiftedThisFirstIndex == shiftedThisLastIndex) {
                nextRB.addRows(rb.getRows(), (byte) (shiftedThisFirstRow - shiftedNextRBStartRow),
                        (byte) (shiftedThisLastRow - shiftedNextRBStartRow));
                rb.init(null, (byte) 0, (byte) -1);

            } else {
                // Otherwise the rows are split. Example with 128-row blocks: rows 120..127 moved
                // by 5 become 125..132, so the tail landing in 128..132 (old rows 123..127) goes
                // to offsets 0..4 of the next block, and old rows 120..122 return to offsets
                // 125..127 of this block after it is reset.
                int remainRows = rb.getExistRowCountAtReverse(shiftedThisLastRow
                        - shiftedNextRBStartRow + 1);
                nextRB.addRows(rb.getRowsAtReverse(remainRows),
                        (byte) (shiftedThisLastRow - remainRows + 1 - shiftedNextRBStartRow),
                        (byte) (shiftedThisLastRow - shiftedNextRBStartRow));

                int shiftRows = shiftedNextRBStartRow - shiftedThisFirstRow;
                int nMove = rb.getExistRowCount(shiftRows);

                CVRow[] oRows = rb.getRows(nMove);
                RowBlock shiftedThisFirstRB;
                int shiftedThisFirstRBStartRow;
                // This block is reset before receiving its own front rows when it is also their
                // destination; otherwise it is reset after the rows have gone to another block.
                if (shiftedThisFirstIndex == rbIndex) {
                    rb.init(null, (byte) 0, (byte) -1);
                    shiftedThisFirstRB = rb;
                    shiftedThisFirstRBStartRow = rbStartRow;
                } else {
                    shiftedThisFirstRB = desireRowBlock(shiftedThisFirstRow);
                    shiftedThisFirstRBStartRow = getRowBlockStart(shiftedThisFirstIndex);
                }
                shiftedThisFirstRB.addRows(oRows,
                        (byte) (shiftedThisFirstRow - shiftedThisFirstRBStartRow),
                        (byte) (shiftedThisFirstRow + nMove - 1 - shiftedThisFirstRBStartRow));

                if (shiftedThisFirstIndex != rbIndex) {
                    rb.init(null, (byte) 0, (byte) -1);
                }
            }
        }
    }

    private void shiftTopRowsCrossRowBlock(int rbIndex, RowBlock rb, int rows) {

        // Mirror of shiftDownRowsCrossRowBlock, moving the occupied rows of this block up by rows
        // positions.
        int rbStartRow = getRowBlockStart(rbIndex);

        int firstIndex = rb.getFirstIndex() + rbStartRow - rows;
        int lastIndex = rb.getLastIndex() + rbStartRow - rows;

        short shiftedFirstIndex = getRowBlockIndex(firstIndex);

        // When the shifted rows still start in this block, only its first index is moved.
        if (shiftedFirstIndex == rbIndex) {
            rb.setFirstIndex((byte) (firstIndex - getRowBlockStart(rbIndex)));

        } else {
            RowBlock firstRB = desireRowBlock(firstIndex);
            int firstRBStart = getRowBlockStart(shiftedFirstIndex);

            short shiftedLastIndex = getRowBlockIndex(lastIndex);

            // Rows that fit entirely into the earlier block move there and this block is emptied.
            if (shiftedFirstIndex == shiftedLastIndex) {
                firstRB.addRows(rb.getRows(), (byte) (firstIndex - firstRBStart),
                        (byte) (lastIndex - firstRBStart));
                rb.init(null, (byte) 0, (byte) -1);

            } else {
                // remainRows is the number of positions from the shifted first row to the end of
                // its block. Example: rows 130..140 of block 1 moved up by 5 become 125..135;
                // remainRows is 128 + 0 - 125 = 3, so old rows 130..132 land at offsets 125..127
                // of block 0.
                int remainRows = 128 + firstRBStart - firstIndex;
                int nMoveRows = rb.getExistRowCount(remainRows);

                firstRB.addRows(rb.getRows(nMoveRows), (byte) (firstIndex - firstRBStart),
                        (byte) (firstIndex + nMoveRows - 1 - firstRBStart));

                // The rest goes to the block holding the shifted last row: in the example 135 -
                // 127 = 8 positions, old rows 133..140 placed at offsets 0..7 of block 1, which is
                // this block reset first.
                remainRows = lastIndex - (firstRBStart + 128 - 1);
                nMoveRows = rb.getExistRowCountAtReverse(remainRows);

                CVRow[] oRows = rb.getRowsAtReverse(nMoveRows);
                RowBlock lastRB;
                int lastRBStart;
                if (shiftedLastIndex == rbIndex) {
                    rb.init(null, (byte) 0, (byte) -1);
                    lastRB = rb;
                    lastRBStart = rbStartRow;
                } else {
                    lastRB = desireRowBlock(lastIndex);
                    lastRBStart = getRowBlockStart(shiftedLastIndex);
                }
                lastRB.addRows(oRows, (byte) (lastIndex - nMoveRows + 1 - lastRBStart),
                        (byte) (lastIndex - lastRBStart));

                if (shiftedLastIndex != rbIndex) {
                    rb.init(null, (byte) 0, (byte) -1);
                }
            }
        }
    }

    /**
     * Shrinks the row block holding the rw-th row at that row.
     */
    private void shrink(int rw) {
        // Does nothing when no blocks exist or the row lies outside the allocated block span;
        // otherwise the block shrinks at the row's offset inside it.
        short lastIndex = getLastIndex();
        if (lastIndex == -1) {
            return;
        }
        short rbIndex = getRowBlockIndex(rw);
        if (rbIndex < firstIndex || rbIndex > lastIndex) {
            return;
        }

        rbIndex = (short) Math.max(rbIndex, firstIndex);
        if (rowBlocks[rbIndex - firstIndex] != null) {
            ((RowBlock) rowBlocks[rbIndex - firstIndex]).shrink(rw - getRowBlockStart(rbIndex));
        }
    }

    /**
     * Switches the font of the cell to the given one when their charsets differ.
     */
    private void updateCellFontName(int nRow, int nCol, String fontName) {
        // A null font name leaves the cell's font as it is.
        if (fontName == null) return;

        CellFormat cellFormat = getCellFormat(nRow, nCol);
        CellFont cellFont = getCellFont(cellFormat);
        FontInfo fi = FontManager.getFontInfo(cellFont.getName());
        FontInfo bkFontInfo = FontManager.getFontInfo(fontName);

        // Only when the charsets differ are the font and format cloned, the name changed and both
        // re-registered, so the objects returned by getCellFont and getCellFormat are not edited
        // in place.
        if (fi.getCharsets() != bkFontInfo.getCharsets()) {
            // clone CellFormat, CellFont

            cellFont = (CellFont) cellFont.clone();
            cellFont.setName(fontName);
            int idx = getBook().getCellFontMgr().getIndexOf(cellFont);

            cellFormat = (CellFormat) cellFormat.clone();
            cellFormat.setCellFont((short) idx);

            setCellData(nRow, nCol, (short) getBook().getCellFormatMgr().getIndexOf(cellFormat));
        }
    }

    private void updateColIndexOfFormulaCell(short index, int plus) {
        // Adds plus to the stored column index of each cell the selector returns from column index
        // onward over all rows; the loop casts every one to FormulaCell. deleteCols passes a
        // negative plus.
        RowBlockContainer.CellSelector rangeSel = getCellSelector((byte) 64, 0, index,
                getMaxRow(), getMaxCol());
        while (rangeSel.hasNext()) {
            FormulaCell cell = (FormulaCell) rangeSel.next();
            cell.setColIndex(cell.getColIndex() + plus);
        }
    }

    /**
     * Quotes the sheet names starting with a digit where they are used in references of the formula.
     */
    private String updateIllegalNameBySheetName(String formula) {
        // Collects the sheet names whose first character is an ASCII digit; those are the names
        // quoted below.
        String[] sheetNames = getBook().getSheetNameList();

        ArrayList numSheetNames = null;
        for (int i = 0; i < sheetNames.length; i++) {
            char[] ss = sheetNames[i].toCharArray();
            if (ss[0] >= '0' && ss[0] <= '9') {
                if (numSheetNames == null) numSheetNames = new ArrayList();
                numSheetNames.add(sheetNames[i]);
            }
        }

        // Works only when the formula has a '!' and at least one such name exists, scanning each
        // '!' from the end towards the start.
        if (formula.indexOf('!') > -1 && numSheetNames != null) {
            StringBuffer formulaMgr = new StringBuffer(formula);
            for (int i = 0; i < numSheetNames.size(); i++) {
                String num = (String) numSheetNames.get(i);

                int idx = formulaMgr.lastIndexOf("!");
                while (idx > -1) {
                    String str = formulaMgr.substring(0, idx);
                    int tmp = str.length() - 1;
                    int separ = 0;
                    // Walks left from the '!' to the nearest space, tab, newline, '+', '-', '*',
                    // '/', '!' or '=' to isolate the name written before it.
                    while (tmp >= 0) {
                        char c = str.charAt(tmp);
                        if (c == ' ' || c == '\t' || c == '\n' || c == '+' || c == '-' || c == '*'
                                || c == '/' || c == '!' || c == '=') {
                            break;
                        }
                        separ = tmp;
                        tmp--;
                    }

                    String ss = str.substring(separ);
                    // A case-insensitive match means the lengths are equal, so the name occupies
                    // the characters just before the '!'. Example: "=3Q!A1" becomes "='3Q'!A1";
                    // the '!' moves two places right, which the idx + 2 accounts for before
                    // searching further left.
                    if (ss.equalsIgnoreCase(num)) {
                        int insPoint = idx - num.length();
                        formulaMgr.delete(insPoint, insPoint + num.length());
                        formulaMgr.insert(insPoint, "'" + num + "'");
                        idx = idx + 2;
                    }

                    idx = formulaMgr.lastIndexOf("!", idx - 1);
                }
            }
            formula = formulaMgr.toString();
        }

        return formula;
    }

    private void updateRowIndexOfFormulaCell(int rw, int shiftRows) {
        // Adds shiftRows to the stored row index of each cell the selector returns from row rw
        // downwards; deleteRows passes a negative value.
        RowBlockContainer.CellSelector rangeSel = getCellSelector((byte) 64, rw, 0,
                getMaxRow(), getMaxCol());
        while (rangeSel.hasNext()) {
            FormulaCell cell = (FormulaCell) rangeSel.next();
            cell.setRowIndex(cell.getRowIndex() + shiftRows);
        }
    }

    public void addChartFormula(ChartDoc chart) {
        // The chart is cast to CalcChartDoc and registered with the formula reference handler.
        addFormulaRefInfo((CalcChartDoc) chart);
    }

    /**
     * Registers the reference information of the chart with the formula reference handler.
     *
     * @param chart
     */
    public final void addFormulaRefInfo(CalcChartDoc chart) {
        getFormulaRefHandler().addFormulaRefInfo(chart);
    }

    /**
     * Registers the reference information of the formula cell with the formula reference handler.
     *
     * @param aFormulaCell
     */
    public final void addFormulaRefInfo(FormulaCell aFormulaCell) {
        ((Book) getBook()).getFormulaRefHandler().addFormulaRefInfo(
                aFormulaCell);
    }

    /**
     * Clear all the region contained in the given selection.
     */
    public final void clearAll(CVSelection sel) {
        // References are unregistered before the cells go, while the formula cells are still
        // present.
        getFormulaRefHandler().deleteFormulaRefInfo(sel);

        // A whole-sheet clear also resets the sheet's format index to 0.
        if (sel.isWholeSheet(book)) {
            setCellFormatIndex((short) 0);
            clearAll(sel.getUnifiedRange());
        } else {
            for (int i = 0; i < sel.getRefCount(); i++) {
                clearAll(sel.getRef(i));
            }
        }
        // Merged ranges lying wholly inside the selection are removed.
        getMergedCells()
                .removeMergedRanges(getMergedCells().getContainedMergedCells(sel));

        // The selection gets this sheet's index so the recalc below targets this sheet.
        sel.setXti(CVDocUtility.getXti(this));
        removeArrayFormula(sel);
        removeCommentsInSelectoin(sel);

        try {
            // A circular reference found during recalc is printed and not passed on to the caller.
            getFormulaRefHandler().recalc(sel);
        } catch (CircularRefException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clear the contents of the cell. But format is intact.
     */
    public void clearContents(CVSelection sel) {
        // With an active auto filter the selection is first split by splitRangeAtHiddenRows before
        // anything is cleared.
        if (getAutoFilterManager() != null && getAutoFilterManager().isActive()) {
            sel = CVDocUtility.splitRangeAtHiddenRows(this, sel);
        }

        getFormulaRefHandler().deleteFormulaRefInfo(sel);
        if (sel.isWholeSheet(book)) {
            // For the whole sheet every row's contents are cleared and formats stay.
            clearRowContents(0, getMaxRow());
        } else {
            int refCount = sel.getRefCount();
            for (int i = 0; i < refCount; i++) {
                CVRange range = sel.getRef(i);
                clearContents(range);
            }
        }

        // Array formulas inside the selection are removed after their cells were cleared, then
        // dependents are recalculated.
        removeArrayFormula(sel);
        sel.setXti(CVDocUtility.getXti(this));
        try {
            getFormulaRefHandler().recalc(sel);
        } catch (CircularRefException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clear the format of the cell. But contents are intact.
     */
    public final void clearFormats() {
        // Uses the sheet's current selection.
        clearFormats(getSelection());
    }

    /**
     * Clear the format of the cell. But contents are intact.
     */
    public final void clearFormats(CVSelection sel) {
        // A whole-sheet clear also resets the sheet's format index to 0.
        if (sel.isWholeSheet(book)) {
            setCellFormatIndex((short) 0);
        }
        for (int i = 0; i < sel.getRefCount(); i++) {
            CVRange range = sel.getRef(i);
            clearFormats(range);
        }

        // Merged ranges that merely intersect the selection are removed too, not only the ones
        // inside it.
        CVRange[] mergedRanges = getMergedCells().getIntersectedRanges(sel);
        if (mergedRanges != null) {
            getMergedCells().removeMergedRanges(mergedRanges);
        }
    }

    protected CVOutlineControl createOutlineControl() {
        return new OutlineControl(this);
    }

    /**
     * @see com.tf.cvcalc.doc.CVSheet#createRowBlock()
     */
    protected CVRowBlock createRowBlock() {
        // insert, delete and shrink cast rowBlocks entries to RowBlock, so this factory has to
        // return that subclass.
        return new RowBlock();
    }

    /**
     * @see com.tf.cvcalc.doc.CVSheet#createRowBlockForImport()
     */
    protected CVRowBlock createRowBlockForImport() {
        // Same as createRowBlock, but built with the import flag set.
        return new RowBlock(true);
    }

    /**
     * Delete the row(s) from start to end.
     *
     * @param start
     *            first row to delete
     * @param end
     *            last row to delete
     */
    public void delete(int start, int end) {
        // The rows being deleted are cleared first, so only the rows after them still need to move
        // up.
        removeRows(start, end);

        short firstIndex = getRowBlockIndex(start);
        short lastIndex = getLastIndex();
        // When the deletion starts beyond the last allocated block, nothing is left to move.
        if (firstIndex > lastIndex) {
            return;
        }

        // Blocks are walked upward from the one holding end, so the rows moved into an earlier
        // block land in a block already processed.
        short firstIndex1 = getRowBlockIndex(end);
        int rows = end - start + 1;
        int fromIndex = Math.max(firstIndex1, this.firstIndex);
        for (int i = fromIndex; i <= lastIndex; ++i) {
            RowBlock rb = (RowBlock) rowBlocks[i - this.firstIndex];
            if (rb == null || rb.isDefault()) {
                continue;
            }
            // In the block holding end, rows above start must stay put. Example: a block with rows
            // 2..20 after deleting rows 5..7: rows 2..4 are set aside, the rest move up by 3, then
            // rows 2..4 are restored at their offsets.
            if (i == firstIndex1) {
                int rbStartRow = getRowBlockStart(i);
                int rbFirstRow = rb.getFirstIndex() + rbStartRow;
                int rbLastRow = rb.getLastIndex() + rbStartRow;
                if (start > rbLastRow) {
                    continue;
                }
                if (start >= rbFirstRow && start <= rbLastRow) {
                    int startIndex = start - rbFirstRow;
                    if (startIndex > 0) {
                        int existRows = rb.getExistRowCount(startIndex);
                        CVRow[] remainRowsForSWRows = rb.getRows(existRows);
                        // Keep only the rows from the start row on in the row block.
                        int remainRows = rb.getExistRowCountAtReverse(rbLastRow
                                - start + 1);
                        rb.init(rb.getRowsAtReverse(remainRows), (byte) (rb
                                        .getLastIndex()
                                        - remainRows + 1),
                                rb.getLastIndex());

                        // shift them, then put back the rows above the start row.
                        shiftTopRowsCrossRowBlock(i, rb, rows);
                        rb.addRows(remainRowsForSWRows, (byte) (rbFirstRow - rbStartRow),
                                (byte) (rbFirstRow + existRows - 1 - rbStartRow));
                        continue;
                    }
                }
            }
            shiftTopRowsCrossRowBlock(i, rb, rows);
            // A block emptied by the shift is released.
            if (rb.isDefault()) {
                rowBlocks[i - this.firstIndex] = null;
            }
        }
        shrink();
    }

    /**
     * Delete the given range and Shift cell left.
     */
    public final void deleteCellsWithShiftLeft(int startRow, int startCol, int endRow, int endCol)
            throws CircularRefException {
        // Same as the five-argument overload with bm false, so the event is fired.
        deleteCellsWithShiftLeft(startRow, startCol, endRow, endCol, false);
    }

    /**
     * Delete the given range and Shift cell left.
     */
    public final void deleteCellsWithShiftLeft(int startRow, int startCol, int endRow, int endCol,
                                               boolean bm) throws CircularRefException {
        CVRange range = new CVRange(startRow, startCol, endRow, endCol);

        // The formula handler sees the deletion while cells are still at their old positions; the
        // column-direction operations here pass 6 for deletes and 7 for inserts.
        getFormulaRefHandler().deleteBefore(range, this, 6);
        getFormulaRefHandler().shiftBefore(range, this, 6);
        deleteComment(range, (byte) 7);
        deleteArrayFormula(range, (byte) 7);
        moveArrayFormulaRange(range, (byte) 7);
        arrangeHyperlink(range, (byte) 7, bm);

        CVRange rwRange = new CVRange(startRow, startCol, endRow, book.getMaxCol());
        int colDelta = endCol - startCol + 1;
        CVFormatSetter formatSetter = new CVFormatSetter(this);
        // Merges touching the deleted cells are removed; the rest in the affected rows from
        // startCol onward are moved left by colDelta or unmerged by updateMergeInfoForInsDel.
        getMergedCells().removeIntersectedMerge(
                new CVRange(true, startRow, true, startCol, true, endRow, true, endCol));
        updateMergeInfoForInsDel(formatSetter, rwRange,
                getMergedCells().getIntersectedRanges(rwRange), 0, -colDelta);
        int sRow = Math.max(startRow, getFirstRow());
        // When getLastRow is negative the sheet has no rows, and the loop end falls back to
        // endRow.
        int eRow = getLastRow() >= 0 ? Math.min(endRow, getLastRow()) : endRow;
        for (int i = sRow; i <= eRow; i++) {
            Row row = (Row) get(i);
            if (row == null) continue;

            int last = row.getLastCol();
            // Formula cells from endCol onward get their stored column reduced before row.delete
            // pulls them left.
            for (int j = endCol; j <= last; j++) {
                ICell cell = row.get(j);
                if (cell.isFormulaCell()) {
                    FormulaCell formulaCell = (FormulaCell) cell;
                    formulaCell.setColIndex(formulaCell.getColIndex() - colDelta);
                }
            }
            row.delete(new IndexRange(startCol, endCol));
        }

        // Comments and shapes are moved only after the cell data has shifted.
        shrink(sRow, getLastRow());
        moveComment(range, (byte) 7);
        refreshShape(range, (byte) 7);

        if (!bm) {
            // The auto filter moves left by the deleted count when the deleted columns lie left of
            // it without overlapping it and do not span all of its rows.
            AutoFilterManager afm = (AutoFilterManager) getAutoFilterManager();
            if (afm != null) {
                CVRange afRange = afm.getRange();
                if (!afRange.intersectCols(range.getCol1(), range
                        .getCol2())
                        && range.getCol1() < afRange.getCol1()
                        && !range.containsRows(afRange.getRow1(), afRange
                        .getRow2())) {
                    afm.moveColumnBy(-range.getColCount());
                }
            }

            // The event carries the same code given to the formula handler, together with bm and
            // the deleted range.
            fireEvent("cellDataShifted", null, new DataShiftedInfo(
                    (byte) 6, bm, range));
        }
    }

    /**
     * Delete the given range and Shift cell up.
     */
    public final void deleteCellsWithShiftUp(int startRow, int startCol, int endRow, int endCol)
            throws CircularRefException {
        // Same as the five-argument overload with bm false, so the event is fired.
        deleteCellsWithShiftUp(startRow, startCol, endRow, endCol, false);
    }

    /**
     * Delete the given range and Shift cell up.
     */
    public final void deleteCellsWithShiftUp(int startRow, int startCol, int endRow, int endCol,
                                             boolean bm) throws CircularRefException {
        CVRange range = new CVRange(startRow, startCol, endRow, endCol);

        // Row-direction operations here pass 4 to the formula handler for deletes and 5 for
        // inserts.
        getFormulaRefHandler().deleteBefore(range, this, 4);
        getFormulaRefHandler().shiftBefore(range, this, 4);
        deleteComment(range, (byte) 6);
        deleteArrayFormula(range, (byte) 6);
        moveArrayFormulaRange(range, (byte) 6);
        arrangeHyperlink(range, (byte) 6, bm);

        // Merged ranges below the deletion within these columns move up by rwDelta or are
        // unmerged.
        CVRange colRange = new CVRange(startRow, startCol, getMaxRow(), endCol);
        int rwDelta = endRow - startRow + 1;
        // The last row is captured before cells move, so the loop covers the original extent.
        int lastRow = getLastRow();

        CVFormatSetter formatSetter = new CVFormatSetter(this);
        getMergedCells().removeIntersectedMerge(
                new CVRange(true, startRow, true, startCol, true, endRow, true, endCol));
        updateMergeInfoForInsDel(formatSetter, colRange,
                getMergedCells().getIntersectedRanges(colRange), -rwDelta, 0);

        // Each cell receives the cell rwDelta rows below, and the source is then cleared so the
        // bottom rows end empty. Example: deleting rows 2..3 in column 1 moves row 4 to 2, row 5
        // to 3, and so on.
        for (int i = startRow; i <= lastRow; i++) {
            for (int j = startCol; j <= endCol; j++) {
                getCell(i, j);
                setCellData(i, j, getCell(i + rwDelta, j));
                short nextFormat = getCellFormatIndex(i + rwDelta, j);
                if (nextFormat != getCellFormatIndex(i, j)) {
                    setCellData(i, j, nextFormat);
                }
                if (get(i + rwDelta) != null) {
                    get(i + rwDelta).set(j, null);
                }
                ICell cell = getCell(i, j);
                // The formula cell now at row i gets its stored row reduced by rwDelta.
                if (cell.isFormulaCell()) {
                    FormulaCell formulaCell = (FormulaCell) cell;
                    formulaCell.setRowIndex(formulaCell.getRowIndex() - rwDelta);
                }
            }
        }

        shrink(startRow, getLastRow());
        moveComment(range, (byte) 6);
        refreshShape(range, (byte) 6);

        if (!bm) {
            // When the deleted cells cover the filter's header row in some filter columns, those
            // columns' filter entries are set invisible. Example: filter columns 2..6 and deleted
            // columns 4..8 affect columns 4..6, entries 2..4.
            CVAutoFilterManager afMgr = getAutoFilterManager();
            if (afMgr != null) {
                CVRange afRange = afMgr.getRange();
                if (afRange.intersectCols(range.getCol1(), range.getCol2())
                        && range.containsRow(afRange.getRow1())) {
                    IndexRange colIR = IndexRange.intersects(afRange.
                            getColRange(), range.getColRange());
                    for (int col = colIR.getFirstIndex(); col <= colIR.getLastIndex(); col++) {
                        afMgr.get(col - afRange.getCol1()).setVisible(false);
                    }
                }
            }
            fireEvent("cellDataShifted", null, new DataShiftedInfo(
                    (byte) 4, bm, range));
        }
    }

    /**
     * Delete the Column(s) from start to end.
     */
    public final void deleteCols(int start, int end) throws CircularRefException {
        // Same as the three-argument overload with bm false, so the event is fired.
        deleteCols(start, end, false);
    }

    /**
     * Delete the Column(s) from start to end.
     */
    public final void deleteCols(int start, int end, boolean bm) throws CircularRefException {
        int maxRow = getMaxRow();
        CVRange range = new CVRange(0, start, maxRow, end);

        // The deleted range spans every row, so the formula handler, comments, array formulas and
        // hyperlinks are updated for whole columns before any data moves.
        getFormulaRefHandler().deleteBefore(range, this, 6);
        getFormulaRefHandler().shiftBefore(range, this, 6);
        deleteComment(range, (byte) 5);
        deleteArrayFormula(range, (byte) 5);
        moveArrayFormulaRange(range, (byte) 5);
        arrangeHyperlink(range, (byte) 5, bm);

        IndexRange irsw = new IndexRange(start, end);
        ((ColInfoMgr) getColInfoMgr()).delete(irsw);
        // Stored column indices right of the deletion are reduced before each row block removes
        // the columns.
        updateColIndexOfFormulaCell((short) (end + 1), -(end - start + 1));
        if (rowBlocks != null) {
            for (int i = 0; i < rowBlocks.length; ++i) {
                if (rowBlocks[i] != null) {
                    ((RowBlock) rowBlocks[i]).deleteCols(start, end);
                }
            }
        }
        // Shrinks the blocks from the top row to the last used row after columns were removed.
        shrink(getTopRow(), getLastRow());

        // When you select the affected column totally, the mergerange should
        // be removed.
        getMergedCells().removeContainedMerge(
                new CVRange(true, 0, true, start, true, maxRow, true, end));
        // pullLeft moves the remaining merged ranges left by the deleted count; the vertical page
        // breaks in the deleted columns are then deleted.
        getMergedCells().pullLeft(start, end - start + 1);
        getVPageBreaks().deleteRC(start, end);
        // Merges reduced to a single cell by the deletion are dissolved from start to the last
        // column.
        unMergeContainOnlyOneCell(new CVRange(0, start, maxRow, book.getMaxCol()));

        moveComment(range, (byte) 5);

        refreshShape(range, (byte) 5);
        AutoFilterManager afMgr = (AutoFilterManager) getAutoFilterManager();
        if (afMgr != null) {
            CVRange af = afMgr.getRange();
            // An auto filter lying entirely inside the deleted columns is removed from the sheet.
            if (af.getCol1() >= start && af.getCol2() <= end) {
                afMgr.remove();
                setAutoFilterManager(null);
            }
        }
        if (!bm) {
            fireEvent("cellDataShifted", null, new DataShiftedInfo(
                    (byte) 6, bm, range));
        }
    }

    /**
     * Delete the rows(s) from start to end.
     */
    public final void deleteRows(int start, int end) throws CircularRefException {
        // Same as the three-argument overload with bm false, so the event is fired.
        deleteRows(start, end, false);
    }

    /**
     * Delete the rows(s) from start to end.
     */
    public final void deleteRows(int start, int end, boolean bm) throws CircularRefException {
        CVRange range = new CVRange(start, 0, end, book.getMaxCol());

        getFormulaRefHandler().deleteBefore(range, this, 4);
        getFormulaRefHandler().shiftBefore(range, this, 4);
        deleteComment(range, (byte) 4);
        deleteArrayFormula(range, (byte) 4);
        moveArrayFormulaRange(range, (byte) 4);
        arrangeHyperlink(range, (byte) 4, bm);
        // Stored row indices below the deletion are reduced before delete() moves the rows.
        updateRowIndexOfFormulaCell(end + 1, -(end - start + 1));
        delete(start, end);

        // When you select the affected row totally, the mergerange should be
        // removed.
        getMergedCells().removeContainedMerge(
                new CVRange(true, start, true, 0, true, end, true, book.getMaxCol()));

        // pullUp moves the remaining merged ranges up by the deleted count; horizontal page breaks
        // in the deleted rows are deleted.
        getMergedCells().pullUp(start, end - start + 1);
        getHPageBreaks().deleteRC(start, end);
        unMergeContainOnlyOneCell(new CVRange(start, 0, getMaxRow(), getMaxCol()));

        moveComment(range, (byte) 4);
        refreshShape(range, (byte) 4);
        // Shrinks every block from start to the sheet end, since rows may have moved anywhere
        // below.
        shrink(start, getMaxRow());
        if (!bm) {
            fireEvent("cellDataShifted", null, new DataShiftedInfo(
                    (byte) 4, bm, range));
        }
    }

    protected RowBlock desireRowBlock(int rowIndex) {
        // Returns the block for rowIndex, creating it and growing rowBlocks when needed;
        // firstIndex is the block index stored at rowBlocks[0].
        short rbIndex = getRowBlockIndex(rowIndex);
        short lastIndex = getLastIndex();
        // With no blocks yet, a one-element array is made and firstIndex becomes this block's
        // index.
        if (lastIndex == -1) {
            rowBlocks = new CVRowBlock[1];
            firstIndex = rbIndex;
            rowBlocks[0] = createRowBlock();
        } else if (rbIndex >= firstIndex && rbIndex <= lastIndex) {
            if (rowBlocks[rbIndex - firstIndex] == null) {
                rowBlocks[rbIndex - firstIndex] = createRowBlock();
            }
        } else if (rbIndex > lastIndex) {
            // A block past the end grows the array toward higher indices, and old entries keep
            // their positions.
            CVRowBlock[] newBlocks = new CVRowBlock[rbIndex - firstIndex + 1];
            System.arraycopy(rowBlocks, 0, newBlocks, 0, rowBlocks.length);
            rowBlocks = newBlocks;
            short ncIndex = 0;
            ncIndex = rbIndex;
            rowBlocks[rbIndex - firstIndex] = createRowBlock();
        } else {
            // A block before firstIndex grows the array toward lower indices. Example: blocks 3..5
            // and a request for block 1 give a five-slot array, old entries copied from slot 2,
            // and firstIndex 1.
            CVRowBlock[] newBlocks = new CVRowBlock[lastIndex - rbIndex + 1];
            System.arraycopy(rowBlocks, 0, newBlocks, firstIndex - rbIndex, rowBlocks.length);
            rowBlocks = newBlocks;
            firstIndex = rbIndex;
            rowBlocks[rbIndex - firstIndex] = createRowBlock();
        }
        return (RowBlock) rowBlocks[rbIndex - firstIndex];
    }

    protected void fireEvent(String propName, Object oldValue, Object newValue) {
        super.fireEvent(propName, oldValue, newValue);
    }

    public final Format getCellFormatParser(int row, int col) {
        // Looks up the Format held by the book's format string manager at the cell format's format
        // index.
        return (Format) getBook().getFormatStrMgr().get(
                getCellFormat(row, col).getFormat());
    }

    /**
     * Get Cell's string value.
     *
     * @param cell
     *            target cell
     * @param row
     *            target cell row index
     * @param col
     *            target cell col index
     * @param isFormulaText
     *            if true, get formula text
     * @return string value of cell (value, formula text, ...)
     */
    public final String getCellValue(ICell cell, int row, int col, boolean isFormulaText) {

        String result = null;

        // Empty cells give null, not an empty string.
        if (cell.isEmptyCell()) {
            return null;
        }

        if (!isFormulaText) {
            result = getDisplayString(row, col);
        } else { // for formula text
            // if cell is formula cell, get formula text
            if (cell instanceof FormulaCell) {
                // Formula cells return their unparsed formula text when the unparser yields one;
                // otherwise the stored value is turned into text below.
                byte[] formulaByte = ((FormulaCell) cell).getFormula();
                if (formulaByte != null) {
                    result = ((Book) getBook()).getFormulaManager()
                            .getFormulaUnparser().unparse(
                            (byte) 100, formulaByte, getSheetIndex(),
                            row, col);

                    if (result != null) return result;
                }
            }

            if (CVBaseUtility.isNumberCell(cell.getType())) {
                CVFormatHandler helper = book.getFormatHandler();
                double sec = cell.getCellDoubleData();
                short fmtIdx = getCellFormat(row, col).getFormat();
                Format format = ((Format) getBook().getFormatStrMgr().get(fmtIdx));
                int formatIndex = helper.getBasicFormatIndex(format.getFormat());
                // Date-time formats pick by magnitude: below 1 in absolute value gives a time, a
                // whole number a date, anything else a date-time. Example: 0.5 is a time, 45000 a
                // date and 45000.25 a date-time.
                if (CVFormatHandler.isDateTimeType(formatIndex)) {
                    if (sec < 1D && sec > -1D) {
                        result = helper.formatTime(sec, getBook().getOptions().is1904Date());
                    } else if (sec == (long) sec) {
                        result = helper.formatDate(sec, getBook().getOptions().is1904Date());
                    } else {
                        result = helper.formatDateTime(sec, getBook().getOptions().is1904Date());
                    }
                } else if (CVFormatHandler.isPercent(formatIndex)) {
                    result = Format.formatGeneral(sec, true);
                } else {
                    result = Format.formatGeneral(sec, false);
                }
            } else if (cell.getType() == 4) {
                result = new String(CVErr.getErrorChars(cell.getCellErrorData()));
            } else if (cell.getType() == 2) {
                result = getBook().getTextFromSST(cell.getSharedStringTableIndexData());
            } else if (cell.getType() == 3) {
                result = cell.getCellLogicalData()
                        ? LogicalValues.getTrue() : LogicalValues.getFalse();
            } else {
                result = "";
            }
        }

        return result;
    }

    /**
     * @return the cell format at index 0
     */
    public final CellFormat getDefaultFormat() {
        // Returns the cell format stored at index 0 of the format list.
        return getCellFormat(0);
    }

    protected final CVRow getDesiredRow(int rw) {
        // A missing row is created with the default height, format 0 and the sheet's default
        // unsync flag.
        CVRow row = get(rw);
        if (row == null) {
            set(rw, new Row(getDefaultRowHeight(), (short) 0, isDefaultUnSynced()));
            row = get(rw);
        }
        return row;
    }

    /**
     * Returns the formula reference handler of the book.
     */
    public FormulaRefHandler getFormulaRefHandler() {
        // Assumes the book is a Book, whose handler all sheets share.
        return ((Book) getBook()).getFormulaRefHandler();
    }

    /**
     * Returns the last row; when the lookup fails, the row blocks are shrunk and it is retried.
     */
    public final int getLastRow() {
        // If the base lookup throws, the blocks are shrunk and the lookup retried once; a second
        // failure propagates.
        int lastRow;

        try {
            lastRow = super.getLastRow();
        } catch (Exception e) {
            shrink();
            lastRow = super.getLastRow();
        }

        return lastRow;
    }

    public MergeHandler getMergeHandler() {
        return mergeHandler;
    }

    /**
     * Returns number parser.
     */
    protected final NumberParser getNumParser() {
        return m_NumParser;
    }

    /**
     * Returns the sheet reference manager.
     */
    public SheetRefManager getSheetRefMgr() {
        return sheetRef;
    }

    public TextFormatSetter getTextFormatSetter() {
        return textFormatSetter;
    }

    protected void initColInfos(CVBook book) {
        // Installs ColInfoMgr, built with the book's first cell font, as the column information
        // manager.
        m_ColInfos = new ColInfoMgr(book, this,
                (CellFont) book.getCellFontMgr().get(0));
    }

    protected void initMergeHandler() {
        // Called from both constructors.
        mergeHandler = new MergeHandler(this);
    }

    /**
     * Insert the row(s) from start to end.
     *
     * @param start
     *            first row to insert
     * @param end
     *            last row to insert
     */
    void insert(int start, int end) {
        // Moves storage only; formula indices, formats and heights of the new rows are handled by
        // insertRows.
        short lastIndex = getLastIndex();
        short rbIndex = getRowBlockIndex(start);
        // When the insert point is past the last allocated block, no rows exist to move.
        if (rbIndex > lastIndex) {
            return;
        }

        int rows = end - start + 1;

        int fromIndex = Math.max(rbIndex, firstIndex);

        // Blocks are walked from the last one downward, so rows moved into a later block land in a
        // block already processed and are not shifted twice.
        for (int i = lastIndex; i >= fromIndex; --i) {
            RowBlock rb = (RowBlock) rowBlocks[i - firstIndex];
            if (rb == null || rb.isDefault()) {
                continue;
            }
            // In the block holding start, rows above start stay. Example: a block with rows 2..20
            // and rows 5..7 inserted: rows 2..4 are set aside, rows 5..20 move to 8..23, then rows
            // 2..4 are restored.
            if (i == rbIndex) {
                int rbStartRow = getRowBlockStart(i);
                int rbFirstRow = rb.getFirstIndex() + rbStartRow;
                int rbLastRow = rb.getLastIndex() + rbStartRow;
                // If start lies after this block's last occupied row, nothing here or in earlier
                // blocks has to move.
                if (start > rbLastRow) {
                    break;
                }
                if (start >= rbFirstRow && start <= rbLastRow) {
                    int startIndex = start - rbFirstRow;
                    if (startIndex > 0) {
                        int existRows = rb.getExistRowCount(startIndex);
                        CVRow[] remainRowsForSWRows = rb.getRows(existRows);
                        // Keep only the rows from the start row on in the row block.
                        int remainRows = rb.getExistRowCountAtReverse(rbLastRow
                                - start + 1);
                        rb.init(rb.getRowsAtReverse(remainRows), (byte) (rb
                                        .getLastIndex()
                                        - remainRows + 1),
                                rb.getLastIndex());

                        // shift them, then put back the rows above the start row.
                        shiftDownRowsCrossRowBlock(i, rb, rows);
                        rb.addRows(remainRowsForSWRows, (byte) (rbFirstRow - rbStartRow),
                                (byte) (rbFirstRow + existRows - 1 - rbStartRow));
                        break;
                    }
                }
            }
            shiftDownRowsCrossRowBlock(i, rb, rows);
            // A block emptied by the shift is released.
            if (rb.isDefault()) {
                rowBlocks[i - firstIndex] = null;
            }
        }
        shrink();
    }

    /**
     * Insert the given Range and shift down cell.
     */
    public final void insertCellsWithShiftDown(int startRow, int startCol, int endRow, int endCol)
            throws CircularRefException {
        // Same as the five-argument overload with bm false, so the event is fired.
        insertCellsWithShiftDown(startRow, startCol, endRow, endCol, false);
    }

    /**
     * Insert the given Range and shift down cell.
     */
    public final void insertCellsWithShiftDown(int startRow, int startCol, int endRow, int endCol,
                                               boolean bm) throws CircularRefException {
        CVRange range = new CVRange(startRow, startCol, endRow, endCol);

        // Formula references, comments, shapes, array formulas and hyperlinks are updated before
        // cells move.
        getFormulaRefHandler().shiftBefore(range, this, 5);
        moveComment(range, (byte) 2);
        refreshShape(range, (byte) 2);
        moveArrayFormulaRange(range, (byte) 2);
        arrangeHyperlink(range, (byte) 2, bm);

        CVRange colRange = new CVRange(startRow, startCol, getMaxRow(), endCol);
        int rwDelta = endRow - startRow + 1;

        CVFormatSetter formatSetter = new CVFormatSetter(this);
        // Merged ranges below the insertion within these columns move down by rwDelta or are
        // unmerged.
        updateMergeInfoForInsDel(formatSetter, colRange, getMergedCells().getIntersectedRanges(colRange), rwDelta, 0);

        int last = getLastRow();
        // Rows are walked from the bottom up so each source is read before being overwritten.
        // Example: inserting rows 2..3 with last row 10 copies row 10 to 12 first, then 9 to 11,
        // down to row 2 to 4.
        for (int i = last; i >= startRow; i--) {
            for (int j = startCol; j <= endCol; j++) {
                setCellData(i + rwDelta, j, getCell(i, j));
                short nextFormat = getCellFormatIndex(i, j);
                if (nextFormat != getCellFormatIndex(i + rwDelta, j)) {
                    setCellData(i + rwDelta, j, nextFormat);
                }
                ICell cell = getCell(i, j);
                if (cell.isFormulaCell()) {
                    FormulaCell formulaCell = (FormulaCell) cell;
                    // Each moved formula cell gets its stored row index raised by rwDelta.
                    formulaCell.setRowIndex(formulaCell.getRowIndex() + rwDelta);
                }
            }
        }

        // Each inserted cell gets a blank cell whose format is merged from the cells above and
        // below the inserted block; cells already empty with that format are not written again.
        for (int j = startCol; j <= endCol; j++) {
            short refCell = CalcDocUtility.getFirstBorderCheckedFormatIndex(getBook(),
                    getCellFormatIndex(startRow - 1, j), getCellFormatIndex(endRow + 1, j));

            for (int originRwIndex = startRow; originRwIndex <= endRow; originRwIndex++) {
                if (refCell != getCellFormatIndex(originRwIndex, j) || !isEmptyCell(originRwIndex, j)) {
                    setCellData(originRwIndex, j, new CVBlankCell(getBook(), refCell));
                }
            }
        }

        CVFormatSetter formatSetter2 = new CVFormatSetter(this);
        // Applies the same alignment flag set this class uses after unmerging, over the inserted
        // block.
        formatSetter2.setAlignment(false, 0, false, (byte) 0, false,
                0, true, false, false, false, false, false, false, (short) 0);
        formatSetter2.updateRange(new CVRange(startRow, startCol, endRow, endCol));

        // Each inserted row is shrunk within its block, then the block range is shrunk and packed.
        for (int i = startRow; i <= endRow; i++) {
            shrink(i);
        }

        shrink(startRow, endRow);

        if (!bm) {
            fireEvent("cellDataShifted", null, new DataShiftedInfo((byte) 5, bm, range));

        } else {
            // When bm is true no event is fired; instead, if the inserted cells cover the filter's
            // header row, the filter entries of the overlapping columns are made visible.
            CVAutoFilterManager afMgr = getAutoFilterManager();
            if (afMgr != null) {
                CVRange afRange = afMgr.getRange();
                if (afRange.intersectCols(range.getCol1(), range.getCol2()) && range.containsRow(afRange.getRow1())) {
                    IndexRange colIR = IndexRange.intersects(afRange.getColRange(), range.getColRange());
                    for (int col = colIR.getFirstIndex(); col <= colIR.getLastIndex(); col++) {
                        afMgr.get(col - afRange.getCol1()).setVisible(true);
                    }
                }
            }
        }
    }

    /**
     * Insert the given Range and shift cells right.
     */
    public final void insertCellsWithShiftRight(int startRow, int startCol, int endRow, int endCol)
            throws CircularRefException {
        // Same as the five-argument overload with bm false, so the event is fired.
        insertCellsWithShiftRight(startRow, startCol, endRow, endCol, false);
    }

    /**
     * Insert the given Range and shift cells right.
     */
    public final void insertCellsWithShiftRight(int startRow, int startCol, int endRow, int endCol,
                                                boolean bm) throws CircularRefException {
        CVRange range = new CVRange(startRow, startCol, endRow, endCol);

        // References, comments, shapes, array formulas and hyperlinks are updated before cells
        // move.
        getFormulaRefHandler().shiftBefore(range, this, 7);
        moveComment(range, (byte) 3);
        refreshShape(range, (byte) 3);
        moveArrayFormulaRange(range, (byte) 3);
        arrangeHyperlink(range, (byte) 3, bm);

        CVRange rwRange = new CVRange(startRow, startCol, endRow, book
                .getMaxCol());
        int colDelta = endCol - startCol + 1;

        CVFormatSetter formatSetter = new CVFormatSetter(this);
        // Merged ranges right of the insertion in these rows move right by colDelta or are
        // unmerged.
        updateMergeInfoForInsDel(formatSetter, rwRange, getMergedCells()
                .getIntersectedRanges(rwRange), 0, colDelta);

        for (int i = startRow; i <= endRow; i++) {
            // Without a Row object only formats are moved right, starting from the last used
            // column for this row.
            if (get(i) == null) {
                int last = getLastCol(i, i);
                for (int j = last; j >= startCol; j--) {
                    short nextFormat = getCellFormatIndex(i, j);
                    if (nextFormat != getCellFormatIndex(i, j + colDelta)) {
                        setCellData(i, j + colDelta, nextFormat);
                    }
                }
            } else {
                // Columns are walked right to left so each source is read before being
                // overwritten. Example: inserting columns 2..3 with last column 6 copies 6 to 8,
                // then 5 to 7, down to 2 to 4.
                int last = getLastCol() > 0 ? getLastCol() : get(i).getLastCol();
                for (int j = last; j >= startCol; j--) {
                    short nextFormat = getCellFormatIndex(i, j);
                    get(i).set(j + colDelta, getCell(i, j));
                    if (nextFormat != getCellFormatIndex(i, j + colDelta)) {
                        setCellData(i, j + colDelta, nextFormat);
                    }
                    ICell cell = get(i, j + colDelta);
                    if (cell.isFormulaCell()) {
                        FormulaCell formulaCell = (FormulaCell) cell;
                        // The cell at its new column gets its stored column index raised by
                        // colDelta.
                        formulaCell.setColIndex(formulaCell.getColIndex() + colDelta);
                    }
                }
            }
        }

        // Each inserted cell gets a blank cell whose format is merged from the cells left and
        // right of the block; cells already empty with that format are skipped.
        for (int i = startRow; i <= endRow; i++) {
            short refCell = CalcDocUtility.getFirstBorderCheckedFormatIndex(
                    getBook(), getCellFormatIndex(i, startCol - 1),
                    getCellFormatIndex(i, endCol + 1));

            for (int originColIndex = startCol; originColIndex <= endCol; originColIndex++) {
                if (refCell != getCellFormatIndex(i, originColIndex) || !isEmptyCell(i, originColIndex)) {
                    setCellData(i, originColIndex, new CVBlankCell(getBook(), refCell));
                }
            }
        }

        CVFormatSetter formatSetter2 = new CVFormatSetter(this);
        formatSetter2.setAlignment(false, 0, false,
                (byte) 0, false, 0, true,
                false, false, false, false, false, false, (short) 0);
        formatSetter2.updateRange(new CVRange(startRow, startCol, endRow,
                endCol));

        shrink(startRow, endRow);

        if (!bm) {
            // The filter moves right by the inserted count when the inserted columns overlap it,
            // start at or before its first column, and do not span all its rows.
            AutoFilterManager afMgr = (AutoFilterManager) getAutoFilterManager();
            if (afMgr != null) {
                CVRange afRange = afMgr.getRange();
                if (afRange.intersectCols(range.getCol1(), range.getCol2())
                        && range.getCol1() <= afRange.getCol1()
                        && !range.containsRows(afRange.getRow1(), afRange
                        .getRow2())) {
                    afMgr.moveColumnBy(range.getColCount());
                }
            }
            fireEvent("cellDataShifted", null, new DataShiftedInfo(
                    (byte) 7, bm, range));
        }
    }

    /**
     * Insert the given Column(s) and shift cells right.
     */
    public final void insertCols(short startCol, short endCol) throws CircularRefException {
        // Same as the three-argument overload with bm false, so the event is fired.
        insertCols(startCol, endCol, false);
    }

    /**
     * Insert the given Column(s) and shift cells right.
     */
    public final void insertCols(short startCol, short endCol, boolean bm) throws CircularRefException {
        int maxRow = getMaxRow();
        CVRange range = new CVRange(0, startCol, maxRow, endCol);
        // A separate range with the same bounds is built for the event fired at the end.
        CVRange irRw = new CVRange(0, startCol, maxRow, endCol);

        getFormulaRefHandler().shiftBefore(range, this, 7);
        moveComment(range, (byte) 1);
        refreshShape(range, (byte) 1);
        moveArrayFormulaRange(range, (byte) 1);
        arrangeHyperlink(range, (byte) 1, bm);

        new CVFormatGetter(getBook()).readRange(new CVRange(0, startCol, maxRow, endCol));

        IndexRange irsw = new IndexRange(startCol, endCol);
        ((ColInfoMgr) getColInfoMgr()).insert(irsw);

        // New columns copy the width and outline level of the column before them, and their format
        // is merged from the columns before and after the insertion. Example: inserting 3..4 reads
        // column 2 and column 5, where old column 3 now sits.
        short beforeFormat = getColFormatIndex(startCol - 1);
        if (getColInfoMgr().getColInfo(startCol - 1) != null) {
            short width = getColInfoMgr().getColInfo(startCol - 1).getSizeIgnoreHidden();
            byte outlineLevel = getColInfoMgr().getColInfo(startCol - 1).getOutlineLevel();

            short nextFormat = getColFormatIndex(endCol + 1);
            nextFormat = CalcDocUtility.getFirstBorderCheckedFormatIndex(
                    getBook(), beforeFormat, nextFormat);
            for (int i = startCol; i <= endCol; i++) {
                CVColInfo cinfo = new CVColInfo(i, i, width, nextFormat);
                cinfo.setOutlineLevel(outlineLevel);
                getColInfoMgr().setColInfo(i, cinfo);
            }
        } else {
            // Without column info before the insertion, new columns get the standard width and the
            // format of the column before.
            for (int i = startCol; i <= endCol; i++) {
                CVColInfo cinfo = new CVColInfo(i, i, getColInfoMgr()
                        .getStandardColWidth(), beforeFormat);
                getColInfoMgr().setColInfo(i, cinfo);
            }
        }

        // update col index of formula.
        int colDelta = endCol - startCol + 1;
        // Stored column indices from startCol on are raised before the row blocks open the gap.
        updateColIndexOfFormulaCell(startCol, colDelta);
        if (rowBlocks != null) {
            for (int i = 0; i < rowBlocks.length; ++i) {
                if (rowBlocks[i] != null) {
                    ((RowBlock) rowBlocks[i]).insertCols(startCol, endCol);
                }
            }
        }
        // Extends cell formats from the column left of the insertion into the new columns, row by
        // row.
        fillFormatForShiftRight(startCol, endCol, colDelta);
        // Merged ranges move right by the inserted count; vertical page breaks are shifted too.
        getMergedCells().pushRight(startCol, endCol - startCol + 1);
        getVPageBreaks().insertRC(startCol, endCol);

        CVFormatSetter formatSetter2 = new CVFormatSetter(this);
        formatSetter2.setAlignment(false, 0, false,
                (byte) 0, false, 0, true,
                false, false, false, false, false, false, (short) 0);
        formatSetter2.updateRange(new CVRange(0, startCol, maxRow, endCol));

        // Merged ranges crossing the inserted columns get a second alignment update, with one more
        // flag set, over their rows within the inserted columns.
        CVRange[] mergedRanges = getMergedCells().getIntersectedRanges(new CVRange(0, startCol, maxRow, endCol));
        if (mergedRanges != null) {
            for (int i = 0; i < mergedRanges.length; i++) {
                for (int j = startCol; j <= endCol; j++) {
                    formatSetter2.setAlignment(false,
                            0, false, (byte) 0, false,
                            0, true, true, false, false, false, false,
                            false, (short) 0);
                    formatSetter2.updateRange(new CVRange(mergedRanges[i]
                            .getRow1(), startCol, mergedRanges[i].getRow2(),
                            endCol));
                }
            }
        }
        if (!bm) {
            fireEvent("cellDataShifted", null, new DataShiftedInfo((byte) 7, bm, irRw));
        }
    }

    /**
     * Insert the given row(s) and shift cells down.
     */
    public final void insertRows(int start, int end) throws CircularRefException {
        insertRows(start, end, false);
    }

    /**
     * Insert the given row(s) and shift cells down.
     */
    public final void insertRows(int start, int end, boolean bm) throws CircularRefException {
        // Both ranges cover the inserted rows across all columns; inspectRange goes to the formula
        // handler and the event.
        CVRange range = new CVRange(start, 0, end, book.getMaxCol());
        CVRange inspectRange = new CVRange(start, 0, end, book.getMaxCol());

        getFormulaRefHandler().shiftBefore(inspectRange, this, 5);
        moveComment(range, (byte) 0);
        refreshShape(range, (byte) 0);
        moveArrayFormulaRange(range, (byte) 0);
        arrangeHyperlink(range, (byte) 0, bm);

        // row format of the rowIndex understand of format of formatRow
        CVRow formatRow = null;
        // The format row has to be built before insert() pushes down the row at start, since
        // makeFormatRow reads it.
        if (start > 0) {
            formatRow = makeFormatRow(start);
        }

        // Stored row indices from start on are raised before storage moves.
        updateRowIndexOfFormulaCell(start, end - start + 1);

        insert(start, end);

        // give the format row to inserted rows
        if (formatRow != null) {
            // Each inserted row gets its own clone, so later edits to one row don't affect the
            // others.
            for (int i = start; i <= end; ++i) {
                set(i, (CVRow) formatRow.clone());
            }
        }

        // set the heights of the inserted rows
        CVRange heightRange = new CVRange(start, 0, end, book.getMaxCol());
        // Inserted rows take the height and unsync flag of the row above.
        short size = (short) getRowHeightIgnoreHidden(start - 1);
        boolean manualSize = isUnSyncRow(start - 1);
        setRowHeight(heightRange, size, manualSize);

        // set the format of the inserted rows
        short beforeFormat = getRowFormatIndex(start - 1);
        if (get(start - 1) != null) {
            byte outlineLevel = get(start - 1).getOutlineLevel();

            short nextFormat = getRowFormatIndex(end + 1);
            nextFormat = CalcDocUtility.getFirstBorderCheckedFormatIndex(
                    getBook(), beforeFormat, nextFormat);
            if (nextFormat != getCellFormatIndex()) {
                for (int i = end; i >= start; i--) {
                    newRow(i).setCellFormatIndex(nextFormat);
                    newRow(i).setOutlineLevel(outlineLevel);
                }
            }
        }
        // Merged ranges move down by the inserted count; horizontal page breaks are shifted.
        getMergedCells().pushDown(start, end - start + 1);
        getHPageBreaks().insertRC(start, end);

        CVFormatSetter formatSetter2 = new CVFormatSetter(this);
        formatSetter2.setAlignment(false, 0, false,
                (byte) 0, false, 0, true,
                false, false, false, false, false, false, (short) 0);
        formatSetter2.updateRange(new CVRange(start, 0, end, book.getMaxCol()));

        // Merged ranges crossing the inserted rows get a second alignment update over the inserted
        // rows within their columns.
        CVRange[] mergedRanges = getMergedCells().getIntersectedRanges(new CVRange(
                start, 0, end, book.getMaxCol()));
        if (mergedRanges != null) {
            for (int i = 0; i < mergedRanges.length; i++) {
                for (int j = start; j <= end; j++) {
                    formatSetter2.setAlignment(false,
                            0, false, (byte) 0, false, 0,
                            true, true, false, false, false, false, false,
                            (short) 0);

                    formatSetter2.updateRange(new CVRange(start, mergedRanges[i]
                            .getCol1(), end, mergedRanges[i].getCol2()));
                }
            }
        }

        shrink(start, end);
        if (!bm) {
            fireEvent("cellDataShifted", null, new DataShiftedInfo((byte) 5, bm, inspectRange));
        }
    }

    public final boolean isCellDateFormat(int row, int col) {
        short format = getCellFormat(row, col).getFormat();

        // The cell's format string is reduced to its basic format index, which CVFormatHandler
        // then checks for a date-time type.
        return CVFormatHandler.isDateTimeType(book.getFormatHandler().getBasicFormatIndex(((Format) getBook()
                .getFormatStrMgr().get(format)).getFormat()));
    }

    protected final boolean isFound(int row, int col, byte searchIn, boolean wholeWord,
                                    boolean caseSensitive, String text) {
        boolean found = false;
        CVRange activeRange = getActiveRange(row, col);

        // Only the first cell of getActiveRange counts as a match position.
        if (row == activeRange.getRow1() && col == activeRange.getCol1()) {
            ICell cell = getCell(row, col);
            // Empty search text finds only empty cells; non-empty text never matches an empty
            // cell.
            if (text.length() == 0) {
                found = cell.isEmptyCell();
            } else if (!cell.isEmptyCell()) {
                String value = null;
                // searchIn 0 searches formula text, 1 the displayed value; any other value finds
                // nothing.
                switch (searchIn) {
                    case 0:
                        value = getCellValue(cell, row, col, true);
                        break;
                    case 1:
                        value = getCellValue(cell, row, col, false);
                        break;
                    default:
                        return false;
                }

                text = new String(text);
                // Case-insensitive searches compare upper-cased copies, with a null value treated
                // as "".
                if (!caseSensitive) {
                    text = text.toUpperCase();
                    value = (value == null) ? "" : value.toUpperCase();
                }

                // A whole-word search compares the entire value with the text; otherwise the
                // escaped text is wrapped in '*' wildcards. Example: "a+b" case-insensitive
                // becomes the pattern "*A\+B*".
                String excluedStr = getRegularExclued(text);
                found = wholeWord ? value.equals(text) : CVCalcDocUtility.matchWithWildCard(
                        value,
                        "*" + excluedStr + "*", true);
            }
        }
        return found;
    }

    /**
     * Returns whether it is cleaned all cell in the region or do not. The region to be cleaned are
     * designated by the argument range.
     */
    public final boolean isRangeEmpty(CVRange rng, CVRange afRange) {
        int startRow = rng.getRow1();
        int endRow = rng.getRow2();
        // Checks row by row and stops at the first row holding something.
        while (startRow <= endRow) {
            if (!isRowEmpty(startRow, rng.getCol1(), rng.getCol2(), afRange)) {
                return false;
            }
            startRow++;
        }
        return true;
    }

    /**
     * Returns whether it is cleaned all cell in the given range and row or do not.
     */
    protected final boolean isRowEmpty(int row, int col1, int col2, CVRange afRange) {
        // A missing row or a row clean in these columns counts as empty.
        if (get(row) != null && !get(row).isClean(col1, col2)) {
            // When the auto filter range covers this row and overlaps the columns, filter cells
            // are ignored: a span entirely inside the filter is empty, otherwise the filter's
            // columns are cut from one side. Example: columns 0..10 with filter columns 0..4
            // checks 5..10; filter 6..12 checks 0..5.
            if (afRange != null && afRange.containsRow(row)
                    && afRange.intersects(row, col1, row, col2)) {
                if (afRange.contains(row, col1, row, col2)) return true;
                if (afRange.getCol1() <= col1) {
                    col1 = afRange.getCol2() + 1;
                } else {
                    if (afRange.getCol2() >= col2) col2 = afRange.getCol1() - 1;
                }
                return get(row).isClean(col1, col2);
            } else {
                return false;
            }
        }
        return true;
    }

    /** get the attribute whether the row is changed the size of it automatically or do not. */
    public boolean isUnSyncRow(int row) {
        CVRow r = get(row);
        // A missing row is reported as synced.
        if (r != null) return r.isUnSync();
        return false;
    }

    public void listChanged(ShapeListChangeEvent evt) {
        // For events of type 1 the old shape's model listeners are removed before the base class
        // handles the change.
        if (evt.getType() == 1) {
            ((DefaultShape) evt.getOldShape()).removeAllModelListener();
        }
        super.listChanged(evt);
    }

    /**
     * Get the CVOutlineManager for Col.
     */
    public CVSheet.CVOutlineManager makeColOutlineManager() {
        // Created once on first call and reused afterwards.
        if (colOutlineManager == null) {
            colOutlineManager = new OutlineManager(getColInfoMgr());
        }
        return colOutlineManager;
    }

    /**
     * Get the CVOutlineManager for Row.
     */
    public CVSheet.CVOutlineManager makeRowOutlineManager() {
        if (rowOutlineManager == null) {
            rowOutlineManager = new OutlineManager();
        }
        return rowOutlineManager;

    }

    /**
     * Removes the comments inside the given selection.
     *
     * @param sel
     *            the selection to clear the comments of
     */
    public void removeCommentsInSelectoin(CVSelection sel) {
        // Removes comments range by range over every reference of the selection.
        CVRange[] refs = sel.getRefs();
        CVCommentMgr commentMgr = getCommentMgr();
        for (int i = 0; i < refs.length; i++) {
            commentMgr.removeComment(refs[i], null, this);
        }
    }

    /**
     * Remove the special formulacell's reference set information From the sheet.
     *
     * @param cell
     *            the {@link FormulaCell} which is being removed
     */
    public final void removeFormulaRefInfo(FormulaCell cell) {
        // A cell without formula tokens has no references registered, so there is nothing to
        // remove.
        if (cell.getFormula() == null) return;
        getFormulaRefHandler().deleteFormulaRefInfo(cell);
    }

    /**
     * remove input-count rows from start-row
     *
     * @param start
     *            start row index
     * @param end
     *            end row index to remove
     */
    void removeRows(int start, int end) {
        // Treats each row block as 128 rows and clears, within every allocated block the span
        // touches, only the part of the span in that block. Example: rows 100..300 clear 100..127
        // of block 0, all of block 1 and 256..300 of block 2.
        int sRowBlockIndex = getRowBlockIndex(start);
        int eRowBlockIndex = getRowBlockIndex(end);
        sRowBlockIndex = Math.max(sRowBlockIndex, firstIndex);
        eRowBlockIndex = Math.min(eRowBlockIndex, getLastIndex());

        for (int l = sRowBlockIndex; l <= eRowBlockIndex; l++) {
            int rbStartRow = getRowBlockStart(l);
            int rbLastRow = rbStartRow + 128 - 1;
            int startRow = l == sRowBlockIndex ? Math.max(rbStartRow, start) : rbStartRow;
            int endRow = l == eRowBlockIndex ? Math.min(rbLastRow, end) : rbLastRow;
            RowBlock rb = (RowBlock) getRowBlock(l);
            if (rb != null) {
                rb.removeRows(startRow, endRow, rbStartRow);
            }
        }

        shrink(start, end);
    }

    /**
     * Set the formulas for the given array range and recalculation.
     *
     * @param aString
     *            contents
     * @param arrayRange
     *            the applied range
     * @param newFormat
     *            set as new format or not
     */
    public final void setArrayFormulaCells(String aString, CVRange arrayRange, boolean newFormat)
            throws FormulaException, CircularRefException {

        // The range is cloned so later changes to the caller's range do not move the array
        // formula.
        CVFormulaGenerator generator = ((Book) getBook()).getFormulaManager().getFormulaGenerator();
        byte[] formula = generator.generateArrayFormulas(aString, true);
        ArrayFormula aFml = new ArrayFormula(this, (CVRange) arrayRange.clone(),
                formula, (byte) 0);
        // The formula joins the manager before setArrayFormula fills the cells, then its
        // references are registered and its result generated.
        getArrayFormulaManager().add(aFml);

        short r = generator.getFormatIndex();

        aFml.setArrayFormula(book, getSheetIndex(), r);

        getFormulaRefHandler().addFormulaRefInfo(aFml);

        aFml.generateResult(book);
    }

    /**
     * Trun on/off the Bold mode according to the given and set it in the cell format.
     */
    public final void setBold(boolean turnOn) {
        // Applies through CVFormatSetter with only the bold flag pair enabled, then shrinks the
        // blocks over the selection's rows and fires "cellFormat"; the other font setters below
        // follow the same steps.
        CVFormatSetter formatSetter = new CVFormatSetter(this);

        formatSetter.setFont(false, (byte) 0, false, null,
                false, 0.0f, false, (byte) 0,
                true, turnOn, false, false, false, false, false, false, false);

        formatSetter.updateSelRange();

        CVSelection sel = getSelection();
        shrink(sel.getMinRow(this), sel.getMaxRow());
        fireEvent("cellFormat", null, null);
    }

    /**
     * Sets the given string as the contents at the given row and col through the given selection. In
     * the case of multiple selection, all selected ranges should the same contents.
     *
     * @param selection
     *            It should be just "CVSelection".
     * @param nRow
     *            the row index of Cell to set String
     * @param nCol
     *            the column index of Cell to set String
     * @param string
     *            the string to set
     * @param fontName
     *            the name of font which will be demanded to be set with the text
     */
    public final void setCellData(CVSelection selection, int nRow, int nCol, String string, String fontName) {
        // Null or empty text removes the cell.
        if (string != null && !string.equals("")) {
            int format = book.getFormatHandler()
                    .getBasicFormatIndex(getCellFormatParser(nRow, nCol).getFormat());
            // A leading apostrophe forces text: the format is cloned with the string prefix flag
            // and the rest is stored as text. Example: "'123" stores the text "123", and "'" alone
            // stores an empty string.
            if (string.length() >= 1 && string.charAt(0) == '\'') {
                CellFormat aFormat = (CellFormat) getCellFormat(nRow, nCol).clone();
                aFormat.setStrPrefix(true);
                short idx = (short) getBook().getCellFormatMgr().getIndexOf(aFormat);
                if (string.length() == 1) {
                    setCellData(nRow, nCol, getBook().getSSTIndex(""), idx);
                } else {
                    setCellData(nRow, nCol, getBook().getSSTIndex(string.substring(1)), idx);
                }
            } else if (CVFormatHandler.isTextType(format)) {
                setCellData(nRow, nCol, getBook().getSSTIndex(string),
                        getCellFormatIndex(nRow, nCol));
            } else {
                // Trimmed text equal to the logical true or false word, compared after
                // upper-casing in Locale.US, becomes a logical value.
                if (string.substring(0, string.length()).trim().toUpperCase(Locale.US)
                        .equals(LogicalValues.getTrue())) {
                    setCellData(nRow, nCol, true, getCellFormatIndex(nRow, nCol));
                    return;
                } else if (string.substring(0, string.length()).trim().toUpperCase(Locale.US)
                        .equals(LogicalValues.getFalse())) {
                    setCellData(nRow, nCol, false, getCellFormatIndex(nRow, nCol));
                    return;
                }
                try {
                    // Fraction formats try FractionParser first; its failure falls through to the
                    // number and date parsers.
                    if (CVFormatHandler.isNumberType(format)
                            && CVFormatHandler.isFractional(format)) {
                        setCellData(nRow, nCol, m_FractionParser.parse(string
                                .toCharArray()), getCellFormatIndex(nRow, nCol));
                        return;
                    }
                } catch (NumberFormatException nfe) {
                    // The fractional parsing is failed and then the Time/Date/Number parsing will
                    // be starting a moment later.
                }
                try {
                    setNumText(nRow, nCol, string);
                } catch (NumberFormatException nfe1) {
                    try {
                        // Date-time parsing fills m_record; when the cell's format is not a
                        // date-time format, the parsed format index is applied before the number
                        // is stored.
                        getBook().getDateTimeParser().parse(getBook().getFormatStrMgr(),
                                m_record, string, getBook().getOptions().is1904Date());

                        if (!CVFormatHandler.isDateTimeType(format)) {
                            ((Book) getBook()).updateCellFormatStr(selection
                                    .getSheetIndex(getBook()), nRow, nCol, m_record.index);
                        }
                        setCellData(nRow, nCol, m_record.number,
                                getCellFormatIndex(nRow, nCol));
                    } catch (Exception e) {
                        // Anything no parser accepts is stored as text.
                        setTextData(nRow, nCol, string, fontName);
                    }
                }
            }
        } else {
            super.setCellData(nRow, nCol, (ICell) null);
        }
    }

    /**
     * Sets the given string as the contents at the given row and col through the given selection. In
     * the case of multiple selection, all selected ranges should the same contents.
     *
     * @param selection
     *            It should be just "CVSelection".
     * @param string
     *            the string to set
     * @param nRow
     *            the row index of Cell to set String
     * @param nCol
     *            the column index of Cell to set String
     * @param fontName
     *            the name of font which will be demanded to be set with the text
     */
    protected void setCellData(CVSelection selection, String string, int nRow, int nCol, String fontName) {
        // If the string has the only spaces, make empty string.

        if (string.trim().equals("")) {
            // An empty string removes the cell's content when it has any, while text made only of
            // spaces is stored as text.
            if (string.length() == 0) {
                if (!getCell(nRow, nCol).isEmptyCell()) {
                    set(nRow, ((Row) get(nRow)).clear(this, 1, getCellFormatIndex(),
                            new IndexRange(nCol, nCol)));
                }
            } else {
                setCellData(nRow, nCol, getBook().getSSTIndex(string), getCellFormatIndex(nRow, nCol));
            }
        } else {
            int format = book.getFormatHandler()
                    .getBasicFormatIndex(getCellFormatParser(nRow, nCol).getFormat());
            // With a leading apostrophe the prefixed format, with wrapping added for line breaks,
            // is set first; the text is then stored with the active cell's format index, which is
            // that prefixed format when the target is the active cell.
            if (string.length() >= 1 && string.charAt(0) == '\'') {
                CellFormat aFormat = (CellFormat) getCellFormat(nRow, nCol).clone();
                aFormat.setStrPrefix(true);

                // Text with line breaks gets wrapped.
                if (string.indexOf('\n') != -1 && !aFormat.iswrap()) aFormat.setWrap(true);

                setCellData(nRow, nCol, (short) getBook().getCellFormatMgr().getIndexOf(
                        aFormat));

                if (string.length() == 1)
                    setCellData(nRow, nCol, getBook().getSSTIndex(""),
                            getCellFormatIndex(selection.getActiveRow(), selection.getActiveCol()));
                else
                    setCellData(nRow, nCol, getBook().getSSTIndex(string.substring(1)),
                            getCellFormatIndex(selection.getActiveRow(), selection.getActiveCol()));
                TextFormatSetter setter = getTextFormatSetter();
                if (setter != null) setter.setMultipleFormat();

                // The parse of FormulaText
            } else if (string.length() > 1 && string.charAt(0) == '=') {
                setCellDataWithoutRecalc(selection, nRow, nCol, string, false, fontName);
            } else if (CVFormatHandler.isTextType(format)) {
                setTextData(nRow, nCol, string, fontName);
            } else {
                if (string.substring(0, string.length()).trim().toUpperCase(Locale.US).equals(
                        LogicalValues.getTrue())) {
                    setCellData(nRow, nCol, true, getCellFormatIndex(selection.getActiveRow(),
                            selection.getActiveCol()));
                    return;
                } else if (string.substring(0, string.length()).trim().toUpperCase(Locale.US)
                        .equals(LogicalValues.getFalse())) {
                    setCellData(nRow, nCol, false, getCellFormatIndex(selection.getActiveRow(),
                            selection.getActiveCol()));
                    return;
                }

                try {
                    // Number formats try FractionParser first; in a percent format the result is
                    // scaled. Example: a parse giving 50 stores 0.5.
                    if (CVFormatHandler.isNumberType(format)) {
                        double frac = m_FractionParser.parse(string.toCharArray());
                        if (CVFormatHandler.isPercent(format)) {
                            frac *= 0.01;
                        }
                        setCellData(nRow, nCol, frac, getCellFormatIndex(selection.getActiveRow(),
                                selection.getActiveCol()));
                        return;
                    }
                } catch (NumberFormatException nfe) {
                    // The fractional parsing is failed and then the Time/Date/Number parsing will
                    // be starting a moment later.
                }
                // parse number
                try {
                    // setNumText throws NumberFormatException for non-numbers, which moves on to
                    // the date-time parser.
                    setNumText(nRow, nCol, string);
                } catch (NumberFormatException nfe) {
                    // parse date-time
                    try {
                        getBook().getDateTimeParser().parse(getBook().getFormatStrMgr(),
                                m_record, string, getBook().getOptions().is1904Date());
                        setCellData(nRow, nCol, m_record.number, getCellFormatIndex(
                                selection.getActiveRow(), selection.getActiveCol()));

                        if (!CVFormatHandler.isDateTimeType(format)) {
                            ((Book) getBook())
                                    .updateCellFormatStr(selection.getSheetIndex(getBook()), nRow,
                                            nCol, m_record.index);
                        }
                    } catch (NumberFormatException nfe2) {
                        // Last numeric attempt is the format handler's fractional parser, which
                        // sets a fraction format unless one is already applied; any exception here
                        // ends in text.
                        try {
                            // parse fraction
                            getBook().getFormatHandler().parseFractionalString(getBook().getFormatStrMgr(),
                                    string, m_record);

                            setCellData(nRow, nCol, m_record.number, getCellFormatIndex(
                                    selection.getActiveRow(), selection.getActiveCol()));

                            if (!CVFormatHandler.isFractional(format)) {
                                ((Book) getBook()).updateCellFormatStr(selection.getSheetIndex(
                                        getBook()), nRow, nCol, m_record.index);
                            }
                        } catch (Exception e3) {
                            // parse text
                            setTextData(nRow, nCol, string, fontName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the given string as the contents at the given row and col through the given selection.
     * In the case of multiple selection, all selected ranges should the same contents. If parameter
     * "multiple" is true, all selected ranges should be filled with "string" regardless of what kind of
     * content should be.
     */
    public void setCellData(CVSelection sel, String string, boolean multiple, boolean isFormula,
                            String fontName) {
        // The active cell is written first because setMultipleCellData copies that stored cell
        // into the rest of the selection.
        setCellData(sel, string, sel.getActiveRow(), sel.getActiveCol(), fontName);
        if (multiple) {
            setMultipleCellData(sel, string, sel.getActiveRow(), sel.getActiveCol(), fontName);
        }
    }

    /**
     * Sets the given string as the contents at the given row and col through the given selection. In
     * the case of multiple selection, all selected ranges should the same contents.
     */
    public final void setCellDataThrowable(CVSelection selection, String formula,
                                           boolean hasArrayFormula, boolean hasCopyFormula, boolean multipleCelldataMode, String fontName)
            throws FormulaException, CircularRefException {

        int row = selection.getActiveRow();
        int col = selection.getActiveCol();
        FormulaRefHandler handler = ((Book) getBook()).getFormulaRefHandler();
        AbstractFormulaManager arrayFormulaManager = getArrayFormulaManager();
        // Guards array formulas at the active cell: an array that only partly overlaps the
        // selection raises a FormulaException, except in multiple-cell mode where the selection's
        // last range is widened to the whole array.
        AbstractFormula fml = arrayFormulaManager.getAbstractFormula(row, col);
        if (fml != null) {
            CVRange selRng = selection.getCurRef();
            if (!selRng.equals(fml.getRange()) && !selRng.contains(fml.getRange())) {
                if (fml.getRange().contains(selRng)) {
                    if (!multipleCelldataMode) {
                        throw new FormulaException(
                                Localizer.getMessage("ID_MSG_CANNOT_MODIFY_PART_OF_ARRAY"), -1, -1, null);
                    }
                    selection.setRef(selection.getRefCount() - 1, fml.getRange());
                } else {
                    throw new FormulaException(
                            Localizer.getMessage("ID_MSG_CANNOT_MODIFY_PART_OF_ARRAY"), -1, -1, null);
                }
            } else {
                // A selection covering the whole array is allowed in multiple-cell or copy mode,
                // or for a single-cell array; copy mode drops that array formula.
                if (multipleCelldataMode || hasCopyFormula ||
                        fml.getRange().isSingleCell()) {
                    if (hasCopyFormula) {
                        int index = arrayFormulaManager.getAbstractFormulaIndex(row, col);
                        arrayFormulaManager.remove(index);
                    }
                } else {
                    throw new FormulaException(
                            Localizer.getMessage("ID_MSG_CANNOT_MODIFY_PART_OF_ARRAY"), -1, -1, null);
                }
            }
        }

        String aString = returnStringIfFormula(formula);

        // Not a formula: references are unregistered and the text stored, with hasCopyFormula
        // passed as the multiple flag so copy mode fills the whole selection.
        if (aString == null) {// If the contents is not calculation, just
            // insert into the Cell.
            handler.deleteFormulaRefInfo(selection);
            setCellData(selection, formula, hasCopyFormula, multipleCelldataMode, fontName);
        } else {
            aString = updateIllegalNameBySheetName(aString);
            // Multiple-cell mode enters an array formula over the current range; every
            // intersecting array must lie inside it. Example: selection A1:B2 with an array on
            // B2:C3 finds one intersecting and none contained, so it throws.
            if (multipleCelldataMode) {
                CVRange arrayRange = selection.getCurRef();
                CVRange selRange = selection.getCurRef();
                AbstractFormulaManager selectedMgr = arrayFormulaManager
                        .getIntersectedFormulaManager(selRange);
                int interSectedCount = selectedMgr.size();
                AbstractFormulaManager containedMgr = selectedMgr
                        .getContainedFormulaManager(selRange);
                if (interSectedCount != containedMgr.size()) {
                    throw new FormulaException(
                            Localizer.getMessage("ID_MSG_CANNOT_MODIFY_PART_OF_ARRAY"), -1, -1, null);
                }
                clearContents(selection);
                arrayFormulaManager.remove(containedMgr);
                setArrayFormulaCells(aString, arrayRange, hasArrayFormula);
            } else if (hasCopyFormula) {
                CVRange copyRange = selection.getCurRef();
                CVFormulaGenerator generator = ((Book) getBook()).getFormulaManager()
                        .getFormulaGenerator();
                byte[] formula2 = generator.generateCellFormulas(aString, true);
                byte[] cellTokens;
                short newFormat = generator.getFormatIndex();
                for (int i = copyRange.getRow2(); i >= copyRange.getRow1(); i--) {
                    for (int j = copyRange.getCol2(); j >= copyRange.getCol1(); j--) {
                        if (i == copyRange.getRow1() && j == copyRange.getCol1()) {
                            cellTokens = formula2;
                        } else {
                            cellTokens = new byte[formula2.length];
                            System.arraycopy(formula2, 0, cellTokens, 0, cellTokens.length);
                        }
                        CVFormulaModifier.copyRef(getBook(), cellTokens, i, j, j - col, i - row, false);
                        setCellData(i, j, cellTokens, null, (byte) 0,
                                ((Book) book).getUpdatedCellFormatIndexOfFormulaCell(
                                        getSheetIndex(), i, j, newFormat));
                    }
                }
                getFormulaRefHandler().addFormulaCellMassive(this, copyRange);
            } else {
                parseFormula(row, col, aString, hasArrayFormula);
            }
        }
        // Both events fire after any of the branches above completes without throwing.
        fireEvent("cellContent", null, selection);
        fireEvent("cellData", null, null);
    }

    public final void setCellDataWithoutRecalc(CVSelection selection, int nRow, int nCol,
                                               String string, boolean isFormula, String fontName) {
        String aString;
        try {
            // If the formula check throws, the text is handled by the plain value setter.
            aString = returnStringIfFormula(string);
        } catch (Exception e) {
            setCellData(selection, nRow, nCol, string, fontName);
            return;
        }

        if (aString != null) {
            // A formula that fails to parse is not reported; the text falls through to the public
            // value setter, which has no '=' branch, so control does not loop back here.
            try {
                parseFormula(nRow, nCol, aString, isFormula);
                return;
            } catch (Exception e) {
            }
        } else {
            aString = string;
        }
        setCellData(selection, nRow, nCol, aString, fontName);
    }

    /**
     * Sets the fill color for the current selection.
     */
    public final void setFillColor(byte color) {
        // Color 57 is passed with the fifth pattern flag set, any other color with it cleared; the
        // rest matches setBold.
        CVFormatSetter formatSetter = new CVFormatSetter(this);
        /* Set background color */
        if (color == 57) {
            formatSetter.setPattern(true, color, false, (byte) 0, true,
                    (byte) 0);
        } else {
            formatSetter.setPattern(true, color, false, (byte) 0, false,
                    (byte) 0);
        }

        formatSetter.updateSelRange();

        CVSelection sel = getSelection();
        shrink(sel.getMinRow(this), sel.getMaxRow());
        fireEvent("cellFormat", null, null);
    }

    /**
     * Sets the font color for the current selection.
     */
    public final void setFontColor(byte color) {
        CVFormatSetter formatSetter = new CVFormatSetter(this);
        formatSetter.setFont(true, color, false, null, false, 0.0f,
                false, (byte) 0, false, false, false, false, false, false, false, false, false);

        formatSetter.updateSelRange();

        CVSelection sel = getSelection();
        shrink(sel.getMinRow(this), sel.getMaxRow());

        fireEvent("cellFormat", null, null);
    }

    /**
     * Set the size of the current selected fontface.
     *
     * @param fontSize font size
     */
    public final void setFontSize(short fontSize) {
        CVFormatSetter formatSetter = new CVFormatSetter(this);
        formatSetter.setFont(false, (byte) 0, false, null, true, fontSize,
                false, (byte) 0, false, false, false, false, false, false, false, false, false);

        formatSetter.updateSelRange();

        CVSelection sel = getSelection();
        shrink(sel.getMinRow(this), sel.getMaxRow());
        fireEvent("cellFormat", null, null);
    }

    /**
     * Set the horizontal Align.
     *
     * @param halign
     *            horizontal align
     */
    public final void setHAlign(int halign) {
        // The selection's current rotation is read first and passed back with its flag set, so
        // changing the horizontal alignment keeps the rotation.
        CVFormatGetter formatGetter = new CVFormatGetter(getBook());
        formatGetter.readSelectionRange(getSelection());

        CVFormatSetter formatSetter = new CVFormatSetter(this);
        formatSetter.setAlignment(true, halign, true, (byte) 0, false,
                0, false, false, false, false, false, false, true, (short) formatGetter.getRotate());

        formatSetter.updateSelRange();

        CVSelection sel = getSelection();
        shrink(sel.getMinRow(this), sel.getMaxRow());

        fireEvent("cellFormat", null, null);
    }

    /**
     * Trun on/off the Italic mode according to the given and set it in the cell format.
     */
    public final void setItalic(boolean turnOn) {
        CVFormatSetter formatSetter = new CVFormatSetter(this);

        formatSetter.setFont(false, (byte) 0, false, null,
                false, 0.0f, false, (byte) 0,
                false, false, true, turnOn, false, false, false, false, false);

        formatSetter.updateSelRange();

        CVSelection sel = getSelection();
        shrink(sel.getMinRow(this), sel.getMaxRow());
        fireEvent("cellFormat", null, null);
    }

    /**
     * Sets the number as the cell contents. All the formats of number - n, $n, %n, n% in details.
     *
     * @param nRow
     *            the row index of Cell to set
     * @param nCol
     *            the col index of Cell to set
     * @param numString
     *            the number string for set.
     */
    public void setNumText(int nRow, int nCol, String numString) {
        // The shared NumberParser throws NumberFormatException for text it cannot read, which
        // callers catch; its result and kind are read right after parsing.
        getNumParser().parse(getBook().getFormatStrMgr(), numString.toCharArray());
        double number = getNumParser().getNumber();
        CellFormat cellFormat = getCellFormat(nRow, nCol);
        Format tempFmt = ((Format) getBook().getFormatStrMgr().get(cellFormat.getFormat()));
        boolean isPercent = book.getFormatHandler().isPercent(tempFmt.getFormat());
        short kind = getNumParser().getFormat();
        // Kinds 9 and 10 are named scientific here: they reapply their format except in percent
        // cells and are never scaled by 0.01.
        boolean isScientificKind = (kind == 9)
                || (kind == 10);
        boolean isReapplyFormat = kind != 0
                && (isScientificKind ? !isPercent : true);

        if (isReapplyFormat) {
            ((Book) getBook()).updateCellFormatStr(getSheetIndex(), nRow, nCol, kind);
        }

        // Percent cells store the parsed value divided by 100. Example: a parse of 25 with a
        // non-scientific kind stores 0.25.
        if (isPercent && isScientificKind == false) {
            number *= 0.01;
        }

        setCellData(nRow, nCol, number, getCellFormatIndex(nRow, nCol));
    }

    /**
     * Set the row height.
     *
     * @param rowHeightInPoint
     *            rowheight in point
     */
    public final void setRowHeightInPoints(double rowHeightInPoint) {
        // Points are converted to twips at 20 per point, so 15 points gives 300, and the height is
        // marked as manually set.
        short heightInTwip = (short) CVUnitConverter.pointToTwip(rowHeightInPoint);
        setRowHeight(getSelection(), heightInTwip, true);
    }

    /**
     * Turn on/off the SubScript mode according to the given and set it in the cell format.
     */
    public final void setSubScript(boolean turnOn) {
        CVFormatSetter formatSetter = new CVFormatSetter(this);
        // Same flag set as setSuperScript except that turnOn goes in the last position.
        formatSetter.setFont(false, (byte) 0, false, null, false,
                0.0f, true, (byte) 0, false, false, false, false,
                false, false, true, false, turnOn);
        formatSetter.updateSelRange();

        CVSelection sel = getSelection();
        shrink(sel.getMinRow(this), sel.getMaxRow());
        fireEvent("cellFormat", null, null);
    }

    /**
     * Turn on/off the SuperScript mode according to the given and set it in the cell format.
     */
    public final void setSuperScript(boolean turnOn) {
        CVFormatSetter formatSetter = new CVFormatSetter(this);
        formatSetter.setFont(false, (byte) 0, false, null, false,
                0.0f, true, (byte) 0, false, false, false, false,
                false, false, true, turnOn, false);
        formatSetter.updateSelRange();

        CVSelection sel = getSelection();
        shrink(sel.getMinRow(this), sel.getMaxRow());
        fireEvent("cellFormat", null, null);
    }

    /**
     * Sets the string as the cell contents.
     */
    public final void setTextData(int nRow, int nCol, String string, String fontName) {
        // Text starting with '#' that CVErr.getErr recognizes becomes an error value instead of
        // text.
        if (string.charAt(0) == '#') {
            CVErr err = CVErr.getErr(string);
            if (err != null) {
                setCellData(nRow, nCol, err.getErrorValue(), getCellFormatIndex(nRow, nCol));
                return;
            }
        }

        setCellData(nRow, nCol, getBook().getSSTIndex(string), getCellFormatIndex(nRow, nCol));
        TextFormatSetter setter = getTextFormatSetter();
        if (setter != null) {
            setter.setMultipleFormat();
        }

        // Text with a line break gets wrapping, through a cloned format so the instance returned
        // by getCellFormat is not modified.
        if (string.indexOf('\n') != -1) {
            CellFormat cellFormat = getCellFormat(nRow, nCol);
            if (!cellFormat.iswrap()) {
                cellFormat = (CellFormat) cellFormat.clone();
                cellFormat.setWrap(true);
                setCellData(nRow, nCol, (short) getBook().getCellFormatMgr().getIndexOf(
                        cellFormat));
            }
        }

        updateCellFontName(nRow, nCol, fontName);
    }

    /**
     * Set the vertical align.
     *
     * @param valign
     *            vertical align
     */
    public final void setVAlign(int valign) {
        // Reads the rotation first and passes it back, like setHAlign, so only the vertical
        // alignment changes.
        CVFormatGetter formatGetter = new CVFormatGetter(getBook());
        formatGetter.readSelectionRange(getSelection());

        CVFormatSetter formatSetter = new CVFormatSetter(this);
        formatSetter.setAlignment(false, 0, false,
                (byte) 0, true, valign, false, false, false, false, false,
                false, true, (short) formatGetter.getRotate());

        formatSetter.updateSelRange();

        CVSelection sel = getSelection();
        shrink(sel.getMinRow(this), sel.getMaxRow());
        fireEvent("cellFormat", null, null);
    }

    protected void shapeSelectionChanged(IShape shape) {
        // Selecting a hidden shape shows it and marks it with KEY_TEMP_VISIBLE; deselecting hides
        // again only shapes carrying that mark.
        if (shape.isSelected()) {
            if (shape.isHidden()) {
                shape.setHidden(false);
                shape.put(CVComment.KEY_TEMP_VISIBLE, Boolean.TRUE);
            }
        } else {
            Boolean visible = (Boolean) shape.get(CVComment.KEY_TEMP_VISIBLE);
            if (visible != null && visible.booleanValue()) {
                shape.remove(CVComment.KEY_TEMP_VISIBLE);
                shape.setHidden(true);
            }
        }
    }

    /**
     * Shrinks every row block and drops the ones left with default content only.
     */
    public final void shrink() {
        // Shrinks every block, releases blocks left at default and packs the array; with no blocks
        // it does nothing.
        if (getLastIndex() != -1) {
            for (int i = 0; i < rowBlocks.length; ++i) {
                if (rowBlocks[i] != null) {
                    ((RowBlock) rowBlocks[i]).shrink();
                    if (rowBlocks[i].isDefault()) {
                        rowBlocks[i] = null;
                    }
                }
            }
            pack();
        }
    }

    public void shrink(int sRow, int eRow) {
        short lastIndex = getLastIndex();
        if (lastIndex == -1) return;

        // Block indices are clamped to the allocated span. Example with 128-row blocks and blocks
        // 2..5: rows 0..1000 shrink blocks 2..5 only.
        short sIndex = getRowBlockIndex(sRow);
        sIndex = (short) Math.min(sIndex, lastIndex);
        short eIndex = getRowBlockIndex(eRow);
        eIndex = (short) Math.min(eIndex, lastIndex);

        sIndex = (short) Math.max(sIndex, firstIndex);
        for (int i = sIndex; i <= eIndex; i++) {
            if (rowBlocks[i - firstIndex] != null) {
                ((RowBlock) rowBlocks[i - firstIndex]).shrink();
                if (rowBlocks[i - firstIndex].isDefault()) {
                    rowBlocks[i - firstIndex] = null;
                }
            }
        }
        pack();
    }

    /**
     * Shrink Range if there are CVRegion.
     */
    public final void shrink(CVRegion region) {
        // A null region does nothing; otherwise the row span of each reference is shrunk.
        if (region != null) {
            for (int i = 0; i < region.getRefCount(); ++i) {
                shrink(region.getRef(i).getRow1(), region.getRef(i).getRow2());
            }
        }
    }

    /**
     * @param col1
     *            a column to be sorted.
     * @param dir1
     *            true is ascending, false is descending.
     * @param col2
     *            a column to be sorted.
     * @param dir2
     *            true is ascending, false is descending.
     * @param col3
     *            a column to be sorted.
     * @param dir3
     *            true is ascending, false is descending.
     * @param formatSensitive
     *            When comparing values, same value with same different formats are treated specially.
     * @param hasHeader
     *            When sorting, header rows are fixed
     * @param toFix
     *            Is there any cell to fix
     * @param sortRng
     *            range to make sorted
     */
    public final void sort(int col1, boolean dir1, int col2, boolean dir2, int col3, boolean dir3,
                           boolean formatSensitive, boolean hasHeader, String[] toFix, CVRange sortRng) throws NonSortableException,
            CircularRefException {
        // Sort keys are added in order col1, col2, col3; a column of -1 skips that key.
        Sorter sorter = new Sorter(this, toFix, formatSensitive, hasHeader);
        if (col1 != -1) sorter.addRule(new Sorter.SortingRule(col1, dir1));
        if (col2 != -1) sorter.addRule(new Sorter.SortingRule(col2, dir2));
        if (col3 != -1) sorter.addRule(new Sorter.SortingRule(col3, dir3));
        sorter.sort(sortRng);
        // Listeners get a selection on this sheet covering the sorted range.
        fireEvent("cellContent", null, new CVSelection(CVDocUtility.getXti(this), sortRng));
    }

    /**
     * After moving range (ex.shift mode and drag&drop mode), some merged cells can be unnecessary. The
     * "singular style" merged cell should be unmerged.
     */
    public final void unMergeContainOnlyOneCell(CVRange rng) {
        // Merged ranges reduced to one cell are removed and their alignment reset with the same
        // flag set used after other unmerges; the check runs on rng, then on two copies moved by
        // moveBy(0, -1) and moveBy(-1, 0).
        CVRange[] mgRanges1 = getMergedCells().getIntersectedRangesEx(rng);
        if (mgRanges1 != null) {
            for (int i = 0; i < mgRanges1.length; i++) {
                if (mgRanges1[i].getRow1() == mgRanges1[i].getRow2()
                        && mgRanges1[i].getCol1() == mgRanges1[i].getCol2()) {
                    getMergedCells().removeMerge(mgRanges1[i]);

                    CVFormatSetter formatSetter = new CVFormatSetter(this);
                    formatSetter.setAlignment(false, 0,
                            false, (byte) 0, false, 0, true, false, false,
                            false, false, false, false, (short) 0);
                    formatSetter.updateRange(mgRanges1[i]);
                }
            }
        }

        CVRange islandRng = (CVRange) rng.clone();
        islandRng.moveBy(0, -1);

        CVRange[] mgRanges2 = getMergedCells().getIntersectedRangesEx(islandRng);
        if (mgRanges2 != null) {
            for (int i = 0; i < mgRanges2.length; i++) {
                if (mgRanges2[i].getRow1() == mgRanges2[i].getRow2()
                        && mgRanges2[i].getCol1() == mgRanges2[i].getCol2()) {
                    getMergedCells().removeMerge(mgRanges2[i]);

                    CVFormatSetter formatSetter = new CVFormatSetter(this);
                    formatSetter.setAlignment(false, 0,
                            false, (byte) 0, false, 0, true, false, false,
                            false, false, false, false, (short) 0);
                    formatSetter.updateRange(mgRanges2[i]);
                }
            }
        }

        islandRng = (CVRange) rng.clone();
        islandRng.moveBy(-1, 0);

        CVRange[] mgRanges3 = getMergedCells().getIntersectedRangesEx(islandRng);
        if (mgRanges3 != null) {
            for (int i = 0; i < mgRanges3.length; i++) {
                if (mgRanges3[i].getRow1() == mgRanges3[i].getRow2()
                        && mgRanges3[i].getCol1() == mgRanges3[i].getCol2()) {
                    getMergedCells().removeMerge(mgRanges3[i]);

                    CVFormatSetter formatSetter = new CVFormatSetter(this);
                    formatSetter.setAlignment(false, 0,
                            false, (byte) 0, false, 0, true, false, false,
                            false, false, false, false, (short) 0);
                    formatSetter.updateRange(mgRanges3[i]);
                }
            }
        }
    }

    /**
     * Moves the merged ranges inside the shifted area and unmerges the other ones.
     */
    protected final void updateMergeInfoForInsDel(CVFormatSetter formatSetter, CVRange sp,
                                                  CVRange[] mgRanges, int rw, int col) {
        // The alignment change is set up once and applied to each merged range that gets removed.
        formatSetter.setAlignment(false, 0, false,
                (byte) 0, false, 0, true, false, false, false, false,
                false, false, (short) 0);

        if (mgRanges != null) {
            // Ranges inside sp are moved in place by rw rows and col columns; the rest are
            // unmerged. Example: sp on rows 5 and below in columns 2..3 with rw 2 turns a merge on
            // rows 8..9 there into 10..11, while a merge spanning columns 1..3 is unmerged.
            for (int i = mgRanges.length - 1; i > -1; i--) {
                if (sp.contains(mgRanges[i])) {
                    mgRanges[i].set(mgRanges[i].getRow1() + rw,
                            mgRanges[i].getCol1() + col,
                            mgRanges[i].getRow2() + rw,
                            mgRanges[i].getCol2() + col);
                } else {
                    getMergedCells().removeMerge(mgRanges[i]);
                    formatSetter.updateRange(mgRanges[i]);
                }
            }
        }
    }

    static public class ReplacedResult {
    }

    /**
     * Outline manager for the rows or the columns of this sheet.
     */
    public class OutlineManager extends CVOutlineManager {
        OutlineManager() {
            super();
        }

        OutlineManager(CVColInfoMgr colInfoMgr) {
            super(Sheet.this.getColInfoMgr());
        }

        /**
         * Deletes the given rows or columns from the outline groups.
         */
        public CVOutline[] delete(int sGrp, int eGrp) {
            // refs[0] holds a copy of the outline intersecting the deleted span before any change;
            // refs[1] collects copies of the groups the deletion touched.
            CVGroup tmpGrp = new CVGroup(sGrp, eGrp, (byte) 0);
            CVOutline[] refs = new CVOutline[2];
            refs[0] = getIntersectedOutline(tmpGrp, true).cloned();
            int num = eGrp - sGrp + 1;
            List afterGroups = new LinkedList();

            for (int level = 1; level <= outline.getMaxLevel(); level++) {
                List groups = outline.get(level);
                CVGroup preGrp = null;
                // For each level, groups ending just before the span are saved, earlier groups are
                // left alone, later groups shift left by num or join the previous group, and
                // groups inside the span are dropped. Example with 5..6 deleted: 3..10 becomes
                // 3..8, 12..15 becomes 10..13, 2..5 becomes 2..4 and 6..9 becomes 5..7.
                for (int idx = 0; idx < groups.size(); idx++) {
                    CVGroup grp = (CVGroup) groups.get(idx);
                    if (grp.getLast() + 1 == sGrp) {
                        afterGroups.add(grp.cloned());
                    } else if (grp.getLast() < sGrp) {
                        grp = preGrp;
                    } else if (grp.getFirst() > eGrp) {
                        if (preGrp != null && preGrp.getLast() + num == eGrp) {
                            int last = preGrp.getLast();
                            preGrp.setLast(last + grp.size());
                            groups.remove(idx--);
                            grp = preGrp;
                        } else {
                            grp.setFirst(grp.getFirst() - num);
                            grp.setLast(grp.getLast() - num);
                            grp = null;
                        }
                    } else if (tmpGrp.isEqual(grp) || tmpGrp.isContain(grp)) {
                        afterGroups.add(grp.cloned());
                        groups.remove(idx--);
                        grp = preGrp;
                    } else if (grp.isContain(tmpGrp)) {
                        afterGroups.add(grp.cloned());
                        grp.setLast(grp.getLast() - num);
                    } else if (grp.getFirst() > sGrp) { // contain eGrp
                        if (preGrp != null && preGrp.getLast() + num == eGrp) {
                            preGrp.setLast(grp.getLast() - eGrp + preGrp.getLast());
                            groups.remove(idx--);
                            grp = preGrp;
                        } else {
                            afterGroups.add(grp.cloned());
                            grp.setFirst(eGrp + 1);
                            grp.setFirst(grp.getFirst() - num);
                            grp.setLast(grp.getLast() - num);
                        }
                    } else { // contain sRow && !contain eRow
                        afterGroups.add(grp.cloned());
                        grp.setLast(sGrp - 1);
                    }
                    preGrp = grp;
                }
            }
            // The maximum level is lowered where levels were left without groups.
            for (int i = outline.getMaxLevel(); i > 0; i--) {
                if (outline.get(i).size() == 0) outline.setMaxLevel((byte) (i - 1));
            }

            CVOutline outline1 = new CVOutline();
            for (int i = 0; i < afterGroups.size(); i++) {
                outline1.add((CVGroup) afterGroups.get(i));
            }

            refs[1] = outline1;
            return refs;
        }

        /**
         * Shifts the outline groups for the inserted rows or columns.
         */
        public void insert(int sGrp, int eGrp) {
            // Groups ending at or after sGrp move right by num when they start at or after it or
            // don't meet the span; groups straddling sGrp only grow at the end. Example with 5..6
            // inserted: 3..8 becomes 3..10, 5..8 becomes 7..10 and 10..12 becomes 12..14.
            CVGroup tmpGrp = new CVGroup(sGrp, eGrp, (byte) 0);
            int num = eGrp - sGrp + 1;

            for (int level = 1; level <= outline.getMaxLevel(); level++) {
                List groups = outline.get(level);
                for (int idx = 0; idx < groups.size(); idx++) {
                    CVGroup grp = (CVGroup) groups.get(idx);
                    if (grp.getLast() >= sGrp) {
                        if (!grp.isIntersect(tmpGrp) || grp.getFirst() >= sGrp) {
                            grp.setFirst(grp.getFirst() + num);
                            grp.setLast(grp.getLast() + num);
                        } else {
                            grp.setLast(grp.getLast() + num);
                        }
                    }
                }
            }
        }

        public void remove(CVOutline er) {
            outline.remove(er);
        }

        public void resetCol(int firstCol, int lastCol) {
            // Group indices here are one above column indices. An intersecting outline widens the
            // span to its bounds and is removed before the outline is rebuilt and "outlineChanged"
            // fired.
            CVGroup tmpGrp = new CVGroup(firstCol + 1, lastCol + 1);
            CVOutline er = getIntersectedOutline(tmpGrp, false);
            if (er != null) {
                IndexRange oldBound = er.getMaxBounds();
                firstCol = Math.min(firstCol, oldBound.getFirstIndex() - 1);
                lastCol = Math.max(lastCol, oldBound.getLastIndex() - 1);
                remove(er);
            }
            init(Sheet.this.getColInfoMgr(), firstCol, lastCol);
            Sheet.this.fireEvent("outlineChanged", null, null);
        }

        public void resetRow(int firstRow, int lastRow) {
            // Like resetCol, but an intersecting outline is only merged in and removed when it has
            // at least one level.
            CVGroup tmpGrp = new CVGroup(firstRow + 1, lastRow + 1);
            CVOutline er = getIntersectedOutline(tmpGrp, false);
            if (er != null && er.getMaxLevel() > 0) {
                IndexRange oldBound = er.getMaxBounds();
                firstRow = Math.min(firstRow, oldBound.getFirstIndex() - 1);
                lastRow = Math.max(lastRow, oldBound.getLastIndex() - 1);
                remove(er);
            }
            init(Sheet.this, firstRow, lastRow);
            Sheet.this.fireEvent("outlineChanged", null, null);
        }
    }

    /**
     * Key for a pair of format indices.
     */
    private class FormatPair {
        /**
         * Key for the format-merge caches: the hash of the text "ref,next", so (5, 12) hashes
         * "5,12"; two pairs are equal when their hashes match.
         */
        private int hash;

        FormatPair(short refFormat, short nextFormat) {
            Object obj = refFormat + "," + nextFormat;
            hash = obj.hashCode();
        }

        public boolean equals(Object obj) {
            return obj instanceof FormatPair ? ((FormatPair) obj).hash == hash : false;
        }

        public int hashCode() {
            return hash;
        }
    }

    class AutoSumBounds {
    }

    class VerticalAutoSumBounds extends AutoSumBounds {
    }

    class HorizontalAutoSumBounds extends AutoSumBounds {
    }
}
