/*
 * Splits four consecutive 16-bit words of a Struct into 0/1 flag fields, plus one 14-bit
 * remainder. setData must run first; until then every field keeps Java's default of 0. The boolean
 * getters pass the stored value through Util.isONOrOFF. Getters written with a leading '!' invert
 * it, so their names describe the opposite of the stored flag. dump only prints the raw stored
 * values, and only when JDebug.DUMP is set.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.xmlmodel.Struct;

/**
 * Each flag field holds 0 or 1 after setData, because every extraction masks a single bit and
 * shifts it down to bit 0. No field is written anywhere except setData, so calling setData again
 * overwrites all of them.
 */
public class COPTS3 {

	/**
	 * This group of sixteen fields comes from the word at offset, in declaration order from bit 0
	 * (_fNoTabForInd) to bit 15 (_fBalanceSingleByteDoubleByteWidth).
	 */
	private byte	_fNoTabForInd;
	private byte	_fNoSpaceRaiseLower;
	private byte	_fSuppressSpbfAfterPageBreak;
	private byte	_fWrapTrailSpaces;
	private byte	_fMapPrintTextColor;
	private byte	_fNoColumnBalance;
	private byte	_fConvMailMergeEsc;
	private byte	_fSuppressTopSpacing;
	private byte	_fOrigWordTableRules;
	private byte	_fTransparentMetafiles;
	private byte	_fShowBreaksInFrames;
	private byte	_fSwapBordersFacingPgs;
	private byte	_fDoNotLeaveBackslashAlone;
	private byte	_fDoNotExpandShiftReturn;
	private byte	_fUlTrailSpace;
	private byte	_fBalanceSingleByteDoubleByteWidth;

	/**
	 * This group of sixteen fields comes from the word at offset + 2, again from bit 0
	 * (_fSuppressTopSpacingMac5) to bit 15 (_fUsePrintMetrics).
	 */
	private byte	_fSuppressTopSpacingMac5;
	private byte	_fTruncDxaExpand;
	private byte	_fPrintBodyBeforeHdr;
	private byte	_fNoLeading;
	private byte	_fSpaceForUL;
	private byte	_fMWSmallCaps;
	private byte	_fSuppressTopSpacingWP;
	private byte	_fTruncateFontHeight;
	private byte	_fSubFontBySize;
	private byte	_fLineWrapLikeWord6;
	private byte	_fWw6BorderRules;
	private byte	_fNoExtraLineSpacing;
	private byte	_fSuppressBottomSpacing;
	private byte	_fWpSpaceWidth;
	private byte	_fWpJustification;
	private byte	_fUsePrintMetrics;
	/**
	 * This group of sixteen fields comes from the word at offset + 4, from bit 0
	 * (_fShapeLayoutLikeWW8) to bit 15 (_fUseAsianBreakRules).
	 */
	private byte	_fShapeLayoutLikeWW8;
	private byte	_fFootnoteLayoutLikeWW8;
	private byte	_fDoNotUseHTMLParagraphAutoSpacing;
	private byte	_fAdjustLineHeightInTable;
	private byte	_fForgetLastTabAlignment;
	private byte	_fAutoSpaceLikeWord95;
	private byte	_fAlignTableRowByRow;
	private byte	_fLayoutRawTableWidth;
	private byte	_fLayoutTableRowsApart;
	private byte	_fUseWord97LineBreakingRules;
	private byte	_fBreakWrappedTables;
	private byte	_fSnapToGridInCell;
	private byte	_fDontAllowFieldEndSelect;
	private byte	_fApplyBreakingRules;
	private byte	_fWrapTextWithPunct;
	private byte	_fUseAsianBreakRules;
	/**
	 * This field and _fNoGrowAutoFit are bits 0 and 1 of the fourth word, at offset + 6.
	 */
	private byte	_fUseWord2000TableStyleRules;
	private byte	_fNoGrowAutoFit;
	/**
	 * Holds bits 2 to 15 of the fourth word shifted down by 2, so its range is 0 to 16383, which
	 * fits in a short without going negative.
	 */
	private short	_reserved6_02;

