/*
 * Recomputes row heights so that rows fit their contents, working on m_sheet either for a span of
 * rows or for all rows when whole columns change. A row's height is the largest of its measured
 * cell heights and either its row-format height or the sheet default and column-info heights. A
 * height is written only when it differs, and isUpdated records that something changed.
 * getMaxCellHeight measures each non-empty cell at its effective width, wrapped or unwrapped, and
 * adds a default margin.
 */
package com.tf.thinkdroid.calc.view.editor;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.util.ICell;
import com.tf.thinkdroid.calc.util.CalcUtils;

/**
 * This class is used for updating autofit rows.
 */
public class RowHeightAutoFitMgr extends AbstractRowHeightUpdateMgr {
    
    public RowHeightAutoFitMgr(CVBook sysBook){
        super(sysBook);
    }
    
    @Override
    protected void updateRowHeight(int firstRowIdx, int lastRowIdx) {
        // The requested span is clipped to the sheet's populated rows; for example, a request for
        // rows 0..100 on a sheet whose rows run 5..40 visits only 5..40.
        int firstRow = Math.max(firstRowIdx, m_sheet.getFirstRow());
        int lastRow = Math.min(lastRowIdx, m_sheet.getLastRow());

        for (int rowIdx = firstRow; rowIdx <= lastRow; rowIdx++) {
            CVRow row = m_sheet.get(rowIdx);
            
    		// If this row does not exist yet, create a new row.
            if (row == null) {
                // A new row gets m_sMaxColHeight unless the sheet's default height is unsynced;
                // either way it is not measured in this pass.
                row = m_sheet.newRow(rowIdx);
                if (!m_sheet.isDefaultUnSynced()) {
                    row.setSize(m_sMaxColHeight);
                }
                
                isUpdated = true;
                continue;
            }

            short rowHeight = - 1;

            // Formatted rows take the larger of the measured cells and the row format's height.
            // Unformatted rows also weigh column-info heights and never drop below the sheet
            // default.
            if (row.isFormatted()) {
                short indexOfCellFormat = row.getCellFormatIndex();
                rowHeight = (short) Math.max(getMaxCellHeight(row, rowIdx), getRowHeightOfCellFormat(indexOfCellFormat));

                // If the row height is 0, set it to the default row height.
                if (rowHeight == 0) {
                    rowHeight = m_sheet.getDefaultRowHeight();
                }
            } else {
                rowHeight = (short) Math.max(m_sheet.getDefaultRowHeight(), Math.max(getMaxCellHeight(row, rowIdx), getMaxColInfoHeight(row, rowIdx)));
            }
            
            // Writing only on a change leaves isUpdated untouched when the row already fits.
            if (rowHeight != row.getSize()) {
                row.setSize(rowHeight);
                isUpdated = true;
            }
            
            // After this pass the row counts as in sync.
            if (row.isUnSync()) {
                row.setUnSync(false);
            }
        }
    }
    
    /**
     * When the columns cover the whole sheet, the default row height is reset to m_sMaxColHeight
     * in twips. Every existing row from first to last then gets getDesiredRowHeight. isUpdated is
     * set unless the sheet has no rows, which getFirstRow reports as -1.
     */
    @Override
    protected void updateRowHeightForWholeCols(CVRange srcCols) {
        //Set unsync.
        int firstRow = m_sheet.getFirstRow();
        int endRow = m_sheet.getLastRow();
        if (srcCols.isWholeSheet(m_book)) {
            m_sheet.setDefaultUnSynced(false);
            m_sheet.setDefaultRowHeightInTwips(m_sMaxColHeight);
        }
        
        //Calc autofit for rows.
        if (firstRow != -1) {
            for (int i = firstRow; i <= endRow; i++) {
                CVRow row = m_sheet.get(i);
                
                if (row != null) {
                    short h = getDesiredRowHeight(i);
                    row.setSize(h);
                    if (row.isUnSync()) {
                        row.setUnSync(false);
                    }
                }
            }
            isUpdated = true;
        }
    }

