package com.tf.calc.ctrl.filter.xls;

import com.tf.cvcalc.base.filter.FormatConv;

/**
 * Turns the book's cell format values into the numbers of the xls file: the counterpart of
 * the reader's com.tf.cvcalc.doc.filter.FormatManager.
 */
public class FormatManager extends FormatConv {

	private final boolean m_Biff7;

	public FormatManager(boolean isBiff7) {
		this.m_Biff7 = isBiff7;
	}

	public boolean isBiff7() {
		return m_Biff7;
	}

	/** The file XF of a cell format: format 0 is XF 15, the others follow the 21 built-in XFs. */
	public short getXf(short index) {
		return (short) (index <= 0 ? 15 : index + 20);
	}

	/** The file palette index of a book colour. */
	public byte getPaletteIndex(byte calcIndex) {
		int index = calcIndex & 0xFF;
		if (index == 72) {
			return (byte) 80;
		}
		if (index >= TO_EXCEL_COLOR_INDEX_MAP.length) {
			return (byte) 64;
		}
		return (byte) (TO_EXCEL_COLOR_INDEX_MAP[index] + 8);
	}

	private static int indexOf(int[] map, int value, int fallback) {
		for (int i = 0; i < map.length; i++) {
			if (map[i] == value) {
				return i;
			}
		}
		return fallback;
	}

	public byte getBorderIndex(byte style) {
		return (byte) indexOf(BORDER_TYPE_MAP, style, 0);
	}

	public byte getIndexPattern(byte pattern) {
		return (byte) indexOf(PATTERN_TYPE_MAP, pattern, 0);
	}

	public int getIndexHAlignment(int align) {
		return indexOf(HORZ_ALIGN_MAP, align, 0);
	}

	public int getIndexVAlignment(int align) {
		return indexOf(VERT_ALIGN_MAP, align, 2);
	}

	public int getRotation(short rotate) {
		return m_Biff7 ? rotate & 0x03 : rotate & 0xFF;
	}

	public int getIndent(short indent) {
		return indent & 0x0F;
	}

	public int getDiagGrbit(byte grbit) {
		return grbit & 0x03;
	}
}
