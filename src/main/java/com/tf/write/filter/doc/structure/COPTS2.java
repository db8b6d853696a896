/*
 * Reads 32 compatibility flags from a Struct into a boolean array and offers a named getter for
 * each one. Call setData before the getters. Until then every flag reads false, because the array
 * starts zeroed. Each getter reads the slot given by its F_ constant, so a constant and the flag's
 * bit position must stay equal for a getter to report the right bit. dump prints only when the
 * debug dump switch is on.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.xmlmodel.Struct;

/**
 * The Word 97 compatibility options of the DOP (bytes 84 to 87): two 16-bit words of flags, bit 0
 * of the first word first. They are the first 32 flags of COPTS3, in the same order.
 */
public class COPTS2 {

	/** The flags in bit order; flag i is bit i % 16 of word i / 16. */
	private final boolean[] _flags = new boolean[32];
	/**
	 * These constants are indexes into _flags. Each one equals the flag's bit position counted
	 * across both words, so F_SuppressTopSpacingMac5, at 16, is bit 0 of the second word.
	 */
	private static final int F_NoTabForInd = 0;
	private static final int F_NoSpaceRaiseLower = 1;
	private static final int F_SuppressSpbfAfterPageBreak = 2;
	private static final int F_WrapTrailSpaces = 3;
	private static final int F_MapPrintTextColor = 4;
	private static final int F_NoColumnBalance = 5;
	private static final int F_ConvMailMergeEsc = 6;
	private static final int F_SuppressTopSpacing = 7;
	private static final int F_OrigWordTableRules = 8;
	private static final int F_TransparentMetafiles = 9;
	private static final int F_ShowBreaksInFrames = 10;
	private static final int F_SwapBordersFacingPgs = 11;
	private static final int F_DoLeaveBackslashAlone = 12;
	private static final int F_DoExpandShiftReturn = 13;
	private static final int F_NoUlTrailSpace = 14;
	private static final int F_NoBalanceSingleByteDoubleByteWidth = 15;
	private static final int F_SuppressTopSpacingMac5 = 16;
	private static final int F_TruncDxaExpand = 17;
	private static final int F_PrintBodyBeforeHdr = 18;
	private static final int F_NoLeading = 19;
	private static final int F_NoSpaceForUL = 20;
	private static final int F_MWSmallCaps = 21;
	private static final int F_SuppressTopSpacingWP = 22;
	private static final int F_TruncateFontHeight = 23;
	private static final int F_SubFontBySize = 24;
	private static final int F_LineWrapLikeWord6 = 25;
	private static final int F_Ww6BorderRules = 26;
	private static final int F_NoExtraLineSpacing = 27;
	private static final int F_SuppressBottomSpacing = 28;
	private static final int F_WpSpaceWidth = 29;
	private static final int F_WpJustification = 30;
	private static final int F_UsePrintMetrics = 31;

	/**
	 * Reads unsigned 16-bit words at pos and pos + 2 and spreads their bits into _flags. Every
	 * entry is overwritten, so a second call replaces the earlier flags instead of merging with
	 * them. Both words must lie within s.
	 */
	public void setData(Struct s, int pos) {
		for (int w = 0; w < 2; w++) {
			int word = s.getUINT16At(pos + w * 2);
			for (int b = 0; b < 16; b++) {
				// Example: a first word of 0x0005 sets flags 0 and 2 (NoTabForInd and
				// SuppressSpbfAfterPageBreak) and clears the other fourteen flags of that word.
				_flags[w * 16 + b] = (word & (1 << b)) != 0;
			}
		}
	}

	/**
	 * Prints each flag by its index, not its name, at level 2 under a level-1 heading. Nothing is
	 * printed while JDebug.DUMP is off.
	 */
	public void dump() {
		if (JDebug.DUMP) {
			JDebug.dump_println(1, "COPTS2 : ");
			for (int i = 0; i < _flags.length; i++) {
				JDebug.dump_println(2, "flag " + i + " : " + _flags[i]);
			}
		}
	}

	/**
	 * The getters only read the array, so each returns false until setData has run.
	 */
	public boolean isNoTabForInd() {
		return _flags[F_NoTabForInd];
	}

	public boolean isNoSpaceRaiseLower() {
		return _flags[F_NoSpaceRaiseLower];
	}

	public boolean isSuppressSpbfAfterPageBreak() {
		return _flags[F_SuppressSpbfAfterPageBreak];
	}

	public boolean isWrapTrailSpaces() {
		return _flags[F_WrapTrailSpaces];
	}

	public boolean isMapPrintTextColor() {
		return _flags[F_MapPrintTextColor];
	}

	public boolean isNoColumnBalance() {
		return _flags[F_NoColumnBalance];
	}

	public boolean isConvMailMergeEsc() {
		return _flags[F_ConvMailMergeEsc];
	}

	public boolean isSuppressTopSpacing() {
		return _flags[F_SuppressTopSpacing];
	}

	public boolean isOrigWordTableRules() {
		return _flags[F_OrigWordTableRules];
	}

	public boolean isTransparentMetafiles() {
		return _flags[F_TransparentMetafiles];
	}

	public boolean isShowBreaksInFrames() {
		return _flags[F_ShowBreaksInFrames];
	}

	public boolean isSwapBordersFacingPgs() {
		return _flags[F_SwapBordersFacingPgs];
	}

	public boolean isDoLeaveBackslashAlone() {
		return _flags[F_DoLeaveBackslashAlone];
	}

	public boolean isDoExpandShiftReturn() {
		return _flags[F_DoExpandShiftReturn];
	}

	public boolean isNoUlTrailSpace() {
		return _flags[F_NoUlTrailSpace];
	}

	/**
	 * Bit 15 of the first word: the last flag read from pos.
	 */
	public boolean isNoBalanceSingleByteDoubleByteWidth() {
		return _flags[F_NoBalanceSingleByteDoubleByteWidth];
	}

	public boolean isSuppressTopSpacingMac5() {
		return _flags[F_SuppressTopSpacingMac5];
	}

	public boolean isTruncDxaExpand() {
		return _flags[F_TruncDxaExpand];
	}

	public boolean isPrintBodyBeforeHdr() {
		return _flags[F_PrintBodyBeforeHdr];
	}

	public boolean isNoLeading() {
		return _flags[F_NoLeading];
	}

	public boolean isNoSpaceForUL() {
		return _flags[F_NoSpaceForUL];
	}

	public boolean isMWSmallCaps() {
		return _flags[F_MWSmallCaps];
	}

	public boolean isSuppressTopSpacingWP() {
		return _flags[F_SuppressTopSpacingWP];
	}

	public boolean isTruncateFontHeight() {
		return _flags[F_TruncateFontHeight];
	}

	public boolean isSubFontBySize() {
		return _flags[F_SubFontBySize];
	}

	public boolean isLineWrapLikeWord6() {
		return _flags[F_LineWrapLikeWord6];
	}

	public boolean isWw6BorderRules() {
		return _flags[F_Ww6BorderRules];
	}

	public boolean isNoExtraLineSpacing() {
		return _flags[F_NoExtraLineSpacing];
	}

	public boolean isSuppressBottomSpacing() {
		return _flags[F_SuppressBottomSpacing];
	}

	public boolean isWpSpaceWidth() {
		return _flags[F_WpSpaceWidth];
	}

	public boolean isWpJustification() {
		return _flags[F_WpJustification];
	}

	/**
	 * Index 31, bit 15 of the second word: the last flag read from pos + 2.
	 */
	public boolean isUsePrintMetrics() {
		return _flags[F_UsePrintMetrics];
	}
}
