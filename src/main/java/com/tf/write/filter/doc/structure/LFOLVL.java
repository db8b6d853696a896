package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;

/**
 * List format override level (LFOLVL, 8 bytes): iStartAt (4) and a word whose bits 0-3 give the
 * level, bit 4 fStartAt and bit 5 fFormatting. With fFormatting a whole LVL follows.
 */
public class LFOLVL {

	private int _iStartAt;
	private short _ilvl;
	private boolean _fStartAt;
	private LVLF _lvlf;

	/** Reads the record (and its LVL when it has one) and returns the offset after it. */
	public int setData(Struct s, int pos) {
		_iStartAt = (int) s.getINT32At(pos);
		int flags = (int) s.getINT32At(pos + 4);
		_ilvl = (short) (flags & 0x0F);
		_fStartAt = (flags & 0x10) != 0;
		pos += 8;
		if ((flags & 0x20) != 0) {
			_lvlf = new LVLF();
			pos = _lvlf.setData(s, pos);
		}
		return pos;
	}

	public int get_iStartAt() {
		return _iStartAt;
	}

	public short get_ilvl() {
		return _ilvl;
	}

	public boolean isStartAt() {
		return _fStartAt;
	}

	/** The level's own formatting, or null when the override only restarts numbering. */
	public LVLF get_oLVLF() {
		return _lvlf;
	}
}
