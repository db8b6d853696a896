/*
 * Holds one 8-byte text-run entry read from a Struct and maps between positions in the file and
 * character indexes within that run. setData must run first, because setTextByteEtc derives the
 * run's byte range and width from the raw _fc it stores. After that, getIndexOfOffset, getInnerFC
 * and isIncludedOffset all work from _firstFC, _endFC and _fByte2.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.xmlmodel.Struct;

public class PCD {
	private short _fNoParaLast;

	private short _fPaphNil;

	private short _fCopied;

	private short _unused;

	private short _fn;

	private int _fc;

	private int _prm;
	private boolean _fByte2;

	private int _firstFC;
	private int _endFC;

	/**
	 * Converts a character index to a file position, two bytes per character when _fByte2 is set;
	 * for example, with _firstFC 1000 and index 3, that is 1006. getInnerFC(1006) gives back 3.
	 */
	public int getIndexOfOffset(int offsetIndex) {
		return _fByte2 ? _firstFC + (offsetIndex * 2) : _firstFC + offsetIndex;
	}
	
	public int getInnerFC(int fc){
		return this._fByte2 ? (fc - _firstFC) / 2 : fc - _firstFC;
	}
	
	public int get_endFC() {
		return _endFC;
	}
	
	public int get_firstFC() {
		return _firstFC;
	}
	
	public int get_prm() {
		return _prm;
	}

	public boolean isByte2() {
		return _fByte2;
	}

	/**
	 * The range is half-open: _endFC itself is outside the run.
	 */
	public boolean isIncludedOffset(int offset) {
		return (offset >= _firstFC && offset < _endFC);
	}
	
	public boolean isParaEnd() {
		// setData keeps only bit 0, so a value other than 0 or 1 can only arise some other way.
		if(_fNoParaLast == 0x0) return true;
		else if(_fNoParaLast == 0x1) return false;
		else if(JDebug.DEBUG)
			JDebug.ASSERT(false, "값이 적절하지 않습니다.", true);
		return false;
	}
	
	/**
	 * The layout is a 2-byte head (bit 0, bit 1, bit 2, bits 3-7, bits 8-15), then the 4-byte _fc
	 * and the 2-byte _prm.
	 */
	public void setData(Struct data, int offset) {
		
		int index = offset;
		
		int PCDHead = data.getUINT16At(index); index += 2;
		this._fNoParaLast = (short)(PCDHead & 0x0001);
		this._fPaphNil = (short)((PCDHead & 0x0002) >> 1);
		this._fCopied = (short)((PCDHead & 0x0004) >> 2);
		this._unused = (short)((PCDHead & 0x00F8) >> 3);
		this._fn = (short)((PCDHead & 0xFF00) >> 8);
		this._fc = (int)data.getUINT32At(index); index += 4;
		this._prm = data.getUINT16At(index);
	}

	public void setTextByteEtc(int textByte) {
		// When bit 30 of _fc is set, text is one byte per character and the start is the low 28
		// bits halved, so 0x40000400 gives 512, and with textByte 10 the end is 522. Otherwise the
		// text is two bytes per character from _fc, so 1000 gives an end of 1020.
		if(((this._fc & 0x40000000) >> 30) == 0x1) {
			this._fByte2 = false;
			this._firstFC = (this._fc & 0x0FFFFFFF) / 2;
			this._endFC = this._firstFC + textByte;
		} else {
			this._fByte2 = true;
			this._firstFC = this._fc;
			this._endFC = this._firstFC + (textByte * 2);
		}
	}

	/**
	 * Replaces the start only; _endFC is left as it was.
	 */
	public void set_firstFC(int firstFC) {
		this._firstFC = firstFC;
	}
}