	/**
	 * The labels are fixed strings and do not come from the field names, so renaming a field
	 * leaves its label unchanged. Grep for the field name, not the label, when tracing output.
	 * Level 1 prints the header and level 2 prints each value.
	 */
	public void dump() {
		if (JDebug.DUMP) {
			JDebug.dump_println(1, "COPTS3 : ");
			JDebug.dump_println(2, "fNoTabForInd() : " + _fNoTabForInd);
			JDebug.dump_println(2, "fNoSpaceRaiseLower() : " + _fNoSpaceRaiseLower);
			JDebug.dump_println(2, "fSuppressSpbfAfterPageBreak() : " + _fSuppressSpbfAfterPageBreak);
			JDebug.dump_println(2, "fWrapTrailSpaces() : " + _fWrapTrailSpaces);
			JDebug.dump_println(2, "fMapPrintTextColor() : " + _fMapPrintTextColor);
			JDebug.dump_println(2, "fNoColumnBalance() : " + _fNoColumnBalance);
			JDebug.dump_println(2, "fConvMailMergeEsc() : " + _fConvMailMergeEsc);
			JDebug.dump_println(2, "fSuppressTopSpacing() : " + _fSuppressTopSpacing);
			JDebug.dump_println(2, "fOrigWordTableRules() : " + _fOrigWordTableRules);
			JDebug.dump_println(2, "fTransParentMetaFiles() : " + _fTransparentMetafiles);
			JDebug.dump_println(2, "fShowBreaksInFrames() : " + _fShowBreaksInFrames);
			JDebug.dump_println(2, "fSwapBordersFacingPgs() : " + _fSwapBordersFacingPgs);
			JDebug.dump_println(2, "fDoNotLeaveBackslashAlone() : " + _fDoNotLeaveBackslashAlone);
			JDebug.dump_println(2, "fDoNotExpandShiftReturn() : " + _fDoNotExpandShiftReturn);
			JDebug.dump_println(2, "fUITrailSpace() : " + _fUlTrailSpace);
			JDebug.dump_println(2, "fBalanceSingleByteDoubleByteWidth() : "
					+ _fBalanceSingleByteDoubleByteWidth);

			JDebug.dump_println(2, "fSuppressTopSpacingMac5() : " + _fSuppressTopSpacingMac5);
			JDebug.dump_println(2, "fTruncDxaExpand() : " + _fTruncDxaExpand);
			JDebug.dump_println(2, "fPrintBodyBeforeHdr() : " + _fPrintBodyBeforeHdr);
			JDebug.dump_println(2, "fNoLeading() : " + _fNoLeading);
			JDebug.dump_println(2, "fSpaceForUL() : " + _fSpaceForUL);
			JDebug.dump_println(2, "fMWSmallCaps() : " + _fMWSmallCaps);
			JDebug.dump_println(2, "fSuppressTopSpacingWp() : " + _fSuppressTopSpacingWP);
			JDebug.dump_println(2, "fTruncateFontHeight() : " + _fTruncateFontHeight);
			JDebug.dump_println(2, "fSubFontBySize() : " + _fSubFontBySize);
			JDebug.dump_println(2, "fLineWrapLikeWord6() : " + _fLineWrapLikeWord6);
			JDebug.dump_println(2, "fWw6BorderRules() : " + _fWw6BorderRules);
			JDebug.dump_println(2, "fNoExtraLineSpacing() : " + _fNoExtraLineSpacing);
			JDebug.dump_println(2, "fSuppressBottomSpacing() : " + _fSuppressBottomSpacing);
			JDebug.dump_println(2, "fWpSpaceWidth() : " + _fWpSpaceWidth);
			JDebug.dump_println(2, "fWpJustification() : " + _fWpJustification);
			JDebug.dump_println(2, "fUsePrintMetrics() : " + _fUsePrintMetrics);
			JDebug.dump_println(2, "fShapeLayoutLikeWW8() : " + _fShapeLayoutLikeWW8);
			JDebug.dump_println(2, "fFootnoteLayoutLikeWW8() : " + _fFootnoteLayoutLikeWW8);
			JDebug.dump_println(2, "fDoNotUseHTMLParagraphAutoSpacing() : "
					+ _fDoNotUseHTMLParagraphAutoSpacing);
			JDebug.dump_println(2, "fAdjustLineHeightInTable() : " + _fAdjustLineHeightInTable);
			JDebug.dump_println(2, "fForgetLastTabAlignment() : " + _fForgetLastTabAlignment);
			JDebug.dump_println(2, "fAutoSpaceLikeWord95() : " + _fAutoSpaceLikeWord95);
			JDebug.dump_println(2, "fAlignTableRowByRow() : " + _fAlignTableRowByRow);
			JDebug.dump_println(2, "fLayoutRawTableWidth() : " + _fLayoutRawTableWidth);
			JDebug.dump_println(2, "fLayoutTableRowsApart() : " + _fLayoutTableRowsApart);
			JDebug.dump_println(2, "fUseWord97LineBreakingRules() : "
					+ _fUseWord97LineBreakingRules);
			JDebug.dump_println(2, "fBreakWrappedTables() : " + _fBreakWrappedTables);
			JDebug.dump_println(2, "fSnapToGripInCell() : " + _fSnapToGridInCell);
			JDebug.dump_println(2, "fDontAllowFieldEndSelect() : " + _fDontAllowFieldEndSelect);
			JDebug.dump_println(2, "fApplyBreakingRules() : " + _fApplyBreakingRules);
			JDebug.dump_println(2, "fWrapTextWithPunct() : " + _fWrapTextWithPunct);
			JDebug.dump_println(2, "fUseAsianBreakRules() : " + _fUseAsianBreakRules);
			JDebug.dump_println(2, "fUseWord2000TableStyleRule() : "
					+ _fUseWord2000TableStyleRules);
			JDebug.dump_println(2, "fNoGrowAutoFit() : " + _fNoGrowAutoFit);

			// The remainder is printed as a number rather than as a flag.
			JDebug.dump_println(2, "reserved6_0() : " + _reserved6_02);
		}
	}

