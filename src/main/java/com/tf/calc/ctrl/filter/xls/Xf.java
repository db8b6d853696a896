/*
 * Writes the book's XF cell-format records, all with opcode 224. The order is one fixed
 * NORMALSTYLE record, 14 outline records, the book's format 0, 5 fixed additional records, then
 * one record per further format. getCellXf packs a CellFormat's protection, alignment, borders,
 * colours and pattern into an int array whose layout depends on fmgr.isBiff7(). Each record is
 * started with writeHeader, filled, then sent with writeAll, and that order must hold for each
 * record. The recordWriter given to write must be an XlsWriter, because the book is read through
 * its getBook.
 */
package com.tf.calc.ctrl.filter.xls;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.doc.CVBook;

import java.io.IOException;

/**
 * the writer of a Xf .i.e. Extended Format
 */
public class Xf {	
	private FormatManager fmgr;

	public Xf(FormatManager fmgr) {
		this.fmgr = fmgr;
	}

	private int[] getCellXf(CellFormat cellFormat, CellFormat baseCellFormat) {
		// Six slots in BIFF7 and seven otherwise; a new Java array already starts at zero.
		int[] xf = new int[fmgr.isBiff7() ? 6 : 7];

		for (int i = 0; i < xf.length; i++) {
			xf[i] = 0;
		}

		// Flag bits in xf[0]: 0x01 locked, 0x02 hidden, 0x08 string prefix.
		if (cellFormat.isLocked()) {
			xf[0] |= 0x0001;
		}
		if (cellFormat.isHidden()) {
			xf[0] |= 0x0002;
		}
		if (cellFormat.isStrPrefix()) {
			xf[0] |= 0x0008;
		}
		if (cellFormat.iswrap()) {
			xf[1] |= 0x0008;
		}

		// xf[1] holds horizontal alignment in the low bits, wrap at 0x08, vertical alignment from
		// bit 4 and rotation from bit 8.
		xf[1] |= fmgr.getIndexHAlignment(cellFormat.getHAlign());
		xf[1] |= fmgr.getIndexVAlignment(cellFormat.getVAlign()) << 4;
		xf[1] |= fmgr.getRotation(cellFormat.getRotate()) << 8;

		// The BIFF7 layout packs palette indexes seven bits apart, for example xf[2] = pattern
		// colour | fill colour << 7.
		if (fmgr.isBiff7()) {
			xf[2] |= fmgr.getPaletteIndex(cellFormat.getPatternColor());
			xf[2] |= fmgr.getPaletteIndex(cellFormat.getFillColor()) << 7;
			xf[3] |= fmgr.getIndexPattern(cellFormat.getPatternType());
			xf[3] |= fmgr.getBorderIndex(cellFormat.getBottomStyle()) << 6;
			xf[3] |= fmgr.getPaletteIndex(cellFormat.getBottomColor()) << 9;
			xf[4] |= fmgr.getBorderIndex(cellFormat.getTopStyle());
			xf[4] |= fmgr.getBorderIndex(cellFormat.getLeftStyle()) << 3;
			xf[4] |= fmgr.getBorderIndex(cellFormat.getRightStyle()) << 6;
			xf[4] |= fmgr.getPaletteIndex(cellFormat.getTopColor()) << 9;
			xf[5] |= fmgr.getPaletteIndex(cellFormat.getLeftColor());
			xf[5] |= fmgr.getPaletteIndex(cellFormat.getRightColor()) << 7;
		} else {
			xf[2] |= fmgr.getIndent((short)cellFormat.getIndent());
			if (cellFormat.isShrink()) {
				xf[2] |= 0x010;
			}
			if (cellFormat.isMerged()) {
				xf[2] |= 0x020;
			}
			// Direction 8192 sets 0x40 and Integer.MIN_VALUE sets 0x80; any other value sets
			// neither bit.
			if(cellFormat.getDirection() == 8192) {
				xf[2] |= 0x040;
			}
			else if(cellFormat.getDirection() == Integer.MIN_VALUE) {
				xf[2] |= 0x80;
			}
			xf[3] |= fmgr.getBorderIndex(cellFormat.getLeftStyle());
			xf[3] |= fmgr.getBorderIndex(cellFormat.getRightStyle()) << 4;
			xf[3] |= fmgr.getBorderIndex(cellFormat.getTopStyle()) << 8;
			xf[3] |= fmgr.getBorderIndex(cellFormat.getBottomStyle()) << 12;

			// k packs the base format's four border styles exactly as xf[3] does. If any style
			// differs, bit 0x2000 of xf[2] is set. writeDefaultStyle passes the same format twice,
			// so the bit stays clear there.
			int k = fmgr.getBorderIndex(baseCellFormat.getLeftStyle());
			k |= fmgr.getBorderIndex(baseCellFormat.getRightStyle()) << 4;
			k |= fmgr.getBorderIndex(baseCellFormat.getTopStyle()) << 8;
			k |= fmgr.getBorderIndex(baseCellFormat.getBottomStyle()) << 12;

			if (xf[3] != k) {
				xf[2] |= 0x2000;
			}

			xf[4] |= fmgr.getPaletteIndex(cellFormat.getLeftColor());
			xf[4] |= fmgr.getPaletteIndex(cellFormat.getRightColor()) << 7;
			xf[4] |= fmgr.getDiagGrbit(cellFormat.getDiagGrbit()) << 14;

			// xf[5] uses bits from 26 upward, so outside BIFF7 it is written as a four-byte int
			// rather than a short.
			xf[5] |= fmgr.getPaletteIndex(cellFormat.getTopColor());
			xf[5] |= fmgr.getPaletteIndex(cellFormat.getBottomColor()) << 7;
			xf[5] |= fmgr.getPaletteIndex(cellFormat.getDiagColor()) << 14;
			xf[5] |= fmgr.getBorderIndex(cellFormat.getDiagStyle()) << 21;
			xf[5] |= fmgr.getIndexPattern(cellFormat.getPatternType()) << 26;

			xf[6] |= fmgr.getPaletteIndex(cellFormat.getPatternColor());
			xf[6] |= fmgr.getPaletteIndex(cellFormat.getFillColor()) << 7;
		}

		return xf;
	}

