package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.formula.IErr;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds ranges in order and counts those that are IErr in errorCount. Most methods without the
 * WithError suffix skip error ranges; when errorCount is 0 they hand off to the WithError form,
 * which walks every range.
 */
public class CVBaseRegion implements CVDocConst, Cloneable {

	/**
	 * 참조된 에러 레인지의 갯수
	 */
	private short errorCount;

	/**
	 * 문서 시스템에서 참조하는 범위의 집합.
	 */
	protected List<CVRange> list;

	/**
	 * Creates new empty region
	 * 
	 */
	public CVBaseRegion() {
		init();
	}

	/**
	 * Creates new CVRegion with CVRanges
	 * 
	 */
	public CVBaseRegion(CVRange[] refs) {
		setRefs(refs);
	}

	/**
	 * add a reference by row and column
	 * 
	 * @param row
	 *            Row index
	 * @param col
	 *            Column index
	 */
	public void addRange(int row, int col) {
		list.add(new CVRange(row, col, row, col));
	}

	/**
	 * add a reference by row and column
	 * 
	 * @param startRow
	 *            Row index of start
	 * @param startCol
	 *            Column index of start
	 * @param endRow
	 *            Row index of end
	 * @param endCol
	 *            Column index of end
	 */
	public void addRange(int startRow, int startCol, int endRow, int endCol) {
		list.add(new CVRange(startRow, startCol, endRow, endCol));
	}

	/**
	 * Add a range to this region
	 * 
	 * @param r
	 *            Range to add
	 */
	public void addRange(CVRange r) {
		// Counting error ranges here keeps getRefCount, which subtracts errorCount from the list
		// size, in step with the list.
		if (r instanceof IErr) {
			errorCount++;
		}

		list.add(r);
	}

	/**
	 * add a reference by row and column
	 * 
	 * @param startRow
	 *            Row index of start
	 * @param startCol
	 *            Column index of start
	 * @param endRow
	 *            Row index of end
	 * @param endCol
	 *            Column index of end
	 */
	public void addRange(boolean isAbsStartRow, int startRow,
			boolean isAbsStartCol, int startCol, boolean isAbsEndRow,
			int endRow, boolean isAbsEndCol, int endCol) {
		list.add(new CVRange(isAbsStartRow, startRow, isAbsStartCol, startCol,
				isAbsEndRow, endRow, isAbsEndCol, endCol));
	}

	/**
	 * Cloning is not supported; always throws an InternalError.
	 */
	public Object clone() {
		throw new InternalError("Badly shrinked");
	}

	/**
	 * concatenates another range to this region
	 * 
	 * @param range
	 *            Range to concatenate.
	 */
	public final void concatenate(CVRange range) {
		// An error range is dropped here, and errorCount is left unchanged.
		if (!(range instanceof IErr)) {
			list.add(range);
		}
	}

	/**
	 * concatenates another region to this region
	 * 
	 * @param region
	 *            Region to concatenate.
	 */
	public final void concatenate(CVRegion region) {
		if (errorCount == 0) {
			concatenateWithError(region);
		} else {
			for (int i = 0; i < region.getRefCount(); i++) {
				if (!(region.getRef(i) instanceof IErr)) {
					list.add(region.getRef(i));
				}
			}

		}
	}

	/**
	 * concatenates another region to this region
	 * 
	 * @param region
	 *            Region to concatenate.
	 */
	public final void concatenateWithError(CVRegion region) {
		for (int i = 0; i < region.getRefCount(); i++) {
			list.add(region.getRef(i));
		}
	}

	/**
	 * checks if this region contains columns within the specified range.
	 */
	public final boolean containsCols(int startCol, int endCol) {
		if (errorCount != 0) {
			for (CVRange f : list) {
				if (f instanceof IErr)
					continue;
				if (f.containsCols(startCol, endCol)) {
					return true;
				}
			}
			return false;
		} else {
			return containsColsWithError(startCol, endCol);
		}
	}