	/**
	 * Every getter reads only its stored field and never touches the Struct, so calling one before
	 * setData reports on a default of 0.
	 */
	public boolean isAlignTableRowByRow() {
		return Util.isONOrOFF(_fAlignTableRowByRow);
	}

	public boolean isApplyBreakingRules() {
		return Util.isONOrOFF(_fApplyBreakingRules);
	}

	public boolean isAutoSpaceLikeWord95() {
		return Util.isONOrOFF(_fAutoSpaceLikeWord95);
	}

	public boolean isConvMailMergeEsc() {
		return Util.isONOrOFF(_fConvMailMergeEsc);
	}

	/**
	 * The negation means this returns the opposite of Util.isONOrOFF applied to
	 * _fDoNotExpandShiftReturn. Check for the '!' before reusing a getter as if it mirrored its
	 * field's name.
	 */
	public boolean isDoExpandShiftReturn() {
		return !Util.isONOrOFF(_fDoNotExpandShiftReturn);
	}

	public boolean isDoLeaveBackslashAlone() {
		return !Util.isONOrOFF(_fDoNotLeaveBackslashAlone);
	}

	/**
	 * The method name says "DoNot" while the field says "Break", and the leading '!' reconciles
	 * them. Removing the '!' would flip every caller's decision.
	 */
	public boolean isDoNotBreakWrappedTables() {
		return !Util.isONOrOFF(_fBreakWrappedTables);
	}

	public boolean isDoNotSnapToGridInCell() {
		return !Util.isONOrOFF(_fSnapToGridInCell);
	}

	public boolean isDoNotUseAsianBreakRules() {
		return !Util.isONOrOFF(_fUseAsianBreakRules);
	}

