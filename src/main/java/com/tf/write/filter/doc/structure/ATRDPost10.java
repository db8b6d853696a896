/*
 * Decodes a record from a Struct: a DTTM date in the first four bytes, then a flag word, two
 * signed 32-bit values and a 32-bit flag field. get_Date converts the stored date to an HDate, and
 * toString lists every decoded field.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;
import com.tf.write.filter.xmlmodel.w.HDate;

/**
 * <p>
 * ATRDPost10 structure
 * </p>
 */
public class ATRDPost10 {

	public HDate get_Date() {
		// Returns null until setDate has run, because dttm is only created there.
		return dttm != null ? dttm.getHDate() : null;
	}

	public void setDate(Struct str, int offset) {
		int cur = offset;
		dttm = new DTTM();
		dttm.setData(str, cur);

		cur += 4;

		int temp = str.getUINT16At(cur);
		fResolved = (byte) (temp & 0x01);
		unused = (short) ((temp & 0xFFFE) >> 1);

		cur += 2;
		cDepth = (int) str.getINT32At(cur);
		cur += 4;
		diatrdParent = (int) str.getINT32At(cur);
		cur += 4;

		// Only bits 0 and 1 become flags, and unused2 keeps bits 2-15; e.g. 0x0000000F gives
		// fOWSDiscussionItem 1, fInkAtn 1, unused2 3.
		temp = (int) str.getUINT32At(cur);
		fOWSDiscussionItem = (byte) (temp & 0x01);
		fInkAtn = (byte) ((temp & 0x02) >> 1);
		unused2 = (temp & 0xFFFC) >> 2;

	}

	@Override
	public String toString() {
		String s = "ATRDPost10";
		// Requires setDate to have run first, because dttm is dereferenced here without a null
		// check.
		s += "\n dttm: " + dttm.getHDate().toString();
		s += "\n fResolved: " + fResolved;
		s += "\n unused: " + unused;
		s += "\n cDepth: " + cDepth;
		s += "\n diatrdParent: " + diatrdParent;
		s += "\n fOWSDiscussionItem: " + fOWSDiscussionItem;
		s += "\n fInkAtn: " + fInkAtn;
		s += "\n unused2: " + unused2;
		return s;
	}

	private DTTM dttm;
	private byte fResolved;
	private short unused;
	private int cDepth;
	private int diatrdParent;
	private byte fOWSDiscussionItem;
	private byte fInkAtn;
	private int unused2;

}
