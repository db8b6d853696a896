package com.tf.write.filter.doc.structure;

import com.tf.write.filter.doc.Util;
import com.tf.write.filter.xmlmodel.Struct;

/**
 * <pre>
 * Border Code 클래스
 * </pre>
 */
public class BRC10 {
	private short _dxpLine1Width; /* Linewidth */

	private short _dxpSpace; /* Space */

	private short _fShadow; /* Shadow on/off */

	public BRC10 clone() {
		BRC10 b = new BRC10();

		b.set_dxpLine1Width(get_dxpLine1Width());
		b.set_dxpSpace(get_dxpSpace());
		b.set_fShadow(get_fShadow());

		return b;
	}

	/**
	 * Line width of inner border
	 */
	public short get_dxpLine1Width() {
		return _dxpLine1Width;
	}

	/**
	 * Border space
	 */
	public short get_dxpSpace() {
		return _dxpSpace;
	}

	/**
	 * Shadow flag of border
	 */
	public short get_fShadow() {
		return _fShadow;
	}

	/**
	 * Fixed border size
	 */
	public double get_sz() {
		// The size is fixed at a quarter point whatever the stored line width.
		return 0.25;
	}

	/**
	 * <pre>
	 * Border Code가 shadow를 가지는지 여부를 반환한다. 
	 * </pre>
	 * 
	 * @return boolean
	 */
	public boolean isShadow() {
		return Util.isONOrOFF(_fShadow);
	}

	/**
	 * <pre>
	 * BRC10(WORD) 값 설정
	 * </pre>
	 * 
	 * @param s
	 * @param index
	 */
	public void setData(Struct s, int index) {
		// Bits 6-8 give the width (0-7), bits 9-13 the space (0-31) and bit 14 the shadow. Bits
		// 0-5 and 15 are ignored. For example, 0x4240 gives width 1, space 1 and shadow on.
		short temp = (short) s.getUINT16At(index);
		_dxpLine1Width = (short) ((temp & 0x01C0) >> 6);
		_dxpSpace = (short) ((temp & 0x3E00) >> 9);
		_fShadow = (short) ((temp & 0x4000) >> 14);
	}

	/**
	 * Inner border's line width
	 */
	public void set_dxpLine1Width(short _dxplinewidth) {
		this._dxpLine1Width = _dxplinewidth;
	}

	/**
	 * Border space
	 */
	public void set_dxpSpace(short space) {
		this._dxpSpace = space;
	}

	/**
	 * Shadow flag of border
	 */
	public void set_fShadow(short _fshadow) {
		this._fShadow = _fshadow;
	}

}