	private void writeAdditionalStyle(RecordWriter recordWriter) throws IOException {
		// Writes five fixed records, each taken from the BIFF7 or the newer DefaultData table.
		for (int k = 0; k < 5; k++) {
			recordWriter.writeHeader((short) 224);
			recordWriter.write((fmgr.isBiff7() ? DefaultData.ADDITIONALSTYLE_XF_V5 : DefaultData.ADDITIONALSTYLE_XF)[k]);
			recordWriter.writeAll();
		}
	}

	private void writeDefaultStyle(RecordWriter recordWriter) throws IOException {
		// Format 0 of the book; the cast requires recordWriter to be an XlsWriter.
		CellFormat cellFormat = (CellFormat)((XlsWriter) recordWriter).getBook().getCellFormatMgr().get(0);

		short cellFont = cellFormat.getCellFont();
		short format = cellFormat.getFormat();
		int[] xf = getCellXf(cellFormat, cellFormat);

		recordWriter.writeHeader((short) 224);
		// The font index goes through writeFontIndex, so it is bumped by one from 4 upward.
		recordWriter.writeFontIndex(cellFont, 2);
		recordWriter.write(format);

		for (int j = 0; j < xf.length; j++) {
			// The body is 2 + 2 + 6 * 2 + 4 = 20 bytes outside BIFF7 and 2 + 2 + 6 * 2 = 16 in
			// BIFF7.
			if ((fmgr.isBiff7() == false) && (j == 5)) {
				recordWriter.write(xf[j]);
			} else {
				recordWriter.write((short) xf[j]);
			}
		}

		recordWriter.writeAll();
	}

	private void writeNormalStyle(RecordWriter recordWriter) throws IOException {
		recordWriter.writeHeader((short) 224);
		recordWriter.write(fmgr.isBiff7() ? DefaultData.NORMALSTYLE_XF_V5 : DefaultData.NORMALSTYLE_XF);
		recordWriter.writeAll();
	}

	private void writeOutlineStyle(RecordWriter recordWriter) throws IOException {
		// The first two records start with short 1, the next two with 2 and the remaining ten with
		// 0. Each is followed by the same DefaultData bytes.
		for (int i = 0; i < 14; i++) {
			recordWriter.writeHeader((short) 224);

			switch (i) {
			case 0:
			case 1: {
				recordWriter.write((short) 1);

				break;
			}
			case 2:
			case 3: {
				recordWriter.write((short) 2);

				break;
			}
			default: {
				recordWriter.write((short) 0);

				break;
			}
			}

			recordWriter.write(fmgr.isBiff7() ? DefaultData.OUTLINESTYLE_XF_V5 : DefaultData.OUTLINESTYLE_XF);
			recordWriter.writeAll();
		}
	}

	/**
	 * Records appear in the order written: 21 fixed and default records come first, so book format
	 * i ends up at zero-based record 20 + i.
	 */
	public void write(RecordWriter recordWriter) throws IOException {
		writeNormalStyle(recordWriter);
		writeOutlineStyle(recordWriter);
		writeDefaultStyle(recordWriter);
		writeAdditionalStyle(recordWriter);

		CVBook doc = ((XlsWriter) recordWriter).getBook();

		CellFormat baseCellFormat = (CellFormat)doc.getCellFormatMgr().get(0);

		// Starts at 1 because format 0 was already written by writeDefaultStyle. Stops at the
		// first null format.
		for (int i = 1; i < doc.getCellFormatMgr().getCount(); i++) {
			CellFormat cellFormat = (CellFormat)doc.getCellFormatMgr().get((short) i);

			if (cellFormat == null)
				break;

			short cellFont = cellFormat.getCellFont();
			short format = cellFormat.getFormat();
			int[] xf = getCellXf(cellFormat, baseCellFormat);

			recordWriter.writeHeader((short) 224);
			recordWriter.writeFontIndex(cellFont, 2);
			recordWriter.write(format);

			for (int j = 0; j < xf.length; j++) {
				if ((fmgr.isBiff7() == false) && (j == 5)) {
					recordWriter.write(xf[j]);
				} else {
					recordWriter.write((short) xf[j]);
				}
			}

			recordWriter.writeAll();
		}
	}
}
