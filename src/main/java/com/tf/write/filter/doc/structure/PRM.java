/*
 * Splits a 16-bit value by bit 0. When bit 0 is clear, bits 1-7 become _isprm and bits 8-15 become
 * _val. When it is set, bits 1-15 become _igrpprl, so 0x0A0B gives 0x0505. setData leaves the
 * fields of the other form unchanged.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.doc.Util;


public class PRM {
	private short _fComplex;
	private short _igrpprl;
	private short _isprm;
	private short _val;

	public PRM(int prm) {
		this.setData(prm);
	}

	public short get_igrpprl() {
		  return this._igrpprl;
	}

	public short get_isprm() {
		  return this._isprm;
	}

	public short get_val() {
		  return this._val;
	}

	public boolean isComplex() {
		  return Util.isONOrOFF(this._fComplex);
	}

	public void setData(int prm) {

	  this._fComplex = (short)(prm & 0x0001);
	  if(this._fComplex == 0x0) {
		this._isprm = (short)((prm & 0x00FE) >> 1);
		this._val = (short)((prm & 0xFF00) >> 8);
	  } else if(this._fComplex == 0x1) {
		this._igrpprl = (short)((prm & 0xFFFE) >> 1);
	  }
	}


}
