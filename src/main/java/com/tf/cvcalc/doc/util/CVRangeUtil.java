/*
 * Static arithmetic on CVRange rectangles: intersection, difference, union, bounds checks,
 * copying, and shifting the relative coordinates of a range. makeRangeAbsolutePositon and
 * makeRangeOffsetPosition change the passed range in place and wrap coordinates that run past the
 * book's maximum row or column. capRange, differenceRange and unionRange build and return new
 * ranges.
 */
package com.tf.cvcalc.doc.util;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.IRange;
import com.tf.cvcalc.doc.ISheetBounds;

public class CVRangeUtil {

	/**
	 * Intersection takes the larger start and smaller end on each axis; rows 2-5 and 4-8 give rows
	 * 4-5. Columns 0-1 and 3-4 leave col1 3 above col2 1, so the result is null. The result is
	 * built from bounds only, without the inputs' relative flags.
	 */
	public static CVRange capRange(CVRange a, CVRange b) {
		int row1 = (a.getRow1() <= b.getRow1()) ? b.getRow1() : a.getRow1();
		int row2 = (a.getRow2() >= b.getRow2()) ? b.getRow2() : a.getRow2();
		int col1 = (a.getCol1() <= b.getCol1()) ? b.getCol1() : a.getCol1();
		int col2 = (a.getCol2() >= b.getCol2()) ? b.getCol2() : a.getCol2();
		CVRange c = (row1 <= row2 && col1 <= col2) ? new CVRange(row1, col1, row2, col2) : null;
		return c;
	}

	public static CVRange differenceRange(CVRange a, CVRange b) {

		// Returns null when both containsCol and containsRow hold. Otherwise only the ends of a
		// that fall inside b are moved past b: on rows when containsCol holds, on columns when
		// containsRow holds. Example with only containsCol: a rows 0-9 and b rows 0-4 give rows
		// 5-9. If b lies strictly inside a, for example rows 3-5, neither end moves and a's bounds
		// come back.
		boolean containsWidth = b.containsCol(a);
		boolean containsHeight = b.containsRow(a);

		boolean containsFull = containsWidth && containsHeight;

		CVRange resultRange = null;

		if (!containsFull) {

			int row1 = a.getRow1();
			int row2 = a.getRow2();
			int col1 = a.getCol1();
			int col2 = a.getCol2();

			if (containsWidth) {
				if ((row1 = a.getRow1()) >= b.getRow1() && row1 <= b.getRow2())
					row1 = b.getRow2() + 1;
				if ((row2 = a.getRow2()) >= b.getRow1() && row2 <= b.getRow2())
					row2 = b.getRow1() - 1;
			}

			if (containsHeight) {
				if ((col1 = a.getCol1()) >= b.getCol1() && col1 <= b.getCol2())
					col1 = b.getCol2() + 1;
				if ((col2 = a.getCol2()) >= b.getCol1() && col2 <= b.getCol2())
					col2 = b.getCol1() - 1;
			}

			resultRange = new CVRange(row1, col1, row2, col2);
		}

		return resultRange;
	}

	public static final boolean isOutOfBound(IRange range, ISheetBounds bounds) {
		// True as soon as any of the four coordinates is negative or beyond the sheet's maximum
		// row or column.
		if ((range.getRow1() < 0) || (range.getRow1() > bounds.getMaxRow())
				|| (range.getRow2() < 0) || (range.getRow2() > bounds.getMaxRow())
				|| (range.getCol1() < 0) || (range.getCol1() > bounds.getMaxCol())
				|| (range.getCol2() < 0) || (range.getCol2() > bounds.getMaxCol())) {
			return true;
		}

		return false;
	}

	/*
	 * Set each range to absolute position.
	 */
	public static final void makeRangeAbsolutePositon(CVBook book, CVRange sheetRange, int row1,
			int col1) {

		// A zero offset leaves that axis untouched, and only ends flagged relative move; absolute
		// ends keep their value.
		if (row1 != 0) {

			final int maxRow = book.getMaxRow();

			if (sheetRange.isRow1Rel()) {
				final int r1 = getRangeAbsolutePosition(sheetRange.getRow1(), row1, maxRow);
				sheetRange.setRow1WithoutNormalize(r1);
			}

			if (sheetRange.isRow2Rel()) {
				final int r2 = getRangeAbsolutePosition(sheetRange.getRow2(), row1, maxRow);
				sheetRange.setRow2WithoutNormalize(r2);
			}

		}

		if (col1 != 0) {

			final int maxCol = book.getMaxCol();

			if (sheetRange.isCol1Rel()) {
				final int c1 = getRangeAbsolutePosition(sheetRange.getCol1(), col1, maxCol);
				sheetRange.setCol1WithoutNormalize(c1);
			}

			if (sheetRange.isCol2Rel()) {
				final int c2 = getRangeAbsolutePosition(sheetRange.getCol2(), col1, maxCol);
				sheetRange.setCol2WithoutNormalize(c2);
			}
		}
	}