	/**
	 * There is no negation here, because the getter name and the stored flag have the same sense.
	 * Contrast this with the inverted getters around it.
	 */
	public boolean isDoNotUseHTMLParagraphAutoSpacing() {
		return Util.isONOrOFF(_fDoNotUseHTMLParagraphAutoSpacing);
	}

	public boolean isDontAllowFieldEndSelect() {
		return Util.isONOrOFF(_fDontAllowFieldEndSelect);
	}

	public boolean isFootnoteLayoutLikeWW8() {
		return Util.isONOrOFF(_fFootnoteLayoutLikeWW8);
	}

	public boolean isForgetLastTabAlignment() {
		return Util.isONOrOFF(_fForgetLastTabAlignment);
	}

	/**
	 * The stored field is _fNoGrowAutoFit, so the '!' turns it into the positive "grow" sense.
	 */
	public boolean isGrowAutoFit() {
		return !Util.isONOrOFF(_fNoGrowAutoFit);
	}

	public boolean isLayoutRawTableWidth() {
		return Util.isONOrOFF(_fLayoutRawTableWidth);
	}

	public boolean isLayoutTableRowsApart() {
		return Util.isONOrOFF(_fLayoutTableRowsApart);
	}

	public boolean isLineWrapLikeWord6() {
		return Util.isONOrOFF(_fLineWrapLikeWord6);
	}

	public boolean isMWSmallCaps() {
		return Util.isONOrOFF(_fMWSmallCaps);
	}

	public boolean isMapPrintTextColor() {
		return Util.isONOrOFF(_fMapPrintTextColor);
	}

	public boolean isNoAdjustLineHeightInTable() {
		return !Util.isONOrOFF(_fAdjustLineHeightInTable);
	}

	public boolean isNoBalanceSingleByteDoubleByteWidth() {
		return !Util.isONOrOFF(_fBalanceSingleByteDoubleByteWidth);
	}

	public boolean isNoColumnBalance() {
		return Util.isONOrOFF(_fNoColumnBalance);
	}

	public boolean isNoExtraLineSpacing() {
		return Util.isONOrOFF(_fNoExtraLineSpacing);
	}

	public boolean isNoLeading() {
		return Util.isONOrOFF(_fNoLeading);
	}

	/**
	 * The stored field is _fSpaceForUL, so the '!' gives the "no space" sense the name promises.
	 */
	public boolean isNoSpaceForUL() {
		return !Util.isONOrOFF(_fSpaceForUL);
	}

	public boolean isNoSpaceRaiseLower() {
		return Util.isONOrOFF(_fNoSpaceRaiseLower);
	}

	public boolean isNoTabForInd() {
		return Util.isONOrOFF(_fNoTabForInd);
	}

	public boolean isNoUlTrailSpace() {
		return !Util.isONOrOFF(_fUlTrailSpace);
	}

	public boolean isNoWrapTextWithPunct() {
		return !Util.isONOrOFF(_fWrapTextWithPunct);
	}

	public boolean isOrigWordTableRules() {
		return Util.isONOrOFF(_fOrigWordTableRules);
	}

	public boolean isPrintBodyBeforeHdr() {
		return Util.isONOrOFF(_fPrintBodyBeforeHdr);
	}

	public boolean isShapeLayoutLikeWW8() {
		return Util.isONOrOFF(_fShapeLayoutLikeWW8);
	}

	public boolean isShowBreaksInFrames() {
		return Util.isONOrOFF(_fShowBreaksInFrames);
	}

	public boolean isSubFontBySize() {
		return Util.isONOrOFF(_fSubFontBySize);
	}

	public boolean isSuppressBottomSpacing() {
		return Util.isONOrOFF(_fSuppressBottomSpacing);
	}

	public boolean isSuppressSpbfAfterPageBreak() {
		return Util.isONOrOFF(_fSuppressSpbfAfterPageBreak);
	}

	public boolean isSuppressTopSpacing() {
		return Util.isONOrOFF(_fSuppressTopSpacing);
	}

