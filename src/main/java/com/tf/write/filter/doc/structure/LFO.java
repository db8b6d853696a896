package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;

/**
 * List format override (LFO, 16 bytes of plfLfo): lsid (4), two unused longs, clfolvl (1: the
 * count of LFOLVL that follow in the override data), ibstFltAutoNum (1), grfhic (1), unused (1).
 */
public class LFO {

	private int _lsid;
	private int _clfolvl;
	private int _ibstFltAutoNum;

	public void setData(Struct s, int pos) {
		_lsid = (int) s.getINT32At(pos);
		_clfolvl = s.getUINT8At(pos + 12);
		_ibstFltAutoNum = s.getUINT8At(pos + 13);
	}

	public int get_lsid() {
		return _lsid;
	}

	public int get_clfolvl() {
		return _clfolvl;
	}
}
