/*
 * Keeps a workbook's sheet array and the work around it. Sheets are inserted, deleted, moved,
 * hidden and unhidden by rebuilding the array with System.arraycopy, and the formula reference
 * handler is told about each change. newBook has to run before any of the formula-updating paths,
 * because it creates the FormulaRefHandler that deleteSheet, moveSheet and insertSheet(int,
 * boolean) call. Default names for new sheets come from a counter that skips names already taken.
 * The remaining methods change the number format of a single cell by building a CellFormat and
 * asking the book's cell format manager for its index.
 */
package com.tf.calc.doc;

import com.tf.base.Debug;
import com.tf.calc.doc.exception.CircularRefException;
import com.tf.calc.doc.formula.FormulaManager;
import com.tf.calc.doc.formula.calculation.FormulaRefHandler;
import com.tf.calc.doc.func.FunctionTable;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVDocUtility;
import com.tf.cvcalc.doc.CVSheet;

public class Book extends CVBook {

    /**
     * Localized object names, looked up once when the class loads; the first two are static but
     * not final, so they can be reassigned.
     */
    public static String BOOK_OBJ_NAME_IN_MAC = Localizer
            .getMessage("ID_OBJECT_BOOK_NAME_IN_MAC");
    public static String BOOK_OBJ_NAME = Localizer
            .getMessage("ID_OBJECT_BOOK_NAME");
    public static final String CHART_OBJ_NAME = Localizer
            .getMessage("ID_OBJECT_CHART_NAME");

    /**
     * Created in newBook and null until then, so every caller of getFormulaRefHandler depends on
     * newBook having run.
     */
    private FormulaRefHandler m_FormulaRefHandler;

    /**
     * number appended to the default name of the next sheet to be inserted
     */
    private int m_nIndexSheetToBeInserted;

    /**
     * Set to 1 by newBook; in this class only its setter touches it.
     */
    private int m_nIndexChartSheetToBeInserted;

    /**
     * One sort model per book, created with the book and handed out by getSortModel.
     */
    private SortModel m_SortDlgModel = new SortModel();

    /** generate a new name of sheet to be inserted. */
    private final String generateNewSheetNameToBeInserted() {
        // Post-increment: the current counter value is used, and the counter moves on even when
        // that name turns out to be taken. Example: with the counter at 4 and a sheet named
        // prefix+4 already present, prefix+5 is returned and the counter is left at 6.
        String sNewSheetNameToBeInserted = CVSheet.SHEET_OBJ_NAME
                + (m_nIndexSheetToBeInserted++);

        // existsSheetName compares case-insensitively, so a name that differs only in case also
        // counts as taken.
        while (existsSheetName(sNewSheetNameToBeInserted))
            sNewSheetNameToBeInserted = CVSheet.SHEET_OBJ_NAME
                    + (m_nIndexSheetToBeInserted++);

        return sNewSheetNameToBeInserted;
    }

    /**
     * Writes state 32 to the sheet, clears its tab selection and moves the active index to
     * getVisibleActiveSheet; hideSheet calls it before it adjusts the leftmost sheet.
     */
    private void hideSheet2(int index) {
        getSheet(index).setState((byte) 32);
        getSheet(index).setSelectedSheetTab(false);
        setActiveSheetIndex(getVisibleActiveSheet());
    }

    @Override
    public void createDefaultSheets(int num) {
        // Replaces the whole sheet array; each new Sheet is built with its own position as its
        // index.
        setSheets(new Sheet[num]);
        for (int i = 0; i < getSheets().length; i++) {
            setSheet(i, new Sheet(this, i));
        }
    }

    public final void deleteSheet() {
        deleteSheet(getActiveSheetIndex());
    }

    public final void deleteSheet(int index) {

        CVSheet oldSheet = getSheet(index);
        // The handler is told before the array changes, while index still names the sheet being
        // removed; deleteSheetAfter gets the removed sheet object after the array has been
        // rebuilt.
        getFormulaRefHandler().deleteSheetBefore(index);

        oldSheet.setSelectedSheetTab(false);

        // delete a sheet
        Sheet sheets[] = new Sheet[getSheetCount() - 1];
        // Copy the sheets before index, then shift the ones after it down by one. Example: with 4
        // sheets and index 1, sheet 0 is copied, then sheets 2 and 3 land at slots 1 and 2.
        System.arraycopy(getSheets(), 0, sheets, 0, index);
        System.arraycopy(getSheets(), index + 1, sheets, index, getSheetCount()
                - (index + 1));
        setSheets(sheets);

        // set active sheet
        setActiveSheetIndex(oldSheet, getVisibleActiveSheet());

        // The null check covers the case where no sheet is active after the removal.
        if (getActiveSheet() != null)
            getActiveSheet().setSelectedSheetTab(true);

        // A circular reference found while updating formulas does not undo the deletion; the
        // exception is only printed in debug mode.
        try {
            getFormulaRefHandler().deleteSheetAfter((Sheet) oldSheet);
        } catch (com.tf.calc.doc.exception.CircularRefException e) {
            if (Debug.isDebug())
                e.printStackTrace();
        }

        fireSheetEvent(oldSheet, "miscModified",
                null, null);
    }

