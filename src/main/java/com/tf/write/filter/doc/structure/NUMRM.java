package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;

/**
 * Number revision mark data (NUMRM, operand of sprmPNumRM): fNumRM (1), spare (1), ibstNumRM (2:
 * the author index), dttmNumRM (4), rgbxchNums (9), rgnfc (9), spare (2), PNBR (9 longs) and xst
 * (32 UTF-16 characters: the number text before the revision, with characters 0 to 8 standing for
 * the level numbers).
 */
public class NUMRM {

	private boolean _fNumRM;
	private int _ibstNumRM;
	private DTTM _dttmNumRM = new DTTM();
	private int[] _pnbr = new int[9];
	private char[] _xst = new char[32];
	private int[] _rgbxchNums = new int[9];

	public void setData(Struct s, int pos) {
		_fNumRM = s.getUINT8At(pos) != 0;
		_ibstNumRM = s.getUINT16At(pos + 2);
		_dttmNumRM.setData(s, pos + 4);
		for (int i = 0; i < 9; i++)
			_rgbxchNums[i] = s.getUINT8At(pos + 8 + i);
		for (int i = 0; i < 9; i++)
			_pnbr[i] = (int) s.getINT32At(pos + 28 + i * 4);
		for (int i = 0; i < 32; i++)
			_xst[i] = (char) s.getUINT16At(pos + 64 + i * 2);
	}

	public boolean isNumRM() {
		return _fNumRM;
	}

	public int get_ibstNumRM() {
		return _ibstNumRM;
	}

	public DTTM get_dttmNumRM() {
		return _dttmNumRM;
	}

	/** The number text before the revision, with each level placeholder replaced by its number. */
	public String getOriginal() {
		StringBuilder sb = new StringBuilder();
		int minLen = 0;
		for (int v : _rgbxchNums)
			minLen = Math.max(minLen, v);
		for (int i = 0; i < _xst.length && (_xst[i] != 0 || i < minLen); i++) {
			char c = _xst[i];
			if (c < 9)
				sb.append(_pnbr[c]);
			else
				sb.append(c);
		}
		return sb.toString();
	}
}
