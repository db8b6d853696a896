package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;

/**
 * One side of a cell margin (the ftsWidth and wWidth of sprmTCellPadding and
 * sprmTCellPaddingDefault): the width type (ftsWidth: 0 nil, 1 auto, 2 fiftieths of a percent,
 * 3 twips) and the width.
 */
public class MarginSide implements Cloneable {

	private int _type;
	private int _width;

	public MarginSide() {
	}

	public MarginSide(Struct s, int pos) {
		setData(s, pos);
	}

	/** Reads ftsWidth (1 byte) and wWidth (16 bits) at pos. */
	public void setData(Struct s, int pos) {
		_type = s.getUINT8At(pos);
		_width = s.getUINT16At(pos + 1);
	}

	public int get_type() {
		return _type;
	}

	public int get_width() {
		return _width;
	}

	public MarginSide clone() {
		MarginSide ms = new MarginSide();
		ms._type = _type;
		ms._width = _width;
		return ms;
	}
}