    /**
     * Linear, case-insensitive scan over every sheet name; returns false for a book with no
     * sheets.
     */
    public final boolean existsSheetName(String sheetname) {
        CVSheet sheet;
        for (int i = 0, cnt = getSheetCount(); i < cnt; i++) {
            sheet = getSheet(i);
            if (sheet.getName().equalsIgnoreCase(sheetname))
                return true;
        }
        return false;
    }

    public final FormulaRefHandler getFormulaRefHandler() {
        return m_FormulaRefHandler;
    }

    /**
     * It returns a new name of sheet to be inserted
     */
    @Override
    protected String getInsertedSheetName() {
        return generateNewSheetNameToBeInserted();
    }

    public final SortModel getSortModel() {
        return m_SortDlgModel;
    }

    short getUpdatedCellFormatIndexOfFormulaCell(final int sheetIndex,
            final int row, final int col, final short nFmtIndex) {
        CVSheet sheet = getSheet(sheetIndex);
        CellFormat cellFmt = sheet.getCellFormat(row, col);

        short retIndex = 0;
        // A formula cell takes the supplied number format only when that format is non-zero and
        // the cell's own number format is 0. In that case a clone of the cell's format, with the
        // number format set, is looked up in the cell format manager. Otherwise the cell's current
        // index is returned unchanged.
        if (nFmtIndex != 0 && cellFmt.getFormat() == 0) {
            cellFmt = (CellFormat) cellFmt.clone();
            cellFmt.setFormat(nFmtIndex);

            getFormatStrMgr().findIndex(getFormatStrMgr().get(nFmtIndex));
            retIndex = (short) getCellFormatMgr().getIndexOf(cellFmt);

        } else {
            retIndex = sheet.getCellFormatIndex(row, col);
        }

        return retIndex;
    }

    public final void hideSheet(Sheet sheet) {

        int index = sheet.getSheetIndex();
        hideSheet2(index);

        // When the hidden sheet was the leftmost tab, the leftmost tab moves on to the next
        // visible sheet.
        if (index == getLeftmostSheet())
            setLeftmostSheet(getNextVisibleSheet());

        if (Debug.isDebug())
            System.out.println("hide::first sheet = " + getLeftmostSheet());
    }

    /**
     * These init overrides install this package's font manager, formula manager, function table
     * and name manager into the inherited fields.
     */
    @Override
    protected void initCellFontMgr() {
        m_CFontMgr = new CellFontMgr();
    }

    @Override
    protected void initFormulaManager() {
        m_formulaMgr = new FormulaManager(this);
    }

    @Override
    protected void initFunctionTable() {
        functionTable = new FunctionTable();
    }

    @Override
    protected void initNameMgr() {
        m_nameMgr = new NameMgr(this);
    }

    public final void insertSheet() {
        // Inserts at the active sheet's position, so the new sheet goes before the current one,
        // and formula references are updated.
        insertSheet(getActiveSheetIndex(), true);
    }

    /** insert a sheet in the sheet index */
    @Override
    public void insertSheet(int sheetIndex, String name) {

        // The XTI manager is told of the insertion before the sheet array is rebuilt.
        getXTIMgr().insertSheet(sheetIndex);

        // insert a new sheet.
        Sheet sheets[] = new Sheet[getSheetCount() + 1];

        // set sheets
        System.arraycopy(getSheets(), 0, sheets, 0, sheetIndex);
        // Sheets from sheetIndex on move up one slot, leaving sheetIndex free for the new sheet.
        // Example: with 3 sheets and index 1, sheet 0 stays and sheets 1 and 2 go to slots 2 and
        // 3; an index equal to the count appends.
        System.arraycopy(getSheets(), sheetIndex, sheets, sheetIndex + 1,
                getSheetCount() - sheetIndex);
        setSheets(sheets);

        // insert a new Sheet
        Sheet sheet = new Sheet(this, sheetIndex, name);
        setSheet(sheetIndex, sheet);

        fireSheetEvent(sheet, "paperChanged",
                null, null);
    }

    public void insertSheet(int sheetIndex, boolean hasToUpdate) {
        insertSheet(sheetIndex);

        // When hasToUpdate is false, both the formula reference update and the selection's XTI
        // reset are skipped.
        if (hasToUpdate) {
            try {
                getFormulaRefHandler().insertSheet(sheetIndex);
            } catch (com.tf.calc.doc.exception.CircularRefException e) {
            }

            // The new sheet's selection gets the XTI that CVDocUtility computes for its index.
            getSheet(sheetIndex).getSelection().setXti(CVDocUtility.getXti(this, sheetIndex));
        }
    }