    /**
     * Returns the tallest cell in the row, or 0 when every cell is missing or empty. Merged and
     * spanning cells move colIndex to their last column, so the rest of their span is not measured
     * again.
     */
    @Override
    protected short getMaxCellHeight(CVRow row, int rowIdx) {
        int maxCellHeight = 0;
    	
        short firstColIdx = row.getFirstCol();
        short lastColIdx = row.getLastCol();

        for (int colIndex = firstColIdx; colIndex <= lastColIdx; colIndex++) {
            ICell cell = m_sheet.getCell(rowIdx, colIndex);

            if (cell != null && !cell.isEmptyCell()) {
                int cellHeight = -1;
                CVRange range = null;
                int startColIndex = colIndex;
                short indexOfCellFormat = m_sheet.getCellFormatIndex(rowIdx, colIndex);
                CellFormat cellFormat = m_sheet.getCellFormat(indexOfCellFormat);
                boolean isMergedCell = cellFormat.isMerged();

                // If a cell is in a row which was not formatted yet, it will
                // use a default row height.
                if (isMergedCell) {
                    if (row == null) {
                        cellHeight = m_sheet.getDefaultRowHeight();
                    } else {
                        // A merge covering one row takes the cell format's row height. A multi-row
                        // or unknown merge counts only as the default height, so its text cannot
                        // force this row taller.
                        range = m_sheet.getMergedCells().getMergeRange(rowIdx, colIndex);
                        if ((range != null) && (range.getRowCount() == 1)) {
                            cellHeight = getRowHeightOfCellFormat(indexOfCellFormat);
                        } else {
                            cellHeight = m_sheet.getDefaultRowHeight();
                        }
                        if (range != null) colIndex = range.getCol2();
                    }
                }

                if (cellHeight == -1) {
                    int cellWidth;

                    if (isMergedCell) {
                    	startColIndex = range.getCol1();
                        rowIdx = range.getRow1();
                        cellFormat = m_sheet.getCellFormat(rowIdx, startColIndex);
                        cellWidth = m_sheet.getColInfoMgr().getColWidthIgnoreHidden(startColIndex);
                        colIndex = range.getCol2();
                    } else if (cellFormat.getHAlign() == 268435456) { // centered across selection
                        // The width runs from this column to the last column of the span, and
                        // colIndex jumps there.
                        int lastHacrossColIndex = m_sheet.getLastHacrossColIndex(rowIdx, colIndex);
                        cellWidth = m_sheet.getColInfoMgr().getAggregateColWidthIgnoreHIdden(colIndex, lastHacrossColIndex);
                        colIndex = lastHacrossColIndex;
                    } else {
                    	cellWidth = m_sheet.getColInfoMgr().getColWidthIgnoreHidden(colIndex);
                    }
                    
                    // A zero width would leave no room for text, so the standard column width at
                    // scale 1.0 is used instead.
                    if(cellWidth == 0){
                        cellWidth = m_sheet.getColInfoMgr().getViewStandardColWidth(1.0F);
                    }
                    
                    // Cell margins are taken off the width before measuring, and the default
                    // margin is added back onto the resulting height.
                    cellWidth = getMarginIgnoredWidth(cellFormat, cellWidth);
                    cell = m_sheet.getCell(rowIdx, startColIndex);
                    boolean isWrapped = CalcUtils.isWrap(cell, cellFormat);
                    Strun[] strun = m_sheet.getCellStruns(rowIdx, startColIndex);
                    
                    // Wrapped text is measured across lines at the usable width, using struns when
                    // the cell has them. Unwrapped text with struns uses getDesiredHeight, and
                    // plain unwrapped text takes the format's row height.
                    cellHeight = (int) ((isWrapped
                            ? (strun != null
                                    ? getWrappedDesiredHeight(cell, cellFormat, cellWidth, strun)
                                    : getWrappedDesiredHeight(cell, cellFormat, cellWidth))
                            : (strun != null
                                    ? getDesiredHeight(cell, cellFormat, cellWidth, strun)
                                    : (int) getRowHeightOfCellFormat(indexOfCellFormat)))
                            + getDefaultMargin());
                }

                if (maxCellHeight < cellHeight) {
                    maxCellHeight = cellHeight;
                }
            }
        }
    	
    	return (short) maxCellHeight;
    }
}
