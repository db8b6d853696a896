/*
 * Widens sheet columns so that cell contents fit after a region changes. updateColWidth binds the
 * region's sheet, its column-info manager and a width table supplied by the subclass. For each
 * range it then makes two passes. The first pass raises each visible column's width to the widest
 * desired cell width among visible rows. The second pass splits column-info entries whose columns
 * now differ in width and lets the subclass set a width for each column of the occupied span. The
 * measuring helpers reuse one Paint and restyle it on every call.
 */
package com.tf.thinkdroid.calc.view.editor;

import android.graphics.Paint;

import com.tf.calc.doc.ColInfoMgr;
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVRow;
import com.tf.thinkdroid.calc.view.util.PaintUtils;

public abstract class AbstractColWidthUpdateMgr {
	protected CVBook m_book = null;
	protected Sheet m_sheet = null;
	protected ColInfoMgr m_colWidth = null;
	protected CVColInfoMgr m_colInfos = null;
	protected Paint tempP = new Paint();
	protected Paint.FontMetrics tempFm = new Paint.FontMetrics();

	/**
	 * Twice the horizontal cell margin, covering both sides, measured once at the initial font
	 * size.
	 */
	private float defaultMargin;

	protected boolean isUpdated;
	/**
	 * When true, only the first row of each range is scanned.
	 */
	protected boolean isMultiple = false;

	private void setDesiredColWidth(CVRange target) {
		int firstCol = target.getCol1();
		int lastCol = target.getCol2();
		int firstRow, lastRow;

		// For whole columns, the row bounds come from the rows that are present in those columns;
		// otherwise the range is clipped to the sheet's used rows.
		if (target.isEntireCol(m_sheet)) {
			firstRow = m_sheet.getFirstRow(firstCol, lastCol);
			lastRow = m_sheet.getLastRow(firstCol, lastCol);
		} else {
			firstRow = Math.max(m_sheet.getFirstRow(), target.getRow1());
			lastRow = Math.min(m_sheet.getLastRow(), target.getRow2());
		}

		if (isMultiple) {
			lastRow = firstRow;
		}

		// Starts inverted so that the first visible row replaces it; e.g. range columns 2..9 with
		// rows spanning 4..6 and 3..12 give the span 3..9.
		firstCol = m_book.getMaxCol();
		lastCol = 0;
		// The span covers every visible row's cell span within the range. If no visible
		// row is found, nothing is resized.
		for (int i = firstRow; i <= lastRow; i++) {
			CVRow row = m_sheet.get(i);
			if (row != null && !row.isHidden()) {
				firstCol = Math.min(firstCol, Math.max(row.getFirstCol(), target.getCol1()));
				lastCol = Math.max(lastCol, Math.min(row.getLastCol(), target.getCol2()));
			}
		}
		if (firstCol > lastCol) {
			return;
		}
		// Splitting runs before the per-column widths are set, so each column that now has its own
		// width gets its own entry.
		split(firstCol, lastCol);
		for (int i = firstCol; i <= lastCol; i++) {
			setDesiredColWidth(i);
		}
	}

	private void setDesiredColWidth(CVRegion region) {
		int count = region.getRefCount();
		for (int i = 0; i < count; i++) {
			CVRange ref = region.getRef(i);
			setDesiredColWidth(ref);
		}
	}

	private void split(int from, int to) {
		CVColInfo info;
		// the column count is re-read on every pass because splitting adds entries
		for (int i = 0; i < m_colInfos.getColCount(); i++) {
			info = m_colInfos.getColInfoAtOfInfoArray(i);
			// Entries that end before from are skipped, and the first entry that starts after to
			// ends the whole scan.
			if (info.getLastIndex() < from) {
				continue;
			} else if (info.getFirstIndex() > to) {
				return;
			}

			// Inside a multi-column entry, split is called at each column whose width differs from
			// the column before it; e.g. widths 10, 10, 14 over columns 3..5 split at column 5.
			if (info != null && info.getFirstIndex() != info.getLastIndex()) {
				short beforeWidth = -1;
				for (int j = info.getFirstIndex(); j <= info.getLastIndex(); j++) {
					if (j != info.getFirstIndex() && beforeWidth != getColWidth(j)) {
						m_colInfos.split(i, j);
					}
					beforeWidth = getColWidth(j);
				}
			}
		}
	}

