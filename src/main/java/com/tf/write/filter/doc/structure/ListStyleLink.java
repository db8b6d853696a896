package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;

/**
 * One 4-byte entry of the list style link table: the list definition index (16 bits) and a word
 * whose bits 0-11 give the style (istd) and bit 12 tells a style link (the style defines the
 * list) from a list style link (the list uses the style).
 */
public class ListStyleLink {

	private int _listDefId;
	private int _istd;
	private boolean _fStyleLink;

	public void setData(Struct s, int pos) {
		_listDefId = s.getUINT16At(pos);
		int w = s.getUINT16At(pos + 2);
		_istd = w & 0x0FFF;
		_fStyleLink = (w & 0x1000) != 0;
	}

	public int get_listDefId() {
		return _listDefId;
	}

	public int get_istd() {
		return _istd;
	}

	public boolean isStyleLink() {
		return _fStyleLink;
	}
}
