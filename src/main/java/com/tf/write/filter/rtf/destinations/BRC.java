package com.tf.write.filter.rtf.destinations;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.xmlmodel.XColor;
import com.tf.write.filter.xmlmodel.w.BorderSide;

/**
 * The border words (\brdrs, \brdrw, \brdrcf, \brsp ...). They describe the border side that the
 * last side word (\brdrt, \clbrdrl, \chbrdr ...) picked through setBorder; words that arrive with
 * no side picked are taken and dropped.
 */
public class BRC {

	private final RTFReader reader;

	private BorderSide border = null;

	public BRC(RTFReader reader) {
		this.reader = reader;
	}

	public BorderSide getBorder() {
		return border;
	}

	public void setBorder(BorderSide border) {
		this.border = border;
	}

	public boolean handleControlWord(ControlWord cw) {
		int val;
		switch (cw.getKey()) {
			case 0x82: val = 5; break;      // brdrdash
			case 0x83: val = 6; break;      // brdrdashd
			case 0x84: val = 7; break;      // brdrdashdd
			case 0x85: val = 21; break;     // brdrdashdotstr
			case 0x86: val = 20; break;     // brdrdashsm
			case 0x87: val = 3; break;      // brdrdb
			case 0x88: val = 4; break;      // brdrdot
			case 0x89: val = 22; break;     // brdremboss
			case 0x8a: val = 23; break;     // brdrengrave
			case 0x8c: val = 1; break;      // brdrhair
			case 0x8d: val = 25; break;     // brdrinset
			case 0x8f: val = 66535; break;  // brdrnil
			case 0x57a: val = 0; break;     // brdrnone
			case 0x90: val = 24; break;     // brdroutset
			case 0x92: val = 1; break;      // brdrs
			case 0x95: val = 66535; break;  // brdrtbl
			case 0x96: val = 2; break;      // brdrth
			case 0x97: val = 16; break;     // brdrthtnlg
			case 0x98: val = 13; break;     // brdrthtnmg
			case 0x99: val = 10; break;     // brdrthtnsg
			case 0x9a: val = 15; break;     // brdrtnthlg
			case 0x9b: val = 12; break;     // brdrtnthmg
			case 0x9c: val = 9; break;      // brdrtnthsg
			case 0x9d: val = 17; break;     // brdrtnthtnlg
			case 0x9e: val = 14; break;     // brdrtnthtnmg
			case 0x9f: val = 11; break;     // brdrtnthtnsg
			case 0xa0: val = 8; break;      // brdrtriple
			case 0xa2: val = 18; break;     // brdrwavy
			case 0xa3: val = 19; break;     // brdrwavydb
			case 0x8b:                      // brdrframe
				if (border != null)
					border.set_frame(true);
				return true;
			case 0x93:                      // brdrsh
				if (border != null)
					border.set_shadow(true);
				return true;
			default:
				return false;
		}
		if (border != null)
			border.set_val(val);
		return true;
	}

	public boolean handleControlWord(ControlWord cw, int param) {
		switch (cw.getKey()) {
			case 0x81: {                    // brdrcf: colour table index
				if (border != null) {
					XColor color = reader.getColor(param);
					border.set_color(color);
				}
				return true;
			}
			case 0xa1:                      // brdrw: width in twips
				if (border != null)
					border.set_sz(param / 20.0);
				return true;
			case 0xa5:                      // brsp: space in twips
				if (border != null)
					border.set_space(param / 20);
				return true;
			default:
				return handleControlWord(cw);
		}
	}
}
