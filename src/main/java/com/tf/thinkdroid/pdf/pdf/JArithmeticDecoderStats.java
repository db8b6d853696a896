/*
 * Holds two parallel byte tables with one entry per context index, one for the i value and one for
 * the mps value. Tables are allocated and zeroed only by the int constructor; the no-argument
 * constructor leaves them null. copy and copyFrom duplicate state so one set of tables can be
 * saved and restored.
 */
package com.tf.thinkdroid.pdf.pdf;

import com.tf.write.filter.docx.types.ST_TblLayoutType;

import java.util.Arrays;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class JArithmeticDecoderStats {

	int contextSize;

	byte[] iCxTab;
	byte[] mpsCxTab;

	public JArithmeticDecoderStats() {
	}
	
	JArithmeticDecoderStats(int contextLength) {
		contextSize = contextLength;
		iCxTab = new byte[contextSize];
		mpsCxTab = new byte[contextSize];
		reset();
	}
	
	/**
	 * Reads the "type" attribute in the WordprocessingML namespace and maps it through
	 * ST_TblLayoutType to its write value.
	 */
	public static int getType(Attributes attributes) throws SAXException {
		String s = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
		return ST_TblLayoutType.constant(s).toWriteValue();
	}

	final JArithmeticDecoderStats copy() {
		JArithmeticDecoderStats stats = new JArithmeticDecoderStats(contextSize);
		System.arraycopy(iCxTab, 0, stats.iCxTab, 0, contextSize);
		System.arraycopy(mpsCxTab, 0, stats.mpsCxTab, 0, contextSize);
		return stats;
	}
	
	final void copyFrom(JArithmeticDecoderStats stats) {
		// Copies this object's contextSize entries, so the source tables must be at least that
		// long.
		System.arraycopy(stats.iCxTab, 0, iCxTab, 0, contextSize);
		System.arraycopy(stats.mpsCxTab, 0, mpsCxTab, 0, contextSize);
	}
	
	final void reset() {
		Arrays.fill(iCxTab, (byte) 0);
		Arrays.fill(mpsCxTab, (byte) 0);
	}
	
	final void setEntry(int cx, int i, int mps) {
		// Only the low byte of each value is kept.
		iCxTab[cx] = (byte) i;
		mpsCxTab[cx] = (byte) mps;
	}
	
}
