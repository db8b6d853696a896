package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;

/**
 * A list level (LVL): the fixed LVLF part (28 bytes) followed by grpprlPapx, grpprlChpx and the
 * number text (a 16-bit count and that many UTF-16 characters, where characters 0 to 8 stand for
 * the level numbers).
 * <p>
 * LVLF: iStartAt (4), nfc (1), a flag byte (bits 0-1 jc, bit 2 fLegacy, bit 5 fConverted, bit 7
 * fTentative), rgbxchNums (9), ixchFollow (1: 0 tab, 1 space, 2 nothing), dxaSpace (4), dxaIndent
 * (4), cbGrpprlChpx (1), cbGrpprlPapx (1), ilvlRestartLim (1), grfhic (1).
 */
public class LVLF {

	private int _iStartAt;
	private int _nfc;
	private int _jc;
	private boolean _fLegacy;
	private boolean _fTentative;
	private int _ixchFollow;
	private int _dxaSpace;
	private int _dxaIndent;
	private byte[] _papx = new byte[0];
	private byte[] _chpx = new byte[0];
	private String _lvlText = "";

	/** Reads one LVL at pos and returns the offset after it. */
	public int setData(Struct s, int pos) {
		_iStartAt = (int) s.getINT32At(pos);
		_nfc = s.getUINT8At(pos + 4);
		int flags = s.getUINT8At(pos + 5);
		_jc = flags & 0x03;
		_fLegacy = (flags & 0x04) != 0;
		_fTentative = (flags & 0x80) != 0;
		_ixchFollow = s.getUINT8At(pos + 15);
		_dxaSpace = (int) s.getINT32At(pos + 16);
		_dxaIndent = (int) s.getINT32At(pos + 20);
		int cbChpx = s.getUINT8At(pos + 24);
		int cbPapx = s.getUINT8At(pos + 25);
		pos += 28;
		_papx = s.getBytesAt(pos, cbPapx);
		pos += cbPapx;
		_chpx = s.getBytesAt(pos, cbChpx);
		pos += cbChpx;
		int cch = s.getUINT16At(pos);
		pos += 2;
		StringBuilder sb = new StringBuilder(cch + 4);
		for (int i = 0; i < cch; i++, pos += 2) {
			char c = (char) s.getUINT16At(pos);
			if (c < 9)
				sb.append('%').append((char) ('1' + c));
			else
				sb.append(c);
		}
		_lvlText = sb.toString();
		return pos;
	}

	public int get_iStartAt() {
		return _iStartAt;
	}

	public int get_nfc() {
		return _nfc;
	}

	public int get_jc() {
		return _jc;
	}

	public boolean isLegacy() {
		return _fLegacy;
	}

	public boolean isTentative() {
		return _fTentative;
	}

	public int get_ixchFollow() {
		return _ixchFollow;
	}

	/** The WordML suffix after the number. */
	public String get_suff() {
		switch (_ixchFollow) {
		case 1:
			return "Space";
		case 2:
			return "Nothing";
		default:
			return "Tab";
		}
	}

	public int get_dxaSpace() {
		return _dxaSpace;
	}

	public int get_dxaIndent() {
		return _dxaIndent;
	}

	public byte[] get_papx() {
		return _papx;
	}

	public byte[] get_chpx() {
		return _chpx;
	}

	public String get_lvlText() {
		return _lvlText;
	}
}
