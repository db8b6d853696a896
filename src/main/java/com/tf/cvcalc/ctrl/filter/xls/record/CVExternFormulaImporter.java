/*
 * Reads the 3D cell and area reference tokens of a formula that belongs to an external
 * (supporting) book and writes them back with a book-level sheet index. Each override reads the
 * token's sheet, row and column fields from the input, splits the relative-reference flags out of
 * the high bits, and then writes the sheet index followed by the row and column data. BIFF7 input
 * carries its own external book index, which convertExSheetIndex resolves. BIFF8 input is resolved
 * through the book's XTI manager using supBookIndex, so setSupBookIndex must be called before a
 * BIFF8 formula is parsed.
 */
package com.tf.cvcalc.ctrl.filter.xls.record;

import com.tf.cvcalc.ctrl.formula.CVFormulaImporter;
import com.tf.cvcalc.doc.CVBook;

/**
 * 
 * The formula importer for extern book
 * 
 */
public class CVExternFormulaImporter extends CVFormulaImporter {

	/**
	 * Index of the supporting book that BIFF8 sheet pairs are looked up against; it stays 0 until
	 * setSupBookIndex is called.
	 */
	private int supBookIndex;

	public CVExternFormulaImporter(CVBook book, boolean isBIFF7) {
		super(book, isBIFF7);

	}

	public void setSupBookIndex(int supBookIndex) {
		this.supBookIndex = supBookIndex;
	}

	@Override
	protected final void writePtgArea3d() throws Exception {
		int sheetIndex;
		int fr, fc, lr, lc;
		int losr, lisr, lofc, lifc;
		// In BIFF7, the relative flags sit in bits 15 and 14 of each row word, and the row itself
		// is in the low 14 bits.
		if (isBiff7()) {
			int extBook = readShort();
			skip(8);
			int firstSheet = readShort();
			int secondSheet = readShort();
			int rr = readRow();
			int lr1 = readRow();
			fc = readCol();
			lc = readCol();
			sheetIndex = convertExSheetIndex(extBook, firstSheet, secondSheet);
			// The last-row and last-column flags come from the second row word, and the first-row
			// and first-column flags from the first, e.g. rr 0x8003 gives fr 3, lisr 1, lifc 0.
			losr = (lr1 & 0x8000) >> 15;
			lofc = (lr1 & 0x4000) >> 14;
			fr = rr & 0x3FFF;
			lisr = (rr & 0x8000) >> 15;
			lr = lr1 & 0x3FFF;
			lifc = (rr & 0x4000) >> 14;
		} else {
			int firstSheet = readShort();
			int secondSheet = readShort();

			fr = readRow();
			lr = readRow();
			int firstCol = readCol();
			int lastCol = readCol();
			// In BIFF8, only the low byte of a column word is the column; bits 15 and 14 are the
			// row and column relative flags.
			lc = lastCol & 0xFF;
			sheetIndex = m_book.getXTIMgr().getIndexOf(supBookIndex, firstSheet, secondSheet);

			// relative flags are kept in the high bits of the column values
			losr = (lastCol & 0x8000) >> 15;
			lifc = (firstCol & 0x4000) >> 14;
			lisr = (firstCol & 0x8000) >> 15;
			fc = firstCol & 0xFF;
			lofc = (lastCol & 0x4000) >> 14;
		}
		// The output order is the sheet index, then the row pair with flags, then the column pair
		// with flags.
		write((short) sheetIndex);
		writeRow(fr, lisr, lr, losr);
		writeCol(fc, lifc, lc, lofc);

	}

	@Override
	protected void writePtgRef3d() throws Exception {
		int isr, ifc;
		int r;
		int c;
		int sheetIndex;
		if (isBiff7()) {
			int extBook = readShort();
			skip(8);
			int firstSheet = readShort();
			int secondSheet = readShort();

			int row = readRow();
			c = readCol();
			sheetIndex = convertExSheetIndex(extBook, firstSheet, secondSheet);
			// For example, a row word of 0xC005 gives r 5 with both relative flags set.
			ifc = (row & 0x4000) >> 14;
			isr = (row & 0x8000) >> 15;
			r = row & 0x3FFF;
		} else {
			int firstSheet = readShort();
			int secondSheet = readShort();
			r = readRow();

			int col = readCol();
			// For example, a column word of 0x4003 gives c 3, ifc 1 and isr 0.
			c = col & 0xFF;
			sheetIndex = m_book.getXTIMgr().getIndexOf(supBookIndex, firstSheet, secondSheet);
			ifc = (col & 0x4000) >> 14;
			isr = (col & 0x8000) >> 15;
		}
		write((short) sheetIndex);
		writeRow(r, isr);
		writeCol(c, ifc);
	}
}
