/*
 * Computes row heights that fit cell content and formatting for the rows of a changed region,
 * converting with pixelToTwip. update binds the region's sheet and default font, clears the
 * per-format height cache, and records column-info format heights with initColInfo. It then hands
 * each range to the subclass: whole-sheet and whole-column ranges go to
 * updateRowHeightForWholeCols, and all others go to updateRowHeight with their row bounds.
 * Subclasses measure cells with the helpers here, which restyle one shared Paint and FontMetrics
 * on each call. getDesiredRowHeight combines the subclass's cell maximum with the row format
 * height and the largest column-info height.
 */
package com.tf.thinkdroid.calc.view.editor;

import android.graphics.Paint;
import android.util.SparseIntArray;

import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.base.util.CVUnitConverter;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVColInfo;
import com.tf.cvcalc.doc.CVColInfoMgr;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.util.ICell;
import com.tf.thinkdroid.calc.view.util.PaintUtils;
import com.tf.thinkdroid.calc.view.util.TextWrapper;

import org.apache.poi.util.IntList;

public abstract class AbstractRowHeightUpdateMgr {
    protected CVBook m_book = null;
    protected Sheet m_sheet = null;
    /**
     * Font of the sheet's default format, rebound in update; getDefaultHeight compares fonts to it
     * by identity.
     */
    protected CellFont defaultCellFont;
    protected Paint tempP = new Paint();
    protected Paint.FontMetrics tempFm = new Paint.FontMetrics();
    
	/**
	 * One side's horizontal margin at the initial font size; this value is not doubled.
	 */
	private float defaultMargin;

    protected boolean isUpdated;

    /**
     * Height per cell format index. Entries are cleared at the start of each update call.
     */
    private SparseIntArray cellFormatHeightMap = new SparseIntArray();
    
	/**
	 * Parallel arrays filled by initColInfo, holding the position of each non-null entry as a byte
	 * and that entry's format height; only the first m_sColInfoCount slots are valid.
	 */
	private byte[] m_btayColInfoNum = null;
	private short[] m_sayColInfoHeight = null;
	private short m_sColInfoCount = 0;

	/**
	 * Largest column-info format height, or a sheet default when no such height is above zero.
	 */
	protected short m_sMaxColHeight = 0;

    public AbstractRowHeightUpdateMgr(CVBook book) {
    	m_book = book;
        isUpdated = false;
    
        tempP.setTextSize(CellFont.calcScrFontSize(CellFontMgr.INIT_FONT_SIZE, 1));
        defaultMargin = PaintUtils.calcCellHorizontalMargin(tempP, 1);
    }

    protected short getDefaultHeight(CellFont font) {
        int height;

        // The default font is matched by identity and takes the sheet's stored default row height
        // instead of being measured.
        if (font == defaultCellFont) {
            height = m_sheet.getDefaultRowHeight();
        } else {
            PaintUtils.injectBasicStyles(tempP, font, 1);
            tempP.getFontMetrics(tempFm);
            
            float topAlignedMargin = PaintUtils.getTopAlignMargin(tempFm, font);
            // Top and bottom align margins are summed, converted, and rounded half up by adding
            // 0.5 before truncation.
            height = (int)(CVUnitConverter.pixelToTwip(topAlignedMargin + PaintUtils.getBottomAlignMargin(tempFm, font)) + 0.5);
        }

        return (short) height;
    }
    
	protected float getDefaultMargin() {
		return defaultMargin;
	}

    /**
     * Returns the tallest single-line height among the cell format's font and the font of each
     * run.
     */
    protected int getDesiredHeight(ICell cell, CellFormat fmt, int width, Strun[] struns) {
        int maxHeight;

        PaintUtils.injectBasicStyles(tempP, m_sheet.getCellFont(fmt), 1);
        maxHeight = Math.max(-1, getHeight(tempP));

        for (int j = 0; j < struns.length; j++) {
            CellFont runFont = (CellFont) m_book.getCellFontMgr().get(struns[j].getFontIndex());
            PaintUtils.injectBasicStyles(tempP, runFont, 1);

            int tempHeight = getHeight(tempP);
            maxHeight = Math.max(maxHeight, tempHeight);
        }


        return maxHeight;
    }

	/**
	 * A row with no record falls back to the column-info maximum. Otherwise the largest of the
	 * cell maximum, the row format height and that maximum wins; e.g. 300, 255 and 270 give 300.
	 */
	protected final short getDesiredRowHeight(int rowIdx) {
		short maxRowHeight;
		CVRow row = m_sheet.get(rowIdx);
		
		if (row == null) {
			maxRowHeight = m_sMaxColHeight;
		} else {
			maxRowHeight = getMaxCellHeight(row, rowIdx);

			int rowFmtHeight = 0;

			if (row.isFormatted()) {
				rowFmtHeight = getRowHeightOfCellFormat(row.getCellFormatIndex());
			}

			maxRowHeight = (short) Math.max( Math.max(rowFmtHeight, m_sMaxColHeight), maxRowHeight);
		}

		return maxRowHeight;
	}
    