	public boolean isSuppressTopSpacingMac5() {
		return Util.isONOrOFF(_fSuppressTopSpacingMac5);
	}

	public boolean isSuppressTopSpacingWP() {
		return Util.isONOrOFF(_fSuppressTopSpacingWP);
	}

	public boolean isSwapBordersFacingPgs() {
		return Util.isONOrOFF(_fSwapBordersFacingPgs);
	}

	public boolean isTransparentMetafiles() {
		return Util.isONOrOFF(_fTransparentMetafiles);
	}

	public boolean isTruncDxaExpand() {
		return Util.isONOrOFF(_fTruncDxaExpand);
	}

	public boolean isTruncateFontHeight() {
		return Util.isONOrOFF(_fTruncateFontHeight);
	}

	public boolean isUsePrintMetrics() {
		return Util.isONOrOFF(_fUsePrintMetrics);
	}

	public boolean isUseWord2000TableStyleRules() {
		return Util.isONOrOFF(_fUseWord2000TableStyleRules);
	}

	public boolean isUseWord97LineBreakingRules() {
		return Util.isONOrOFF(_fUseWord97LineBreakingRules);
	}

	public boolean isWpJustification() {
		return Util.isONOrOFF(_fWpJustification);
	}

	public boolean isWpSpaceWidth() {
		return Util.isONOrOFF(_fWpSpaceWidth);
	}

	public boolean isWrapTrailSpaces() {
		return Util.isONOrOFF(_fWrapTrailSpaces);
	}

	public boolean isWw6BorderRules() {
		return Util.isONOrOFF(_fWw6BorderRules);
	}

