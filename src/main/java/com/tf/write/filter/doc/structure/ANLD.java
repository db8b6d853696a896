/*
 * Decodes one fixed-layout binary record from a Struct into plain int fields. setData is the only
 * method that fills them. It reads, in order from the given offset, three single bytes, three
 * bit-packed bytes, five 16-bit words, four more single bytes and a 32-entry table of 16-bit
 * values.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.xmlmodel.Struct;

class ANLD {
		int nfc, cxchTextBefore, cxchTextAfter;
		int jc, fPrev, fHang, fSetBold, fSetItalic, fSetSmallCaps, fSetCaps,
				fSetStrike, fSetKul, fPrevSpace, fBold, fItalic,
				fSmallCaps, fCaps, fStrike, kul, ico;
		int ftc, hps;
		int iStartAt, dxaIndent, dxaSpace;
		int fNumber1, fNumberAcross, fRestartHdn, fSpareX;
		/**
		 * Always 32 entries; setData overwrites every slot, so nothing from an earlier call is
		 * left behind.
		 */
		int rgxch[] = new int[32];

		public ANLD() {
		}

		/**
		 * Sets ANLD data.
		 * 
		 * @param str
		 *            Struct data
		 * @param offset
		 *            offset
		 */
		void setData(Struct str, int offset) {
			int cur = offset;
			nfc = str.getUINT8At(cur++);
			cxchTextBefore = str.getUINT8At(cur++);
			cxchTextAfter = str.getUINT8At(cur++);
			// The fourth byte packs eight values: jc takes the low two bits and each higher bit
			// becomes a separate 0/1 flag; e.g. 0x15 gives jc 1, fPrev 1, fHang 0, fSetBold 1.
			int temp = str.getUINT8At(cur++);
			jc = temp & 0x03;
			fPrev = (temp & 0x04) >> 2;
			fHang = (temp & 0x08) >> 3;
			fSetBold = (temp & 0x10) >> 4;
			fSetItalic = (temp & 0x20) >> 5;
			fSetSmallCaps = (temp & 0x40) >> 6;
			fSetCaps = (temp & 0x80) >> 7;
			temp = str.getUINT8At(cur++);
			fSetStrike = temp & 1;
			fSetKul = (temp & 2) >> 1;
			fPrevSpace = (temp & 4) >> 2;
			fBold = (temp & 8) >> 3;
			fItalic = (temp & 0x10) >> 4;
			fSmallCaps = (temp & 0x20) >> 5;
			fCaps = (temp & 0x40) >> 6;
			fStrike = (temp & 0x80) >> 7;
			// The low three bits give kul (0-7) and the upper five bits give ico (0-31).
			temp = str.getUINT8At(cur++);
			kul = temp & 7;
			ico = (temp & 0xf8) >> 3;
			// ftc is the only word read as signed; the four words after it are unsigned.
			ftc = str.getINT16At(cur);
			cur += 2;
			hps = str.getUINT16At(cur);
			cur += 2;
			iStartAt = str.getUINT16At(cur);
			cur += 2;
			dxaIndent = str.getUINT16At(cur);
			cur += 2;
			dxaSpace = str.getUINT16At(cur);
			cur += 2;
			fNumber1 = str.getUINT8At(cur++);
			fNumberAcross = str.getUINT8At(cur++);
			fRestartHdn = str.getUINT8At(cur++);
			fSpareX = str.getUINT8At(cur++);
			// The table starts 20 bytes after offset and spans 64 bytes, so one call consumes 84
			// bytes in all.
			for (int i = 0; i < 32; i++) {
				rgxch[i] = str.getUINT16At(cur);
				cur += 2;
			}
		}

	}