	protected int getHeight(Paint p) {
		p.getFontMetrics(tempFm);
		// Ascent is negative in Paint metrics, so the line height is leading plus the full
		// ascent-to-descent span, converted and truncated.
		int height = (int)CVUnitConverter.pixelToTwip(tempFm.leading - tempFm.ascent + tempFm.descent);
		return height;
	}

	protected int getMarginIgnoredWidth(CellFormat fmt, int width) {
        PaintUtils.injectBasicStyles(tempP, m_sheet.getCellFont(fmt), 1);
        // Subtracts both side margins measured in the cell format's font; e.g. a width of 100 with
        // a margin of 3 gives 94.
        int ret = (int)(width - PaintUtils.calcCellHorizontalMargin(tempP, 1) * 2);

        return ret;
    }

    protected abstract short getMaxCellHeight(CVRow row, int rowidx);
    

	/**
	 * A column-info height counts when its position lies outside the row's first-to-last cell
	 * span, or inside that span where the row has no cell.
	 */
	protected final short getMaxColInfoHeight(CVRow row, int rowidx) {
		short colInfoHeight = 0;

		short firstColIdx = row.getFirstCol();
		short lastColIdx = row.getLastCol();

		for (int colInfoIdx = 0; colInfoIdx < m_sColInfoCount; colInfoIdx++) {
			int colIdx = m_btayColInfoNum[colInfoIdx] & 0xFF;
			boolean cond = colIdx >= firstColIdx && colIdx <= lastColIdx ? m_sheet.getCell(rowidx, colIdx) == null : true;
			if (cond) {
				colInfoHeight = (short)Math.max(colInfoHeight, m_sayColInfoHeight[colInfoIdx]);
			}
		}
		return colInfoHeight;
	}
    
	protected final short getRowHeightOfCellFormat(short cellFormatIndex) {
		short height;

		// A miss (get returns -1) measures the format's font through getDefaultHeight and caches
		// the result until update clears the map.
		int index = cellFormatHeightMap.get(cellFormatIndex, -1);
		if (index >= 0) {
			height = (short) index;
		} else {
			CellFormat fmt = m_sheet.getCellFormat(cellFormatIndex);
			height = getDefaultHeight(m_sheet.getCellFont(fmt));
			cellFormatHeightMap.put(cellFormatIndex, height);
		}

		return height;
	}
    
