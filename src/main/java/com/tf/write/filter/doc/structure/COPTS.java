/*
 * Unpacks one 16-bit word from a Struct into twelve one-bit flags and a four-bit reserved field,
 * each kept in its own byte. Until setData runs, every field holds Java's default of 0, so dump
 * reports all zeros. dump only prints when JDebug.DUMP is on.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.xmlmodel.Struct;

/**
 * CopTS 아래와 구조를 가지는 2-byte 구조체 입니다.
 * <pre>
 *Offset   Field Name  Size(bit)
 *     0   fNoTabForInd     1
 *     0   fNoSpaceRaiseLower   1
 *     0   fSuppressSpbfAfterPageBreak  1
 *     0   fWrapTrailSpaces     1
 *     0   fMapPrintTextColor   1
 *     0   fNoColumnBalance     1
 *     0   fConvMailMergeEsc    1
 *     0   fSuppressTopSpacing  1
 *     0   fOrigWordTableRules  1
 *     0   fTransparentMetafiles    1
 *     0   fShowBreaksInFrames  1
 *     0   fSwapBordersFacingPgs    1
 *     0   reserved0|12     4
 * </pre>
 */

public class COPTS {
	
	/**
	 * After setData, each flag field holds only 0 or 1, because it is masked to a single bit and
	 * shifted down to bit 0.
	 */
	private byte _fNoTabForInd;
	private byte _fNoSpaceRaiseLower;

	private byte _fSuppressSpbfAfterPageBreak;
	private byte _fWrapTrailSpaces;
	private byte _fMapPrintTextColor;
	private byte _fNoColumnBalance;
	private byte _fConvMailMergeEsc;
	private byte _fSuppressTopSpacing;
	private byte _fOrigWordTableRules;
	private byte _fTransparentMetafiles;
	private byte _fShowBreaksInFrames;
	private byte _fSwapBordersFacingPgs;
	/**
	 * Holds the top four bits, so its range is 0 to 15.
	 */
	private byte _reserved0_12;
	public COPTS(){
		
	}
	/**
	 * 설정값들을 출력한다.
	 */
	public void dump(){
		if(JDebug.DUMP){
			JDebug.dump_println(1, "COPTS : ");
			JDebug.dump_println(2, "fNoTabForInd() : " + _fNoTabForInd);
			JDebug.dump_println(2, "fNoSpaceRaiseLower() : " + _fNoSpaceRaiseLower);
			JDebug.dump_println(2, "fSuppressSpbfAfterPageBreak() : " + _fSuppressSpbfAfterPageBreak);
			JDebug.dump_println(2, "fWrapTrailSpaces() : " + _fWrapTrailSpaces);
			JDebug.dump_println(2, "fMapPrintTextColor() : " + _fMapPrintTextColor);
			JDebug.dump_println(2, "fNoColumnBalance() : " + _fNoColumnBalance);
			JDebug.dump_println(2, "fConvMailMergeEsc() : " + _fConvMailMergeEsc);
			JDebug.dump_println(2, "fSuppressTopSpacing() : " + _fSuppressTopSpacing);
			JDebug.dump_println(2, "fOrigWordTableRules() : " + _fOrigWordTableRules);
			JDebug.dump_println(2, "fTransparentMetafiles() : " + _fTransparentMetafiles);
			JDebug.dump_println(2, "fShowBreaksInFrames() : " + _fShowBreaksInFrames);
			JDebug.dump_println(2, "fSwapBordersFacingPgs() : " + _fSwapBordersFacingPgs);
			JDebug.dump_println(2, "reserved0_12() : " + _reserved0_12);
		}
	}
	
	/**
	 * dop 2byte 를 이용하여 COPTS Class 를 구성한다.
	 * 
	 * @param po
	 * @param offset
	 */
	public void setData(final Struct po, int offset ){
		// Flags are taken from the low bit upward in field order. For example, val 0x0A05 sets
		// bits 0, 2, 9 and 11. That gives fNoTabForInd, fSuppressSpbfAfterPageBreak,
		// fTransparentMetafiles and fSwapBordersFacingPgs each 1, and every other field 0. The
		// offset is only read here, so the caller's offset is left unchanged.
		int val = po.getUINT16At(offset); 		
		_fNoTabForInd = (byte)( val & 0x01 );
		_fNoSpaceRaiseLower = (byte)( ( val & 0x02 ) >> 1 );
		_fSuppressSpbfAfterPageBreak = (byte)( ( val & 0x04 ) >> 2 );
		_fWrapTrailSpaces = (byte)( ( val & 0x08 ) >> 3 );
		_fMapPrintTextColor = (byte)( ( val & 0x10 ) >> 4 );
		_fNoColumnBalance = (byte)( ( val & 0x20 ) >> 5 );
		_fConvMailMergeEsc = (byte)( ( val & 0x40 ) >> 6 );
		_fSuppressTopSpacing = (byte)( ( val & 0x80 ) >> 7 );
		_fOrigWordTableRules = (byte)( ( val & 0x100 ) >> 8 );		
		_fTransparentMetafiles = (byte)( ( val & 0x200 ) >> 9 );		
		_fShowBreaksInFrames = (byte)( ( val & 0x400 ) >> 10 );		
		_fSwapBordersFacingPgs = (byte)( ( val & 0x800 ) >> 11 );		
		// With the mask 0xF000, the shift by 12 yields at most 15, which fits in a byte without
		// going negative.
		_reserved0_12 = (byte)( ( val & 0xF000 ) >> 12 );		
	}	

}