	/**
	 * checks if this region contains columns within the specified range.
	 */
	public final boolean containsColsWithError(int startCol, int endCol) {
		for (CVRange f : list) {
			if (f.containsCols(startCol, endCol)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * copies this CVRegion to another CVRegion
	 * 
	 * @param r
	 *            CVRegion object where to store the copy.
	 */
	public final void copy(CVRegion r) {
		// The target gets clones, so the two regions do not share range objects.
		r.setRefs(getClonedRefs());
	}

	/**
	 * compares two CVRegions
	 * 
	 * @return true if two object have the same values.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof CVBaseRegion)
				|| ((CVBaseRegion) obj).getRefCount() != this.getRefCount())
			return false;

		boolean isError = false;
		int counter = 0;
		// Besides the equal count of non-error ranges checked above, both regions must hold the
		// same number of error ranges.
		if (((CVBaseRegion) obj).errorCount == errorCount) {
			for (CVRange f : list) {
				isError = f instanceof IErr;
				if (((CVBaseRegion) obj).getRefWithError(counter) instanceof IErr != isError) {
					return false;
				} else if (!f.equals(((CVBaseRegion) obj).getRefWithError(counter))) {
					return false;
				}
				counter++;
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * returns an array of cloned references of this object.
	 * 
	 * @return A copy of refernces.
	 */
	public final CVRange[] getClonedRefs() {
		if (errorCount == 0) {
			return getClonedRefsWithError();
		} else {
			List<CVRange> tempList = new LinkedList<CVRange>();
			for (CVRange f : list) {
				if (!(f instanceof IErr)) {
					tempList.add((CVRange) f.clone());
				}
			}

			CVRange[] refs = new CVRange[tempList.size()];
			tempList.toArray(refs);
			return refs;
		}
	}

	/**
	 * returns an array of cloned references of this object.
	 * 
	 * @return A copy of refernces.
	 */
	public final CVRange[] getClonedRefsWithError() {
		CVRange[] list_copy = new CVRange[list.size()];
		int j = 0;
		for (CVRange f : list) {
			list_copy[j++] = (CVRange) f.clone();
		}
		return list_copy;
	}

	/**
	 * returns the index of the last row of this CVRegion
	 * 
	 * @return Last row reference.
	 */
	public int getMaxRow() {
		if (errorCount == 0) {
			return getMaxRowWithError();
		} else {
			// Starts at 0, so a non-empty region whose ranges are all errors returns 0 rather than
			// -1.
			int maxRow = 0;
			if (list.size() == 0) {
				return -1;
			}

			for (CVRange f : list) {
				if (!(f instanceof IErr)) {
					maxRow = Math.max(maxRow, f.getRow2());
				}
			}
			return maxRow;
		}
	}

	/**
	 * returns the index of the last row of this CVRegion
	 * 
	 * @return Last row reference.
	 */
	public int getMaxRowWithError() {
		int maxRow = 0;
		if (list.size() == 0) {
			return -1;
		}
		for (CVRange f : list) {
			maxRow = Math.max(maxRow, f.getRow2());
		}
		return maxRow;
	}

	/**
	 * returns the index of the first row of this CVRegion
	 * 
	 * @param sheetBounds
	 *            bounds of the sheet
	 * @return Firts row reference.
	 */
	public int getMinRow(ISheetBounds sheetBounds) {
		if (errorCount == 0) {
			return getMinRowWithError(sheetBounds);
		} else {
			if (list.size() == 0) {
				return -1;
			}
			// Starts at the sheet's last row, so if every range is an error the result is that
			// row, not -1.
			int minRow = sheetBounds.getMaxRow();
			for (CVRange f : list) {
				if (!(f instanceof IErr)) {
					minRow = Math.min(minRow, f.getRow1());
				}
			}
			return minRow;
		}
	}

	/**
	 * returns the index of the first row of this CVRegion
	 * 
	 * @param sheetBounds
	 *            bounds of the sheet
	 * @return Firts row reference.
	 */
	public int getMinRowWithError(ISheetBounds sheetBounds) {
		if (list.size() == 0) {
			return -1;
		}
		int minRow = sheetBounds.getMaxRow();
		for (CVRange f : list) {
			minRow = Math.min(minRow, f.getRow1());
		}
		return minRow;
	}

	/**
	 * Get a reference at the given index
	 * 
	 * @param index
	 * @return A reference at the given index.
	 */
	public final CVRange getRef(int index) {
		// The index counts only non-error ranges: with ranges [A, err, B], getRef(1) returns B.
		if (errorCount != 0) {
			int counter = 0;
			for (CVRange f : list) {
				if (f instanceof IErr) {
					continue;
				}
				if (counter == index) {
					return f;
				}
				counter++;
			}
			return list.get(index);
		} else {
			return getRefWithError(index);
		}
	}

	/**
	 * Get the number of references in this region.
	 * 
	 * @return The number of references.
	 */
	public final int getRefCount() {
		// Example: 5 stored ranges of which 2 are errors gives 3.
		return list.size() - this.errorCount;
	}

	/**
	 * Get the number of references in this region.
	 * 
	 * @return The number of references.
	 */
	public final int getRefCountWithError() {
		return list.size();
	}

	/**
	 * Get a reference at the given index
	 * 
	 * @param index
	 * @return A reference at the given index.
	 */
	public final CVRange getRefWithError(int index) {
		return list.get(index);
	}

	/**
	 * Get an array of references.
	 * 
	 * @return An array of references.
	 */
	public final CVRange[] getRefs() {
		if (errorCount == 0) {
			return getRefsWithError();
		} else {
			List<CVRange> tempList = new LinkedList<CVRange>();
			for (CVRange f : list) {
				if (!(f instanceof IErr)) {
					tempList.add(f);
				}
			}

			CVRange[] refs = new CVRange[tempList.size()];
			tempList.toArray(refs);
			return refs;
		}
	}

	/**
	 * Get an array of references.
	 * 
	 * @return An array of references.
	 */
	public final CVRange[] getRefsWithError() {
		// The array is new, but it holds the stored range objects themselves.
		CVRange[] list_copy = new CVRange[list.size()];
		list.toArray(list_copy);
		return list_copy;
	}

	/**
	 * unify the list of CVRange
	 * 
	 * @return CVRange unified
	 */
	public final CVRange getUnifiedRange() {
		// Cloning the first range keeps the union from changing a stored range. An empty region
		// fails here, because getRef(0) reads past the end of the list.
		CVRange unified = (CVRange) getRef(0).clone();
		for (CVRange f : list) {
			unified.union(f);
		}
		return unified;
	}

	/**
	 * initilize reference list.
	 */
	protected void init() {
		// Reuses the existing list when there is one; either way the region ends up empty with no
		// errors counted.
		if (list == null) {
			list = new LinkedList<CVRange>();
		} else {
			list.clear();
		}
		this.errorCount = 0;
	}

	/**
	 * checks if this region intersects rows of with the specified range.
	 */
	public boolean intersectRows(int startRow, int endRow) {
		if (errorCount != 0) {
			for (CVRange f : list) {
				if (f instanceof IErr)
					continue;
				if (f.intersectRows(startRow, endRow)) {
					return true;
				}
			}
			return false;
		} else {
			return intersectRowsWithError(startRow, endRow);
		}
	}

	/**
	 * checks if this region intersects rows of with the specified range.
	 */
	public boolean intersectRowsWithError(int startRow, int endRow) {
		for (CVRange f : list) {
			if (f.intersectRows(startRow, endRow)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * checks if this CVRegion's CVRanges intersect.
	 * 
	 * @return Boolean value. if this region contains one CVRange, return value
	 *         is always false.
	 */
	public final boolean intersects() {
		boolean isInter = false;
		int counter = 0;
		int counter2 = 0;
		// Checks every ordered pair of distinct positions, so n ranges cost n*(n-1) intersection
		// tests. Zero or one range gives false.
		for (CVRange f : list) {
			counter2 = 0;
			for (CVRange l : list) {
				if (counter != counter2) {
					isInter = f.intersects(l);
					if (isInter) {
						return true;
					}
				}
				counter2++;
			}
			counter++;
		}
		return isInter;
	}

	/**
	 * Determine whether this region is completely absolute reference or not
	 * 
	 * @return True if this reference is absolute reference
	 */
	public boolean isAbsoluteReference() {
		// An empty region counts as absolute.
		for (CVRange cvRange : list) {
			if (!cvRange.isAboluteReference()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return Whether this region is one cell or not
	 */
	public boolean isAllSingleCell() {
		// An empty region counts as all single cells.
		for (CVRange range : list) {
			if (!range.isSingleCell()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Set the range to the specified row and column index.
	 * 
	 * @param row
	 *            Row index
	 * @param col
	 *            Column index
	 */
	public void set(int row, int col) {
		// Drops every existing range, errors included, before adding the single cell.
		init();
		list.add(new CVRange(row, col, row, col));
	}

	/**
	 * Set First range to the specified row and column index and delete existing
	 * other ranges
	 * 
	 * @param startRow
	 *            Row index
	 * @param startCol
	 *            Column index
	 * @param endRow
	 *            Row index
	 * @param endCol
	 *            Column index
	 */
	public void set(int startRow, int startCol, int endRow, int endCol) {
		init();
		list.add(new CVRange(startRow, startCol, endRow, endCol));
	}

	/**
	 * set the reference using the specified parameter.
	 * 
	 * @param startRow
	 *            CVRange parameter startRow.
	 * @param startCol
	 *            CVRange parameter startCol.
	 * @param endRow
	 *            CVRange parameter endRow.
	 * @param endCol
	 *            CVRange parameter endCol.
	 */
	public void set(boolean isAbsStartRow, int startRow,
			boolean isAbsStartCol, int startCol, boolean isAbsEndRow,
			int endRow, boolean isAbsEndCol, int endCol) {
		init();
		list.add(new CVRange(isAbsStartRow, startRow, isAbsStartCol, startCol,
				isAbsEndRow, endRow, isAbsEndCol, endCol));
	}

	/**
	 * Set absolute reference using the specified parameter.
	 * 
	 * @param absolute
	 */
	public final void setAbsoluteReference(boolean absolute) {
		for (CVRange cvRange : list) {
			cvRange.setAbsoluteReference(absolute);
		}
	}

	/**
	 * set the reference in the given index using the specified parameter.
	 * 
	 * @param index
	 *            Index.
	 * @param startRow
	 *            CVRange parameter startRow.
	 * @param startCol
	 *            CVRange parameter startCol.
	 * @param endRow
	 *            CVRange parameter endRow.
	 * @param endCol
	 *            CVRange parameter endCol.
	 */
	public final void setRef(int index, int startRow, int startCol, int endRow,
			int endCol) {
		// All four parts of the range are made relative.
		setRef(index, false, startRow, false, startCol, false, endRow, false,
				endCol);
	}

	/**
	 * Set a reference at the given index, deep-copy from range.
	 * 
	 * @param index
	 *            Index.
	 */
	public final void setRef(int index, CVRange r) {
		if (index < list.size()) {
			// errorCount is adjusted for the range leaving and the one arriving, so getRefCount
			// stays right.
			if (list.get(index) instanceof IErr) {
				errorCount--;
			}

			if (r instanceof IErr) {
				errorCount++;
			}

			// A clone is stored, so later changes to r do not reach this region.
			list.set(index, (CVRange) r.clone());
		} else {
			// An index at or past the end appends: index 10 on a 3-range list lands at position 3.
			addRange(r);
		}
	}

	/**
	 * set the reference in the given index using the specified parameter.
	 * 
	 * @param index
	 *            Index
	 * @param startRow
	 *            Start row
	 * @param startCol
	 *            Start column
	 * @param endRow
	 *            End row
	 * @param endCol
	 *            End column
	 */
	public final void setRef(int index, boolean isAbsStartRow, int startRow,
			boolean isAbsStartCol, int startCol, boolean isAbsEndRow,
			int endRow, boolean isAbsEndCol, int endCol) {
		if (index < list.size()) {
			// An error entry is replaced with a new range instead of being set in place.
			if (list.get(index) instanceof IErr) {
				errorCount--;
				list.set(index, new CVRange(isAbsStartRow, startRow,
						isAbsStartCol, startCol, isAbsEndRow, endRow,
						isAbsEndCol, endCol));
			} else {
				// A plain range is updated in place, so arrays already returned by getRefs or
				// getRefsWithError see the change.
				list.get(index).set(isAbsStartRow, startRow, isAbsStartCol,
						startCol, isAbsEndRow, endRow, isAbsEndCol, endCol);
			}
		} else {
			addRange(isAbsStartRow, startRow, isAbsStartCol, startCol,
					isAbsEndRow, endRow, isAbsEndCol, endCol);
		}
	}

	/**
	 * set the references of this CVRegion.
	 * 
	 * @param ranges
	 *            The reference array.
	 */
	public final void setRefs(CVRange[] ranges) {
		// init resets errorCount, so only errors in the new array are counted.
		init();
		for (int i = 0; i < ranges.length; ++i) {
			if (ranges[i] instanceof IErr) {
				errorCount++;
			}

			// The array's range objects are stored as given, not cloned.
			list.add(ranges[i]);
		}
	}
}