    /**
     * Counts lines as the painter breaks them: each newline starts a line, and the TextWrapper
     * breaks a longer line at spaces first. The width passed is already without the margins.
     */
    protected int getWrappedDesiredHeight(ICell cell, CellFormat fmt, int width) {
    	PaintUtils.injectBasicStyles(tempP, m_sheet.getCellFont(fmt), 1);
        int height = 0;
        // The indent is taken off the width, and at least 1 is kept so the wrapper always gets a
        // positive width.
        float available = Math.max(1f, width - PaintUtils.getIndentMargin(fmt.getIndent(), 1));
		// A split limit of -1 keeps trailing empty strings, so "a\nb\n" gives three lines,
		// including the blank last one.
		String[] lines = new String(m_sheet.getDisp(cell, fmt.getFormat())).split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
			height ++;
			TextWrapper wrapper = new TextWrapper(lines[i], tempP, available);
			// The first next() covers the line already counted; each time hasNext holds after that
			// adds one more line.
			for (wrapper.next(); wrapper.hasNext(); wrapper.next()) {
				height ++;
			}
    	}
        // Every line takes the cell format font's line height; e.g. 3 lines at 240 give 720.
        return getHeight(tempP) * height;
    }
    
	/**
	 * Needs at least one run. Lays out the text char by char: a newline, or a running width above
	 * width, closes a line at the tallest height seen so far and resets the width to 0, which
	 * drops the width of the overflowing char.
	 */
	protected int getWrappedDesiredHeight(ICell cell, CellFormat fmt, int width, Strun[] struns) {
		int maxHeight;
		char[] disp = m_sheet.getDisp(cell, fmt.getFormat());
        IntList rowHeights = new IntList();
		int rowWidth = 0;

        // Text before the first run uses the cell format's font, whose height seeds the maximum;
        // when there is no such text, the maximum starts at -1 and the first run's height replaces
        // it.
        if (struns[0].getRunStart() > 0) {
            PaintUtils.injectBasicStyles(tempP, m_sheet.getCellFont(fmt), 1);
            maxHeight = getHeight(tempP);
            for (int k = 0; k < struns[0].getRunStart(); k++) {
				if (disp[k] == '\n') {
					rowHeights.add(maxHeight);
					rowWidth = 0;
				} else {
					rowWidth = (int) (rowWidth + tempP.measureText(disp, k, 1));
					if (rowWidth > width) {
						rowHeights.add(maxHeight);
		                rowWidth = 0;
					}
				}
        	}
        } else {
			maxHeight = -1;
			rowWidth = 0;
        }

        for (int j = 0; j < struns.length; j++) {

            CellFont runFont = (CellFont) m_book.getCellFontMgr().get(struns[j].getFontIndex());
            PaintUtils.injectBasicStyles(tempP, runFont, 1);

            int tempHeight = getHeight(tempP);
            maxHeight = Math.max(maxHeight, tempHeight);
            int end = (j == struns.length - 1) ? disp.length : (int)struns[j + 1].getRunStart();
			// maxHeight is the running maximum over all runs so far, not just the current line, so
			// each closed line takes that value.
			for (int l = struns[j].getRunStart(); l < end; l++) {
				if (disp[l] == '\n') {
					rowHeights.add(maxHeight);
					rowWidth = 0;
				} else {
					rowWidth = (int) (rowWidth + tempP.measureText(disp, l, 1));
					if (rowWidth > width) {
						rowHeights.add(maxHeight);
						rowWidth = 0;
					}
				}
        	}
        } 
        
        // the last line is not in the list; its height is the starting value
        for (int i = 0; i < rowHeights.size(); i++) {
        	// E.g. lines closed at 240 and 300, with a final maxHeight of 300, give 300+240+300 =
        	// 840.
        	maxHeight += rowHeights.get(i);
		}
        return maxHeight;
    }

    /**
     * Receives the first and last row bounds of a range that does not cover whole columns.
     */
    protected abstract void updateRowHeight(int fr, int lr);
    
    /**
     * Receives ranges that cover whole columns or the whole sheet.
     */
    protected abstract void updateRowHeightForWholeCols(CVRange target);
    
    /**
     * Needs m_sheet bound and the format cache cleared first, as update arranges.
     */
    protected final void initColInfo() {
        int iColInfoCount;
        int iMaxHeight = 0;
        CVColInfo colinfo;
        CVColInfoMgr colinfomgr = m_sheet.getColInfoMgr();
        iColInfoCount = colinfomgr.getColCount();
        m_btayColInfoNum = new byte[iColInfoCount];
        m_sayColInfoHeight = new short[iColInfoCount];
        int realColInfoCount = 0;
        for (int i = 0; i < iColInfoCount; i++) {
            colinfo = colinfomgr.getColInfoAtOfInfoArray(i);
            if (colinfo != null) {
                short height;
                // Stores the entry's position in the info array, cast to byte and read back with &
                // 0xFF.
                m_btayColInfoNum[realColInfoCount] = (byte) i;
                int fmtIdx = colinfo.getCellFormatIndex();
                height = getRowHeightOfCellFormat((short) fmtIdx);
                if (iMaxHeight < height) {
                    iMaxHeight = height;
                }
                m_sayColInfoHeight[realColInfoCount] = height;
                realColInfoCount++;
            }
        }
        // With no positive column-info height, the larger of the sheet's default row height and
        // its default format height is used.
        if (iMaxHeight == 0) {
            iMaxHeight = Math.max(iMaxHeight, Math.max(m_sheet.getDefaultRowHeight(), getRowHeightOfCellFormat(m_sheet.getCellFormatIndex())));
        } 
		m_sMaxColHeight = (short) iMaxHeight;
        m_sColInfoCount = (short) realColInfoCount;
    }

    public final void update(CVRegion region) {
        m_sheet = (Sheet) m_book.getSheet(region.getSheetIndex(m_book));
        defaultCellFont = m_sheet.getCellFont(m_sheet.getDefaultFormat());
        // Cleared on every call, because format indexes are looked up on whichever sheet is bound
        // now.
        cellFormatHeightMap.clear();
        initColInfo();
        int iRefCount = region.getRefCount();
        for (int i = 0; i < iRefCount; i++) {
            CVRange curRange = region.getRef(i);
            // Whole-sheet and whole-column ranges take the same path, and entire-row and other
            // ranges both pass their row bounds.
            if (curRange.isWholeSheet(m_book)) {
            	updateRowHeightForWholeCols(curRange);
            }  else if (curRange.isEntireCol(m_book)) {
            	updateRowHeightForWholeCols(curRange);
            } else if (curRange.isEntireRow(m_book)) {
                updateRowHeight(curRange.getRow1(), curRange.getRow2());
            } else {
                updateRowHeight(curRange.getRow1(), curRange.getRow2());
            }
        }

    }
}
