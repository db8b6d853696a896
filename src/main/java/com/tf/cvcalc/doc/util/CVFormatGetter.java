package com.tf.cvcalc.doc.util;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSelection;
import com.tf.cvcalc.doc.CVSheet;

/**
 * Reads what the cells of a selection share: for the on/off attributes 1 when all cells have
 * it, 0 when none has, 2 when they differ; for the values, the shared value or -1.
 */
public class CVFormatGetter {

	private final CVBook book;

	private int bold;
	private int italic;
	private int superScript;
	private int subScript;
	private int wrap;
	private int rotate;
	private int formatStr;

	public CVFormatGetter(CVBook book) {
		this.book = book;
	}

	/** Reads the selection of the active sheet. */
	public void readSelectionRange() {
		readSelectionRange(book.getActiveSheet().getSelection());
	}

	/** Reads one range of the active sheet. */
	public void readRange(CVRange range) {
		readSelectionRange(new CVSelection(range));
	}

	public void readSelectionRange(CVSelection selection) {
		CVSheet sheet = book.getActiveSheet();
		bold = italic = superScript = subScript = wrap = -1;
		rotate = formatStr = Integer.MIN_VALUE;
		int maxRow = Math.max(0, sheet.getLastRow(0, book.getMaxCol()));
		int maxCol = Math.max(0, sheet.getLastCol());
		for (int i = 0; i < selection.getRefCount(); i++) {
			CVRange r = selection.getRef(i);
			int row2 = Math.min(r.getRow2(), Math.max(r.getRow1(), maxRow));
			int col2 = Math.min(r.getCol2(), Math.max(r.getCol1(), maxCol));
			for (int row = r.getRow1(); row <= row2; row++) {
				for (int col = r.getCol1(); col <= col2; col++) {
					CellFormat format = sheet.getCellFormat(row, col);
					CellFont font = (CellFont) book.getCellFontMgr().get(format.getCellFont());
					bold = merge(bold, font != null && font.isBold());
					italic = merge(italic, font != null && font.isItalic());
					superScript = merge(superScript, font != null && font.isSuper());
					subScript = merge(subScript, font != null && font.isSub());
					wrap = merge(wrap, format.iswrap());
					rotate = mergeValue(rotate, format.getRotate());
					formatStr = mergeValue(formatStr, format.getFormat());
				}
			}
		}
	}

	private static int merge(int state, boolean value) {
		int v = value ? 1 : 0;
		return state == -1 || state == v ? v : 2;
	}

	private static int mergeValue(int state, int value) {
		return state == Integer.MIN_VALUE || state == value ? value : -1;
	}

	public int getBold() {
		return bold;
	}

	public int getItalic() {
		return italic;
	}

	public int getSuper() {
		return superScript;
	}

	public int getSub() {
		return subScript;
	}

	public int getWrap() {
		return wrap;
	}

	/** The shared rotation, or -1 when the cells differ. */
	public int getRotate() {
		return rotate == Integer.MIN_VALUE ? 0 : rotate;
	}

	/** The shared number format index, or -1 when the cells differ. */
	public short getFormatStr() {
		return (short) (formatStr == Integer.MIN_VALUE ? 0 : formatStr);
	}
}