	private void updatePreferredColWidth(CVRange target) {
		int firstCol = target.getCol1();
		int lastCol = target.getCol2();
		int firstRow, lastRow;

		if (target.isEntireCol(m_sheet)) {
			firstRow = m_sheet.getFirstRow(firstCol, lastCol);
			lastRow = m_sheet.getLastRow(firstCol, lastCol);
		} else {
			firstRow = Math.max(m_sheet.getFirstRow(), target.getRow1());
			lastRow = Math.min(m_sheet.getLastRow(), target.getRow2());
		}
		
		if (isMultiple) {
			lastRow = firstRow;
		}
		
		// For each visible row, only the columns between that row's first and last cell and inside
		// the range are measured.
		for (int i = firstRow; i <= lastRow; i++) {
			CVRow row = m_sheet.get(i);
			if (row != null && !row.isHidden()) {
				firstCol = Math.max(row.getFirstCol(), target.getCol1());
				lastCol = Math.min(row.getLastCol(), target.getCol2());
			} else {
				continue;
			}

			for (int j = firstCol; j <= lastCol; j++) {
				// Columns with no info entry are still measured; hidden columns keep their width.
				if (m_colInfos.getColInfo(j) == null) {
				} else if(m_colInfos.getColInfo(j).isHidden()) {
					continue;
				}
								
				short width = (short) getDesiredColWidth(i, j);
				// Widths only grow here: a desired width of 120 on a 100-wide column sets it to
				// 120, while 80 leaves it at 100.
				if (width > getColWidth(j)) {
					m_colWidth.setColWidth(j, j, width);
				}
			}
		}
	}

	private void updatePreferredColWidth(CVRegion region) {
		int count = region.getRefCount();
		for (int i = 0; i < count; i++) {
			CVRange ref = region.getRef(i);
			updatePreferredColWidth(ref);
		}
	}

	public AbstractColWidthUpdateMgr(CVBook book) {
		this(book, false);
	}

	public AbstractColWidthUpdateMgr(CVBook book, boolean multiple) {
		m_book = book;
		isUpdated = false;
		isMultiple = multiple;

		// The margin is taken from the initial font size at scale 1, not from each cell's font.
		tempP.setTextSize(CellFont.calcScrFontSize(CellFontMgr.INIT_FONT_SIZE, 1));
		defaultMargin  = PaintUtils.calcCellHorizontalMargin(tempP, 1) * 2;
	}

	/**
	 * Provides the table that getColWidth reads and the first pass writes; it is created anew on
	 * every updateColWidth call.
	 */
	protected abstract ColInfoMgr createColWidthTable(Sheet m_sheet);

	protected short getColWidth(int c) {
		return m_colWidth.getColWidth(c);
	}

	protected float getDefaultMargin() {
		return defaultMargin;
	}

	protected abstract int getDesiredColWidth(int r, int c);

	/**
	 * Styles the shared Paint with the cell format's font and returns the measured width of the
	 * whole display text, truncated to int.
	 */
	protected int getDesiredWidth(char[] disp, CellFormat fmt, int width) {
		PaintUtils.injectBasicStyles(tempP, m_sheet.getCellFont(fmt), 1);
		return (int) tempP.measureText(disp, 0, disp.length);
	}

	/**
	 * Needs at least one run. Text before the first run uses the cell format's font, and each run
	 * is measured in its own font up to the next run's start; e.g. with 10 chars and runs at 3 and
	 * 7, the pieces measured are [0,3), [3,7) and [7,10).
	 */
	protected int getDesiredWidth(char[] disp, CellFormat fmt, int width, Strun[] struns) {
		int w = 0; 

		if (struns[0].getRunStart() > 0) {
			PaintUtils.injectBasicStyles(tempP, m_sheet.getCellFont(fmt), 1);
			w = (int) (w + tempP.measureText(disp, 0, (int)struns[0].getRunStart()));
		}

		for (int i = 0; i < struns.length; i++) {
			PaintUtils.injectBasicStyles(tempP, (CellFont) m_book.getCellFontMgr().get(struns[i].getFontIndex()), 1);
			int runEnd = (i == struns.length - 1) ? disp.length : (int)struns[i + 1].getRunStart();
			int runStart = (int)struns[i].getRunStart();
			w = (int) (w + tempP.measureText(disp, runStart, runEnd - runStart));
		}
		return w;
	}

	/**
	 * Called once for each column of the span, after the splitting.
	 */
	protected abstract void setDesiredColWidth(int c);

	public final void updateColWidth(CVRegion region) {
		// The sheet and managers are rebound on every call, so one instance can handle regions on
		// different sheets.
		m_sheet = (Sheet) m_book.getSheet(region.getSheetIndex(m_book));
		m_colInfos = m_sheet.getColInfoMgr();
		m_colWidth = createColWidthTable(m_sheet);
		
		// The order matters: split compares the widths that this first pass has already raised.
		updatePreferredColWidth(region);
		setDesiredColWidth(region);
	}
}