	/*
	 * Set each range by offset.
	 */
	public static final void makeRangeOffsetPosition(CVBook book, CVRange sheetRange, int row1,
			int col1) {

		// Same traversal as makeRangeAbsolutePositon, but getRangeOffsetPosition shifts relative
		// ends back by the offset.
		if (row1 != 0) {

			final int maxRow = book.getMaxRow();

			if (sheetRange.isRow1Rel()) {
				final int r1 = getRangeOffsetPosition(sheetRange.getRow1(), row1, maxRow);
				sheetRange.setRow1WithoutNormalize(r1);
			}

			if (sheetRange.isRow2Rel()) {
				final int r2 = getRangeOffsetPosition(sheetRange.getRow2(), row1, maxRow);
				sheetRange.setRow2WithoutNormalize(r2);
			}

		}

		if (col1 != 0) {

			final int maxCol = book.getMaxCol();

			if (sheetRange.isCol1Rel()) {
				final int c1 = getRangeOffsetPosition(sheetRange.getCol1(), col1, maxCol);
				sheetRange.setCol1WithoutNormalize(c1);
			}

			if (sheetRange.isCol2Rel()) {
				final int c2 = getRangeOffsetPosition(sheetRange.getCol2(), col1, maxCol);
				sheetRange.setCol2WithoutNormalize(c2);
			}
		}
	}

	/**
	 * Adds val and wraps once past max. With max 10, 5+3 gives 8, and 9+4 gives 13, which becomes
	 * 13-10-1 = 2.
	 */
	private static final int getRangeAbsolutePosition(int position, int val, int max) {
		int rowColVal = position;

		if (val != 0) {

			rowColVal += val;

			if (rowColVal > max) {
				rowColVal = rowColVal - max - 1;
			}

		}

		return rowColVal;
	}

	/**
	 * Subtracts val and wraps a negative result by max+1. With max 10, 8-3 gives 5, and 2-4 gives
	 * -2, which becomes 9. This reverses getRangeAbsolutePosition, which takes 9 with offset 4 to
	 * 2.
	 */
	private static final int getRangeOffsetPosition(int position, int val, int max) {
		int rowColVal;

		if (val == 0) {
			rowColVal = position;
		}
		else if ((rowColVal = position - val) <= 0) {
			if (rowColVal < 0) {
				rowColVal = rowColVal + max + 1;
			}
			else {
				rowColVal = position;
			}
		}
		return rowColVal;
	}

	public static CVRange unionRange(CVRange a, CVRange b) {
		// Bounding box of both ranges; rows 1-3 and 5-9 give rows 1-9. Each end's flag argument is
		// true only when neither input has that end relative, so a relative end in either input
		// stays relative.
		int row1 = Math.min(a.getRow1(), b.getRow1());
		int col1 = Math.min(a.getCol1(), b.getCol1());
		int row2 = Math.max(a.getRow2(), b.getRow2());
		int col2 = Math.max(a.getCol2(), b.getCol2());

		int row1AbsFlag = (a.isRow1Rel() || b.isRow1Rel()) ? 1 : 0;
		int row2AbsFlag = (a.isRow2Rel() || b.isRow2Rel()) ? 1 : 0;
		int col1AbsFlag = (a.isCol1Rel() || b.isCol1Rel()) ? 1 : 0;
		int col2AbsFlag = (a.isCol2Rel() || b.isCol2Rel()) ? 1 : 0;

		return new CVRange((row1AbsFlag == 0), row1, (col1AbsFlag == 0), col1, (row2AbsFlag == 0),
				row2, (col2AbsFlag == 0), col2);
	}

	/**
	 * create deep copy array of CVRange object
	 * 
	 * @param ranges
	 * @return
	 */
	public static final CVRange[] getClonedRanges(CVRange[] ranges) {
		// Null input gives null, and null slots stay null; every other element is replaced by its
		// clone().
		CVRange[] copyRanges = null;
		if (ranges == null) {
			return null;
		} else {
			copyRanges = new CVRange[ranges.length];
		
		}

		for (int i = 0; i < ranges.length; i++) {
			copyRanges[i] = ranges[i]==null ? null : (CVRange) ranges[i].clone();
		}

		return copyRanges;
	}

	/** ranges array must not empty */
	public static final CVRange getMaxRange(CVRange[] ranges) {
		CVRange r = null;
		if (ranges.length == 0) {
			r = ranges[0];
		} else {
			// Unions are applied to a clone of ranges[0], not to the caller's element, and a
			// one-element array returns just that clone.
			r = (CVRange) ranges[0].clone();
			for (int i = 1; i < ranges.length; i++) {
				r.union(ranges[i]);
			}
		}
		return r;
	}
}
