/*
 * Decodes the same leading fields that ANLD reads, but stops after dxaSpace and keeps them in
 * narrower private types. initData puts every field back to zero. setData fills every field from a
 * Struct, starting at the given offset.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;

class ANLV {
		private short _nfc, _cxchTextBefore, _cxchTextAfter;
		private byte _jc, _fPrev, _fHang, _fSetBold, _fSetItalic,
				_fSetSmallCaps, _fSetCaps, _fSetStrike, _fSetKul,
				_fPrevSpace, _fBold, _fItalic, _fSmallCaps, _fCaps, _fStrike,
				_kul, _ico;
		private short _ftc;
		private int _hps;
		private int _iStartAt, _dxaIndent, _dxaSpace;

		/** Creates a new instance */
		public ANLV() {
		}

		/**
		 * Inittialize data. 
		 */
		public void initData() {
			// setData assigns all of these fields itself, so initData and setData need not be
			// called in any particular order.
			_nfc = 0;
			_cxchTextBefore = 0;
			_cxchTextAfter = 0;
			_jc = 0;
			_fPrev = 0;
			_fHang = 0;
			_fSetBold = 0;
			_fSetItalic = 0;
			_fSetSmallCaps = 0;
			_fSetCaps = 0;
			_fSetStrike = 0;
			_fSetKul = 0;
			_fPrevSpace = 0;
			_fBold = 0;
			_fItalic = 0;
			_fSmallCaps = 0;
			_fCaps = 0;
			_fStrike = 0;
			_kul = 0;
			_ico = 0;
			_ftc = 0;
			_hps = 0;
			_iStartAt = 0;
			_dxaIndent = 0;
			_dxaSpace = 0;
		}

		/**
		 * Sets ANLV data.
		 * 
		 * @param str
		 *            Struct data
		 * @param offset
		 *            offset
		 */
		public void setData(Struct str, int offset) {
			int cur = offset;
			_nfc = (short) str.getUINT8At(cur++);
			_cxchTextBefore = (short) str.getUINT8At(cur++);
			_cxchTextAfter = (short) str.getUINT8At(cur++);
			// An unsigned byte fits in a short without losing its sign, so the masks below see a
			// value from 0 to 255.
			short temp = (short) str.getUINT8At(cur++);
			_jc = (byte) (temp & 0x03);
			_fPrev = (byte) ((temp & 0x04) >> 2);
			_fHang = (byte) ((temp & 0x08) >> 3);
			_fSetBold = (byte) ((temp & 0x10) >> 4);
			_fSetItalic = (byte) ((temp & 0x20) >> 5);
			_fSetSmallCaps = (byte) ((temp & 0x40) >> 6);
			_fSetCaps = (byte) ((temp & 0x80) >> 7);
			// Casting through byte makes temp negative for inputs of 128 and above, but every mask
			// below keeps only the low eight bits, so the results match an unsigned read; e.g.
			// 0x80 becomes -128, and (-128 & 0x80) >> 7 still yields 1.
			temp = (short) (byte) str.getUINT8At(cur++);
			_fSetStrike = (byte) (temp & 1);
			_fSetKul = (byte) ((temp & 0x02) >> 1);
			_fPrevSpace = (byte) ((temp & 0x04) >> 2);
			_fBold = (byte) ((temp & 0x08) >> 3);
			_fItalic = (byte) ((temp & 0x10) >> 4);
			_fSmallCaps = (byte) ((temp & 0x20) >> 5);
			_fCaps = (byte) ((temp & 0x40) >> 6);
			_fStrike = (byte) ((temp & 0x80) >> 7);
			// The same cast applies here; kul takes bits 0-2 and ico takes bits 3-7, so ico ranges
			// from 0 to 31.
			temp = (short) (byte) str.getUINT8At(cur++);
			_kul = (byte) (temp & 0x07);
			_ico = (byte) ((temp & 0xf8) >> 3);
			// ftc is read as signed, while hps and the words after it are read as unsigned.
			_ftc = (short) str.getINT16At(cur);
			cur += 2;
			_hps = str.getUINT16At(cur);
			cur += 2;
			_iStartAt = str.getUINT16At(cur);
			cur += 2;
			_dxaIndent = str.getUINT16At(cur);
			cur += 2;
			// Reading ends with this word at offset 14, so the record covers 16 bytes; cur is not
			// advanced past it.
			_dxaSpace = str.getUINT16At(cur);
		}

	}
