/*
 * Works out a width for each cell and writes the result back to the sheet's column entries,
 * widening columns for non-wrapped, non-text display text while leaving other cells at the current
 * column width. createColWidthTable seeds the working table from a clone of m_colInfos.
 * getDesiredColWidth gives the width for one cell. setDesiredColWidth applies the stored width of
 * one column, setting isUpdated when anything changes.
 */
package com.tf.thinkdroid.calc.view.editor;

import com.tf.calc.doc.ColInfoMgr;
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVMergedCells;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.util.ICell;
import com.tf.thinkdroid.calc.util.CalcUtils;

/**
 * A class which can adjust column widths according to the cell data.
 */
public class ColWidthUpdateMgr extends AbstractColWidthUpdateMgr {
	/**
	 * Constructs column adjustment instance.
	 * 
	 * @param book
	 *            the CVBook.
	 */
	public ColWidthUpdateMgr(CVBook book, boolean defaultFillStyle) {
		super(book, defaultFillStyle);
	}

	@Override
	protected ColInfoMgr createColWidthTable(Sheet sheet) {
		// Unlike the auto-fit manager, which starts from a fresh ColInfoMgr, this table is a clone
		// of m_colInfos, so it begins with the sheet's current column entries.
		return (ColInfoMgr) m_colInfos.clone();
	}

	/**
	 * Get the specified cell's real width.
	 * 
	 * @param row
	 *            the row index.
	 * @param col
	 *            the column index.
	 * @return the real width.
	 */
	@Override
	protected int getDesiredColWidth(int row, int col) {
		CellFormat cellFormat = m_sheet.getCellFormat(row, col);
		int width;

		boolean empty = m_sheet.isCellEmpty(row, col) || m_sheet.isCellBlank(row, col);
		if (!empty) {
			if (cellFormat.isMerged()) {
				CVMergedCells mergedCells = m_sheet.getMergedCells();
				CVRange range = mergedCells.getMergeRange(row, col);
				// A merged cell is treated as empty unless its merge range spans exactly one
				// column, so a merge across two columns gives neither column a text-based width; a
				// null range counts the same way.
				if (range == null || range.getColCount() != 1) {
					empty = true;
				}
			}
		}

		if (empty) {
			// Empty cells report the current column width rather than 0 as the auto-fit manager
			// does.
			width = m_sheet.getColInfoMgr().getColWidth(col);
		} else {
			width = m_sheet.getColInfoMgr().getColWidth(col);

			ICell cell = m_sheet.getCell(row, col);
			boolean wrap = CalcUtils.isWrap(cell, cellFormat);

			// Wrapped cells, text cells and cells whose horizontal alignment equals this value
			// keep the current width; only the display text of other cells is measured.
			if (wrap || cell.isTextCell() || cellFormat.getHAlign() == 268435456) {
				// no effect.
			} else {
				char disp[] = m_sheet.getDisp(cell, cellFormat.getFormat());
				if (disp == null) {
					// no effect.
				} else {
					// The margin is rounded to the nearest int (2.6 gives 3). It is taken off the
					// width passed to getDesiredWidth and added back to its result.
					int margin = (int) (getDefaultMargin() + 0.5f);
					width -= margin;
					Strun[] struns = m_sheet.getCellStruns(row, col);
					if (struns != null) {
						width = getDesiredWidth(disp, cellFormat, width, struns) + margin;
					} else {
						width = getDesiredWidth(disp, cellFormat, width) + margin;
					}
				}
			}
		}

		return width;
	}

	/**
	 * Set the specified column's real width.
	 * 
	 * @param col
	 *            the column index.
	 */
	@Override
	protected void setDesiredColWidth(int col) {
		CVColInfo colInfo = m_colInfos.getColInfo(col);
		CVColInfoMgr colInfoMgr = m_sheet.getColInfoMgr();
		if (colInfo != null) {
			if (!colInfo.isHidden()) {
				short width = getColWidth(col);

				// Hidden columns are skipped, and a column resized by hand keeps its size unless
				// that resize was a fit-to-data one.
				if ((!colInfo.isResized() || colInfo.isFitToData()) && width != colInfo.getSize()) {
					colInfo.setSize(width, m_sheet.isShowFormulas());
					isUpdated = true;
				}
			}
		} else {
			// Columns past the book's maximum column get no new entry.
			if (col > m_book.getMaxCol()) {
				return;
			}

			short width = getColWidth(col);

			// Without an entry the column is only widened: the width must exceed the standard
			// width. setColWidth creates the entry, which is then marked fit-to-data so that later
			// updates pass the check above.
			if (width != 0 && width > colInfoMgr.getStandardColWidth()) {
				((ColInfoMgr) colInfoMgr).setColWidth(col, col, width);
				colInfoMgr.getColInfo(col).setFitToData(true);
				isUpdated = true;
			}
		}
	}
}