	/**
	 * Reads four words at offset, offset + 2, offset + 4 and offset + 6, eight bytes in all. The
	 * local offset changes are not returned, so a caller parsing fields after this one must add 8
	 * itself. For example, a first word of 0x2001 sets _fNoTabForInd to 1 (bit 0) and
	 * _fDoNotExpandShiftReturn to 1 (0x2000 >> 13). The other fifteen flags from that word become
	 * 0.
	 */
	public void setData(Struct s, int offset) {
		// Only the low 16 bits matter below, because every mask stays within 0xFFFF.
		int data = s.getUINT16At(offset);
		offset += 2;

		// Bit 0 is already in place, so masking with 0x0001 alone yields 0 or 1 without a shift.
		_fNoTabForInd = (byte) (data & 0x0001);
		_fNoSpaceRaiseLower = (byte) ((data & 0x0002) >> 1);
		_fSuppressSpbfAfterPageBreak = (byte) ((data & 0x0004) >> 2);
		_fWrapTrailSpaces = (byte) ((data & 0x0008) >> 3);
		_fMapPrintTextColor = (byte) ((data & 0x0010) >> 4);
		_fNoColumnBalance = (byte) ((data & 0x0020) >> 5);
		_fConvMailMergeEsc = (byte) ((data & 0x0040) >> 6);
		_fSuppressTopSpacing = (byte) ((data & 0x0080) >> 7);
		_fOrigWordTableRules = (byte) ((data & 0x0100) >> 8);
		_fTransparentMetafiles = (byte) ((data & 0x0200) >> 9);
		_fShowBreaksInFrames = (byte) ((data & 0x0400) >> 10);
		_fSwapBordersFacingPgs = (byte) ((data & 0x0800) >> 11);
		_fDoNotLeaveBackslashAlone = (byte) ((data & 0x1000) >> 12);
		_fDoNotExpandShiftReturn = (byte) ((data & 0x2000) >> 13);
		_fUlTrailSpace = (byte) ((data & 0x4000) >> 14);
		// Masking with 0x8000 before shifting leaves a non-negative int of either 0 or 0x8000, so
		// the shift by 15 gives exactly 0 or 1. Shifting first would let higher bits of data
		// through.
		_fBalanceSingleByteDoubleByteWidth = (byte) ((data & 0x8000) >> 15);

		// This reuses data for the second word; offset now points 2 bytes past the start.
		data = s.getUINT16At(offset);
		offset += 2;

		// The second word uses the same pattern of masking bit n and shifting right by n, so each
		// field ends up 0 or 1.
		_fSuppressTopSpacingMac5 = (byte) (data & 0x0001);
		_fTruncDxaExpand = (byte) ((data & 0x0002) >> 1);
		_fPrintBodyBeforeHdr = (byte) ((data & 0x0004) >> 2);
		_fNoLeading = (byte) ((data & 0x0008) >> 3);
		_fSpaceForUL = (byte) ((data & 0x0010) >> 4);
		_fMWSmallCaps = (byte) ((data & 0x0020) >> 5);
		_fSuppressTopSpacingWP = (byte) ((data & 0x0040) >> 6);
		_fTruncateFontHeight = (byte) ((data & 0x0080) >> 7);
		_fSubFontBySize = (byte) ((data & 0x0100) >> 8);
		_fLineWrapLikeWord6 = (byte) ((data & 0x0200) >> 9);
		_fWw6BorderRules = (byte) ((data & 0x0400) >> 10);
		_fNoExtraLineSpacing = (byte) ((data & 0x0800) >> 11);
		_fSuppressBottomSpacing = (byte) ((data & 0x1000) >> 12);
		_fWpSpaceWidth = (byte) ((data & 0x2000) >> 13);
		_fWpJustification = (byte) ((data & 0x4000) >> 14);
		_fUsePrintMetrics = (byte) ((data & 0x8000) >> 15);

		// The third word, at the original offset + 4.
		data = s.getUINT16At(offset);
		offset += 2;

		// The third word is unpacked the same way; for example, 0x0400 sets only
		// _fBreakWrappedTables (0x0400 >> 10 = 1).
		_fShapeLayoutLikeWW8 = (byte) (data & 0x0001);
		_fFootnoteLayoutLikeWW8 = (byte) ((data & 0x0002) >> 1);
		_fDoNotUseHTMLParagraphAutoSpacing = (byte) ((data & 0x0004) >> 2);
		_fAdjustLineHeightInTable = (byte) ((data & 0x0008) >> 3);
		_fForgetLastTabAlignment = (byte) ((data & 0x0010) >> 4);
		_fAutoSpaceLikeWord95 = (byte) ((data & 0x0020) >> 5);
		_fAlignTableRowByRow = (byte) ((data & 0x0040) >> 6);
		_fLayoutRawTableWidth = (byte) ((data & 0x0080) >> 7);
		_fLayoutTableRowsApart = (byte) ((data & 0x0100) >> 8);
		_fUseWord97LineBreakingRules = (byte) ((data & 0x0200) >> 9);
		_fBreakWrappedTables = (byte) ((data & 0x0400) >> 10);
		_fSnapToGridInCell = (byte) ((data & 0x0800) >> 11);
		_fDontAllowFieldEndSelect = (byte) ((data & 0x1000) >> 12);
		_fApplyBreakingRules = (byte) ((data & 0x2000) >> 13);
		_fWrapTextWithPunct = (byte) ((data & 0x4000) >> 14);
		_fUseAsianBreakRules = (byte) ((data & 0x8000) >> 15);

		// Reads the fourth and last word at the original offset + 6; offset is not advanced
		// afterwards because nothing more is read.
		data = s.getUINT16At(offset);

		// Only the two lowest bits of this word are flags; the remaining fourteen go into
		// _reserved6_02.
		_fUseWord2000TableStyleRules = (byte) (data & 0x0001);
		_fNoGrowAutoFit = (byte) ((data & 0x0002) >> 1);
		// The mask 0xFFFC drops the two flag bits before the shift, so they cannot leak into the
		// remainder. For example, data 0x0007 gives _fUseWord2000TableStyleRules = 1,
		// _fNoGrowAutoFit = 1 and _reserved6_02 = 0x0004 >> 2 = 1.
		_reserved6_02 = (short) ((data & 0xFFFC) >> 2);
	}
}
