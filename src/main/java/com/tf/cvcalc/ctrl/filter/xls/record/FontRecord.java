/*
 * Reads one FONT record, turns it into a CellFont, and stores it in the shared map under its index
 * as a string. The height is divided by 20 to get the size, the colour index goes through the
 * format manager, and italic and strikeout come from bits 1 and 3 of the option byte. Bold is set
 * only for a weight of exactly 700. Only the font at index 0 is also registered in the book's cell
 * font manager, as the default font.
 */
package com.tf.cvcalc.ctrl.filter.xls.record;

import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.ctrl.filter.xls.CVXlsLoader;
import com.tf.cvcalc.doc.filter.FormatManager;

import java.util.HashMap;

/**
 * FONT record
 *
 */
public class FontRecord extends Record {

	private int m_nIndex;
	private int m_nSize;
	private int m_nFamily;
	private int m_nCharset;
	public String m_strName;
	/**
	 * Shared with the caller and keyed by the font index as a string, e.g. "5".
	 */
	private HashMap map;

	public FontRecord(CVXlsLoader reader, HashMap m, int index) {
		super(reader); 
		map = m;
		m_nIndex = index;
	}

	public void parse() {
		CVXlsLoader reader = this.getReader();
        FormatManager formatMgr = reader.getFormatMgr();
		int nHeight = reader.readShort();
		int nOptionFlag = reader.readByte();
		int isItalic = (nOptionFlag & 0x2) >> 1;
		int isStrikeout = (nOptionFlag & 0x8) >> 3;
		// Skips the high byte of nOptionFlag.
		reader.skip(1); //nOptionFlag의 high byte
		int nColorIndex = reader.readShort();
		int nBoldWeight = reader.readShort();
		int nEscapement = reader.readShort();
		int nUnderline = reader.readByte();
		m_nFamily = reader.readByte();
		m_nCharset = reader.readByte();
		reader.skip(1); //reserved
        // BIFF7 stores the name as a byte string, and later versions store it as a Unicode string.
        m_strName = (formatMgr.isBiff7()) ? reader.readString() : reader.readUnicode();

		// Integer division drops the remainder, so heights of 240 and 250 both give size 12.
		m_nSize = nHeight / 20;

		byte fontColorType = formatMgr.getColorIndex(nColorIndex);

		CellFont font = new CellFont(m_strName, (short)m_nSize, fontColorType, nBoldWeight == 700, formatMgr.i2b(isItalic), (byte)nUnderline, formatMgr.i2b(isStrikeout), (byte)nEscapement);
		if(m_nIndex == 0) { // default Font
			reader.getBook().getCellFontMgr().set(m_nIndex, font);
		}
		map.put(m_nIndex + "", font);
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[" + m_nIndex + " FONT]\n");
		buffer.append("    Name = ").append(m_strName).append("\n");
		buffer.append("    Size = ").append(m_nSize).append("\n");
		buffer.append("    Family = ").append(m_nFamily).append("\n");
		buffer.append("    Charset = ").append(m_nCharset).append("\n");
		buffer.append("[/FONT]").append("\n");

		return buffer.toString();
	}
}
