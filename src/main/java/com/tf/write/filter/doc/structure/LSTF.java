package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;

/**
 * List data (LSTF, 28 bytes of plcflst): lsid (4), tplc (4), rgistdPara (9 style indexes of 2
 * bytes, 0x0FFF for none), a flag byte (bit 0 fSimpleList, bit 2 fAutoNum, bit 4 fHybrid) and
 * grfhic (1).
 */
public class LSTF {

	public static final int SIZE = 28;

	private int _lsid;
	private int _tplc;
	private int[] _rgistd = new int[9];
	private boolean _fSimpleList;
	private boolean _fHybrid;

	public void setData(Struct s, int pos) {
		_lsid = (int) s.getINT32At(pos);
		_tplc = (int) s.getINT32At(pos + 4);
		for (int i = 0; i < 9; i++) {
			_rgistd[i] = s.getUINT16At(pos + 8 + i * 2);
		}
		int flags = s.getUINT8At(pos + 26);
		_fSimpleList = (flags & 0x01) != 0;
		_fHybrid = (flags & 0x10) != 0;
	}

	public int get_lsid() {
		return _lsid;
	}

	public int get_tplc() {
		return _tplc;
	}

	public int[] get_rgistd() {
		return _rgistd;
	}

	public boolean isSimpleList() {
		return _fSimpleList;
	}

	/** The WordML list type: one level, a hybrid or a full multi-level list. */
	public String get_plt() {
		if (_fSimpleList)
			return "SingleLevel";
		return _fHybrid ? "HybridMultilevel" : "Multilevel";
	}

	/** A list with no identifier (an empty slot) is not written. */
	public boolean isValid() {
		return _lsid != 0 && _lsid != -1;
	}
}
