package com.tf.thinkdroid.calc.view;

import android.graphics.Color;
import android.graphics.Paint;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.Palette;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.util.ICell;
import com.tf.thinkdroid.calc.view.data.ColViewInfos;
import com.tf.thinkdroid.calc.view.data.RowViewInfos;

import java.util.AbstractMap;
import java.util.HashMap;

/**
 * SheetFilm is the rendered snapshot of the sheet at a time. It caches advanced formatting informations,
 * which is needful to draw sheet early after modified.
 */
public class SheetFilm {
    /**
     * the outer color.
     */
    protected int outerColor;
    /**
     * the color of sheet background.
     */
    protected int sheetBg;
    /**
     * the CVBook of the CVSheet.
     */
    protected CVBook book;
    protected Palette palette;
    /**
     * a position of which sheet is represent for.
     */
    protected int sheetPosition;
    /**
     * maximum row index in the sheet.
     */
    protected int maxRow;
    /**
     * maximum column index in the sheet.
     */
    protected int maxCol;
    /**
     * horizontal scroll offset.
     */
    protected int firstOffsetX;
    /**
     * vertical scroll offset.
     */
    protected int firstOffsetY;
    protected ColViewInfos colInfos;
    protected RowViewInfos rowInfos;
    protected int firstCol;
    protected int firstRow;
    /**
     * the Paint used in drawing grid lines
     */
    protected Paint gridPaint;
    /**
     * the sheet that is represented by this sheet film.
     */
    protected CVSheet sheet;
    /**
     * whether the view draws a CVSheet with grid lines.
     */
    protected boolean drawsGrids;
    /**
     * the SheetViewGuide object that manages view state informations.
     */
    protected SheetViewGuide viewGuide;
    /**
     * the modified border formats, keyed by cell.
     */
    private AbstractMap<ICell, CellFormat> borderFormats;

    public SheetFilm() {
        this.gridPaint = new Paint();
        this.sheetBg = Color.WHITE;
        this.outerColor = Color.GRAY;
        this.gridPaint.setColor(Color.LTGRAY);
    }


	/**
	 * Reuses the existing map when there is one, so repeated init calls keep a single instance and
	 * only empty it.
	 */
	private static <K, V> AbstractMap<K, V> getClearedMap(AbstractMap<K, V> borderFormats2) {
		if (borderFormats2 == null) {
            borderFormats2 = new HashMap<K, V>();
        } else {
            borderFormats2.clear();
        }
		return borderFormats2;
	}

    /**
     * Clears cache for modified border format.
     */
    public void clearBorderFormatCache() {
        // borderFormats is created only in init, so this method, get and put all require init to
        // have run first.
        this.borderFormats.clear();
    }

    /**
     * Finds the modified border format of the given cell.
     * @param cellToFind the cell to find.
     * @return the found format. Or <code>null</code> if isn't exist.
     */
    public CellFormat getModifiedBorderFormat(ICell cellToFind) {
        // Lookup uses the ICell's equals and hashCode; a cell that was never put returns null.
        return this.borderFormats.get(cellToFind);
    }

    /**
     * Initializes for the sheet.
     * @param sheet
     */
    public void init(CVSheet sheet) {
        this.sheet = sheet;
        final CVBook book = sheet.getBook();
        this.book = book;
        this.palette = book.getPalette();
        // Border formats cached for a previous sheet are discarded on each init.
        this.borderFormats = getClearedMap(this.borderFormats);
        this.maxRow = sheet.getMaxRow();
        this.maxCol = sheet.getMaxCol();
        // Grid drawing is switched off on every init, regardless of the previous sheet.
        this.drawsGrids = false;
    }

    /**
     * Puts the border format modified related to the cell.
     * @param cell
     * @param format
     */
    public void putModifiedBorderFormat(ICell cell, CellFormat format) {
        this.borderFormats.put(cell, format);
    }
    
}
