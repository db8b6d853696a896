package com.tf.write.filter.doc.structure;

/**
 * Footnote properties of a record (the DOP's document-wide ones): position, number format and
 * restart, as the WordML codes of INoteValue and INumberFormatValue. The stored codes of the
 * binary format already follow those tables (position 0 section end, 1 page bottom, 2 beneath the
 * text, 3 document end; restart 0 continuous, 1 each section, 2 each page; the number format is
 * an nfc); values out of range fall back to the defaults.
 */
public abstract class FtnEdnElt {

	public abstract int get_ftr_pos();

	public abstract int get_ftr_numFmt();

	public abstract int get_ftr_numRestart();

	protected int get_pos(int code) {
		return (code >= 0 && code <= 3) ? code : 1;
	}

	protected int get_numFmt(int nfc) {
		return (nfc >= 0 && nfc <= 60) ? nfc : 0;
	}

	protected int get_numRestart(int code) {
		return (code >= 0 && code <= 2) ? code : 0;
	}
}