    /**
     * Move Sheet Object to toPos ( insert before toPos sheet )
     * 
     * @param fromPos
     * @param toPos
     * @return the new index of the moved sheet.
     */
    public final int moveSheet(int fromPos, int toPos) throws CircularRefException {
        // Inserting a sheet before itself or before its right neighbour leaves the order
        // unchanged, so fromPos is returned as it is.
        if (fromPos == toPos || fromPos + 1 == toPos)
            return fromPos; // do nothing

        Sheet moveSheet = (Sheet) getSheet(fromPos);
        Sheet sheetsClone[] = new Sheet[getSheetCount()];
        int nSheetCount = getSheetCount();

        // from small to big ( or equal )
        System.arraycopy(getSheets(), 0, sheetsClone, 0, Math.min(fromPos, toPos));

        // Moving left: sheets toPos..fromPos-1 shift right by one, and those after fromPos stay
        // put. Example: with 4 sheets, moving 3 to 1 gives 0,3,1,2 and returns 1.
        if (fromPos > toPos) {
            System.arraycopy(getSheets(), toPos, sheetsClone, toPos + 1, fromPos
                    - toPos);
            System
                    .arraycopy(getSheets(), fromPos + 1, sheetsClone,
                            fromPos + 1, nSheetCount - fromPos - 1);

            sheetsClone[toPos] = moveSheet;
            setSheets(sheetsClone);
        } else {
            // Moving right: the moved sheet leaves a gap before toPos, so its final slot is
            // toPos-1. Example: with 4 sheets, moving 0 to 3 gives 1,2,0,3 and returns 2; the
            // formula handler also receives this adjusted toPos.
            toPos--;
            System.arraycopy(getSheets(), fromPos + 1, sheetsClone, fromPos, toPos
                    - fromPos);
            System.arraycopy(getSheets(), toPos + 1, sheetsClone, toPos + 1, nSheetCount - toPos - 1);

            sheetsClone[toPos] = moveSheet;
            setSheets(sheetsClone);
        }

        getFormulaRefHandler().moveSheet(fromPos, toPos);

        return toPos;
    }

    @Override
    public final void newBook() {
        super.newBook();

        // init formula ref handler here
        m_FormulaRefHandler = new FormulaRefHandler(this);

        // Each time a book is set up, the sheet-name counter restarts at 4 and the chart-sheet
        // counter at 1.
        setIndexSheetToBeInserted(4);
        setIndexChartSheetToBeInserted(1);
    }

    public final void setIndexChartSheetToBeInserted(
            int indexChartSheetToBeInserted) {
        this.m_nIndexChartSheetToBeInserted = indexChartSheetToBeInserted;
    }

    public final void setIndexSheetToBeInserted(int indexSheetToBeInserted) {
        this.m_nIndexSheetToBeInserted = indexSheetToBeInserted;
    }

    /**
     * Writes state 16 to the sheet, makes it active, and pulls the leftmost tab back to it when it
     * lies further left.
     */
    public final void unhideSheet(int index) {
        getSheet(index).setState((byte) 16);
        setActiveSheetIndex(index);

        if (index < getLeftmostSheet())
            setLeftmostSheet(index);

        if (Debug.isDebug())
            System.out.println("unhide::first sheet = " + getLeftmostSheet());
    }

    public final void updateCellFormatStr(int sheetIndex, int row, int col,
            short inx_fmt) {
        CellFormat cellFmt = ((Sheet) getSheet(sheetIndex))
                .getCellFormat(row, col);

        // The new format copies every attribute of the cell's current format except the number
        // format, which becomes inx_fmt. The manager's index for it is what setCellData writes
        // into the cell.
        CellFormat newCellFmt = new CellFormat(inx_fmt,
                cellFmt.getCellFont(), cellFmt.getHAlign(), cellFmt
                        .getVAlign(), cellFmt.iswrap(), cellFmt.getIndent(),
                (short) (byte) cellFmt.getRotate(), cellFmt.isShrink(),
                cellFmt.isMerged(), cellFmt.getTopStyle(), cellFmt.getTopColor(),
                cellFmt.getBottomStyle(), cellFmt.getBottomColor(), cellFmt
                        .getLeftStyle(), cellFmt.getLeftColor(), cellFmt
                        .getRightStyle(), cellFmt.getRightColor(), cellFmt
                        .getDiagStyle(), cellFmt.getDiagColor(), cellFmt
                        .getDiagGrbit(), cellFmt.getFillColor(), cellFmt
                        .getPatternType(), cellFmt.getPatternColor(), cellFmt
                        .isLocked(), cellFmt.isHidden(), cellFmt.isStrPrefix(),
                cellFmt.getDirection());

        short nCellFormat = (short) getCellFormatMgr().getIndexOf(newCellFmt);

        getSheet(sheetIndex).setCellData(row, col, nCellFormat);
    }
}
