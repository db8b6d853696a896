package com.tf.thinkdroid.calc.view.editor;

import com.tf.calc.doc.ColInfoMgr;
import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVMergedCells;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.util.ICell;
import com.tf.thinkdroid.calc.util.CalcUtils;
import com.tf.thinkdroid.calc.view.util.PaintUtils;

/**
 * A helper class which is responsible of adjusting column width at auto-fit.
 */
public class ColWidthAutoFitMgr extends AbstractColWidthUpdateMgr {

	/**
	 * Constructs a ColWidthAutoFitMgr.
	 * 
	 * @param book
	 *            the book.
	 */
	public ColWidthAutoFitMgr(CVBook book) {
		super(book);
	}

	/**
	 * Returns the widest line of the text, the lines ending at each '\n', so that a wrapped cell
	 * fits its lines unbroken.
	 */
	private int getWrappedDesiredWidth(char[] chars, CellFormat format) {
		PaintUtils.injectBasicStyles(tempP, m_sheet.getCellFont(format), 1f);
		float wrappedWidth = 0, width = 0;
		for (int i = 0; i < chars.length; ++i) {
			if (chars[i] == '\n') {
				wrappedWidth = Math.max(wrappedWidth, width);
				width = 0;
			} else {
				width += tempP.measureText(chars, i, 1);
			}
		}

		return (int) Math.ceil(Math.max(wrappedWidth, width));
	}

	/**
	 * Same rule, but each Strun sets the font from its run start up to the next run's start. Text
	 * before the first run uses the cell font. The running width carries across run boundaries,
	 * so one line can mix fonts.
	 */
	private int getWrappedDesiredWidth(char[] chars, CellFormat format, Strun[] struns) {
		float wrappedWidth = 0, width = 0;
		if (struns[0].getRunStart() > 0) {
			PaintUtils.injectBasicStyles(tempP, m_sheet.getCellFont(format), 1f);
			for (int i = 0; i < struns[0].getRunStart(); i++) {
				if (chars[i] == '\n') {
					wrappedWidth = Math.max(wrappedWidth, width);
					width = 0;
				} else {
					width += tempP.measureText(chars, i, 1);
				}
			}
		}

		int i, len;
		for (i = 0; i < struns.length; i++) {
			PaintUtils.injectBasicStyles(tempP,
					(CellFont) m_book.getCellFontMgr().get(struns[i].getFontIndex()), 1f);
			// The last run extends to the end of the text.
			if (i == struns.length - 1) {
				len = chars.length;
			} else {
				len = (int) struns[i + 1].getRunStart();
			}

			for (int j = (int) struns[i].getRunStart(); j < len; ++j) {
				if (chars[j] == '\n') {
					wrappedWidth = Math.max(wrappedWidth, width);
					width = 0;
				} else {
					width += tempP.measureText(chars, j, 1);
				}
			}
		}

		return (int) Math.ceil(Math.max(wrappedWidth, width));
	}

	@Override
	protected ColInfoMgr createColWidthTable(Sheet sheet) {
		// The fitted table is built fresh from font index 0, so it holds no widths from the
		// sheet's current column info.
		return new ColInfoMgr(m_book, sheet, 
				(CellFont) m_book.getCellFontMgr().get(0));
	}

	/**
	 * Get column width from the fitted column width table.
	 * 
	 * @param col
	 *            the column index to get width from.
	 * @return the column width.
	 */
	@Override
	protected short getColWidth(int col) {
		CVColInfo colInfo = m_colWidth.getColInfo(col);
		// 0 means no fitted entry, and setDesiredColWidth leaves such a column unchanged.
		return colInfo != null ? colInfo.getSize() : 0;
	}

	@Override
	protected final int getDesiredColWidth(int row, int col) {
		CellFormat cellFormat = m_sheet.getCellFormat(row, col);
		int width = 0;

		// Merged cells spanning several columns, or with no merge range found, count as empty so
		// they never size a single column.
		boolean empty = m_sheet.isCellEmpty(row, col) || m_sheet.isCellBlank(row, col);
		if (!empty) {
			if (cellFormat.isMerged()) {
				CVMergedCells mergedCells = m_sheet.getMergedCells();
				CVRange range = mergedCells.getMergeRange(row, col);
				if (range == null || range.getColCount() != 1) {
					empty = true;
				}
			}
		}

		if (empty) {
			// Empty cells contribute 0 rather than the current width.
			width = 0;
		} else {
			// The current width is the result when there is no display text or the cell has that
			// alignment.
			width = m_sheet.getColInfoMgr().getColWidth(col);

			ICell cell = m_sheet.getCell(row, col);
			char disp[] = m_sheet.getDisp(cell, cellFormat.getFormat());
			if (disp != null && cellFormat.getHAlign() != 268435456) {
				// The margin is rounded to the nearest pixel, e.g. 2.5 becomes 3. It is removed
				// before measuring and added back afterwards.
				int margin = (int) (getDefaultMargin() + 0.5f);
				width -= margin;
				boolean wrap = CalcUtils.isWrap(cell, cellFormat);
				Strun[] struns = m_sheet.getCellStruns(row, col);
				if (wrap) {
					if (struns != null) {
						width = getWrappedDesiredWidth(disp, cellFormat, struns) + margin;
					} else {
						width = getWrappedDesiredWidth(disp, cellFormat) + margin;
					}
				} else {
					if (struns != null) {
						width = getDesiredWidth(disp, cellFormat, width, struns) + margin;
					} else {
						width = getDesiredWidth(disp, cellFormat, width) + margin;
					}
				}
			}

			width += PaintUtils.getIndentMargin(cellFormat.getIndent(), 1f);
		}

		return width;
	}

	@Override
	protected final void setDesiredColWidth(int col) {
		CVColInfo colInfo = m_colInfos.getColInfo(col);
		if (colInfo != null) {
			if (!colInfo.isHidden()) {
				short width = getColWidth(col);

				if (width != 0 && width != colInfo.getSize()) {
					colInfo.setSize(width, m_sheet.isShowFormulas());
					colInfo.setResized(true, false);
					colInfo.setFitToData(true);
					isUpdated = true;
				}
			}
		} else {
			CVColInfoMgr colInfoMgr = m_sheet.getColInfoMgr();
			short width = getColWidth(col);

			if (width != 0 && width != colInfoMgr.getStandardColWidth()) {
				((ColInfoMgr) colInfoMgr).setColWidth(col, col, width);
				m_colInfos.getColInfo(col).setFitToData(true);
				isUpdated = true;
			}
		}
	}
}
