package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.CcObj;
import com.tf.cvcalc.base.util.IndexRange;
import com.tf.cvcalc.doc.formula.Classifiable;
import com.tf.cvcalc.doc.formula.PtgManager;
import com.tf.cvcalc.doc.util.CVRangeUtil;

/**
 * CVRange is a base class to treat ranges( = blocks). It cannot handle cross
 * sheet ranges.
 */
public class CVRange extends CcObj implements CVDocConst,
		IMutableRange, Classifiable {
	
	/**
	 * Bits 0x60 hold the operand class: 0x20 is reference, 0x40 value and 0x60 array. Other bits
	 * are kept by toArray, toValue and toReference. A value of 0 makes setClassType call
	 * initClassType first.
	 */
	protected byte classType;
	private int  row1;
	private int  row2;
	/**
	 * Columns are stored as short and every setter casts, so a column outside the short range
	 * wraps (32768 becomes -32768). Rows are kept as int.
	 */
	private short  col1;
	private short  col2;

	private boolean row1Abs = false;
	private boolean row2Abs = false;
	private boolean col1Abs = false;
	private boolean col2Abs = false;

	/** Constructor */
	public CVRange() {
	}

	/**
	 * Constructor
	 * 
	 * @param row1
	 *            start row index
	 * @param col1
	 *            start column index
	 * @param row2
	 *            end row index
	 * @param col2
	 *            end column index
	 */
	public CVRange(int row1, int col1, int row2, int col2) {
		// Constructors store the corners as given and do not normalize, so a reversed range stays
		// reversed until a normalizing setter is called.
		this.row1 = row1;
		this.col1 = (short) col1;
		this.row2 = row2;
		this.col2 = (short) col2;
	}

	/**
	 * Constructor
	 * 
	 * @param isRowAbs
	 *            true, if row is absolute
	 * @param row
	 *            row index
	 * @param isColAbs
	 *            true, if column is absolute
	 * @param col
	 *            column index
	 */
	public CVRange(boolean isRowAbs, int row, boolean isColAbs, int col) {
		this(isRowAbs, row, isColAbs, col, isRowAbs, row, isColAbs, col);
	}

	public CVRange(boolean isRow1Abs, int row1, boolean isCol1Abs, int col1,
			boolean isRow2Abs, int row2, boolean isCol2Abs, int col2) {
		this.row1 = row1;
		this.col1 = (short) col1;
		this.row2 = row2;
		this.col2 = (short) col2;
		row1Abs = isRow1Abs;
		row2Abs = isRow2Abs;
		col1Abs = isCol1Abs;
		col2Abs = isCol2Abs;
	}

	/**
	 * Sort the specified indexes, if end points are less than start points.
	 */
	private void normalize() {
		normalizeRows();
		normalizeCols();
	}

	private void normalizeCols() {
		if (getCol1() > getCol2()) {
			switchCols();
		}
	}

	private void normalizeRows() {
		if (getRow1() > getRow2()) {
			switchRows();
		}
	}

	/**
	 * Swap the indexes.
	 */
	private void switchCols() {
		short temp = col1;
		col1 = col2;
		col2 = temp;
	}

	private void switchRows() {
		int temp = row1;
		row1 = row2;
		row2 = temp;
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() {
		// Coordinates and absolute flags are copied, but classType is not, so the copy starts with
		// classType 0.
		return new CVRange(!isRow1Rel(), getRow1(), !isCol1Rel(), getCol1(),
				!isRow2Rel(), getRow2(), !isCol2Rel(), getCol2());
	}

	/**
	 * Checks whether the given range is contained in this range
	 * 
	 * @param r1
	 *            given start row index
	 * @param c1
	 *            given start column index
	 * @param r2
	 *            given end row index
	 * @param c2
	 *            given end column index
	 * @return true, if the given range is contained in this range
	 */
	public final boolean contains(int r1, int c1, int r2, int c2) {
		// Checking the two corners is enough only when both this range and the given one are
		// normalized.
		return contains(r1, c1) && contains(r2, c2);
	}

	/**
	 * Checks whether the point(r, c) is contained in this range.
	 * 
	 * @param r
	 *            given row index
	 * @param c
	 *            given column index
	 * @return true, if that the point(r, c) is contained in this range
	 */
	public final boolean contains(int r, int c) {
		return containsRow(r) && containsCol(c);
	}

	public final boolean contains(CVRange range) {
		return contains(range.getRow1(), range.getCol1(), range.getRow2(),
				range.getCol2());
	}

	/**
	 * Checks whether the specified column appears in this range. Before queried
	 * about the tested column, the tested column should be normalized.
	 * 
	 * @param col
	 *            column index to be tested
	 * @return true, if the specified column appears in this range
	 */
	public final boolean containsCol(int col) {
		return containsCols(col, col);
	}

	public final boolean containsCol(CVRange r) {
		return containsCols(r.getCol1(), r.getCol2());
	}

	/**
	 * Checks if this range contains (entirely) the columns from col1 to col2
	 * 
	 * @param col1
	 *            starting point
	 * @param col2
	 *            ending point
	 * @return true, if this range contains columns from col1 to col2
	 */
	public final boolean containsCols(int col1, int col2) {
		// Both ends are inclusive. A range with cols 2..5 contains cols 2..5 but not 1..5.
		return this.col1 <= col1 && this.col2 >= col2;
	}

	public final boolean containsRow(int row) {
		return containsRows(row, row);
	}

	public final boolean containsRow(CVRange r) {
		return containsRows(r.getRow1(), r.getRow2());
	}

	/**
	 * Checks if this range contains (entirely) the rows from row1 to row2
	 * 
	 * @param row1
	 *            starting row index
	 * @param row2
	 *            ending row index
	 * @return true, if this range contains rows from row1 to row2
	 */
	public final boolean containsRows(int row1, int row2) {
		return this.row1 <= row1 && this.row2 >= row2;
	}

	/**
	 * Checks if the columns of this range are exactly col1 to col2
	 * 
	 * @param col1
	 *            start column index
	 * @param col2
	 *            end column index
	 * @return true, if the columns of this range equal the given ones
	 */
	public final boolean equalCols(int col1, int col2) {
		return this.col1 == col1 && this.col2 == col2;
	}

	public final boolean equalCols(CVRange r) {
		return equalCols(r.getCol1(), r.getCol2());
	}

	/**
	 * Checks if the rows of this range are exactly row1 to row2
	 * 
	 * @param row1
	 *            starting row index
	 * @param row2
	 *            ending row index
	 * @return true, if the rows of this range equal the given ones
	 */
	public final boolean equalRows(int row1, int row2) {
		return this.row1 == row1 && this.row2 == row2;
	}

	public final boolean equalRows(CVRange r) {
		return equalRows(r.getRow1(), r.getRow2());
	}

	/**
	 * Checks whether this object is equal to the specified one
	 * 
	 * @param object
	 *            to be tested, it should be an instance of CVRange
	 * @return true, if objects are equal
	 */
	@Override
	public boolean equals(Object obj) {
		// Only the coordinates are compared. Absolute flags and class type do not affect equality.
		boolean result = false;
		if (obj instanceof CVRange) {
			CVRange r = (CVRange) obj;
			result = equalRows(r) && equalCols(r);
		}

		return result;
	}

	/**
	 * Returns the rows after the sheet's last row. With lastRow 10: rows 5..20 give 11..20, rows
	 * 12..20 give a clone, and rows 5..8 give null. All four ends of a clipped result are
	 * absolute.
	 */
	public final CVRange extractRangeAboveLastRow(CVSheet sheet) {
		if (getRow1() <= sheet.getLastRow()) {
			if (getRow2() <= sheet.getLastRow()) {
				return null;
			} else {
				return new CVRange(true, sheet.getLastRow() + 1, true,
						getCol1(), true, getRow2(), true, getCol2());
			}
		} else {
			return (CVRange) clone();
		}
	}

	/**
	 * Returns the rows before the sheet's first row. With firstRow 5: rows 2..8 give 2..4, rows
	 * 1..3 give a clone, and rows 6..9 give null.
	 */
	public final CVRange extractRangeBeneathTopRow(CVSheet sheet) {
		if (getRow1() < sheet.getFirstRow()) {
			if (getRow2() < sheet.getFirstRow()) {
				return (CVRange) clone();
			} else {
				return new CVRange(true, getRow1(), true, getCol1(), true,
						sheet.getFirstRow() - 1, true, getCol2());
			}
		} else {
			return null;
		}
	}

	/**
	 * Clamps the rows to firstRow..lastRow, or returns null when nothing falls inside. With
	 * firstRow 5 and lastRow 10: rows 2..20 give 5..10, rows 2..7 give 5..7, rows 7..20 give
	 * 7..10, and rows 12..20 give null.
	 */
	public final CVRange extractRangeBetweenTopRowAndLastRow(CVSheet sheet) {
		if (getRow1() < sheet.getFirstRow()) {
			if (getRow2() < sheet.getFirstRow()) {
				return null;
			} else if (sheet.getFirstRow() <= getRow2()
					&& getRow2() <= sheet.getLastRow()) {
				return new CVRange(true, sheet.getFirstRow(), true, getCol1(),
						true, getRow2(), true, getCol2());
			} else {
				return new CVRange(true, sheet.getFirstRow(), true, getCol1(),
						true, sheet.getLastRow(), true, getCol2());
			}
		} else {
			if (sheet.getFirstRow() <= getRow1()
					&& getRow1() <= sheet.getLastRow()) {
				if (getRow2() <= sheet.getLastRow()) {
					return (CVRange) clone();
				} else {
					return new CVRange(true, getRow1(), true, getCol1(), true,
							sheet.getLastRow(), true, getCol2());
				}
			} else {
				return null;
			}
		}
	}

	public byte getClassType() {
		return classType;
	}

	/**
	 * Gets a first column
	 * 
	 * @return integer representing a column
	 */
	public final int getCol1() {
		return col1;
	}

	/**
	 * Gets a last column
	 * 
	 * @return integer representing a column
	 */
	public final int getCol2() {
		return col2;
	}

	/**
	 * Gets a number of columns
	 * 
	 * @return integer representing a number of columns
	 */
	public final int getColCount() {
		// Inclusive count, so cols 3..5 give 3. A reversed range gives 0 or a negative count.
		return col2 - col1 + 1;
	}

	public final IndexRange getColRange() {
		return new IndexRange(col1, col2);
	}

	public IRange getRange(ImmutableRangeFactory factory) {
		return isSingleCell() ? factory.create(row1, col1) : factory.create(
				row1, col1, row2, col2);
	}

	/**
	 * Gets a first row
	 * 
	 * @return integer representing a row
	 */
	public final int getRow1() {
		return row1;
	}

	/**
	 * Gets a last row
	 * 
	 * @return integer representing a row
	 */
	public final int getRow2() {
		return row2;
	}

	/**
	 * Gets a number of rows
	 * 
	 * @return integer representing a number of rows
	 */
	public final int getRowCount() {
		return row2 - row1 + 1;
	}

	public final IndexRange getRowRange() {
		return new IndexRange(row1, row2);
	}

	/**
	 * Keeps the given ptg type if it is a reference or area type, otherwise
	 * uses the default reference or area type.
	 * 
	 * @param ptgType
	 */
	protected void initClassType(byte ptgType) {
		// An argument that is already an area or ref type, including the N forms, is kept as it
		// is. Otherwise the default depends only on whether the range is a single cell.
		if (PtgManager.isPtgArea(ptgType) || PtgManager.isPtgRef(ptgType)
				|| PtgManager.isPtgAreaN(ptgType)
				|| PtgManager.isPtgRefN(ptgType)) {
			classType = ptgType;

		} else if (isSingleCell()) {
			classType = 36;

		} else {
			classType = 37;
		}
	}

	/** intersect */
	public void intersect(CVRange a, CVRange b) {
		// Takes the later start and the earlier end on each axis, writing the fields directly
		// without normalizing. For disjoint inputs the result stays inverted (cols 2..3 and 5..9
		// give 5..3), which is how intersects detects an empty overlap. An end is absolute only if
		// it is absolute in both inputs.
		col1 = (short) ((a.getCol1() <= b.getCol1()) ? b.getCol1() : a
				.getCol1());
		col1Abs = !a.isCol1Rel() && !b.isCol1Rel();

		col2 = (short) ((a.getCol2() >= b.getCol2()) ? b.getCol2() : a
				.getCol2());
		col2Abs = !a.isCol2Rel() && !b.isCol2Rel();

		row1 = (a.getRow1() <= b.getRow1()) ? b.getRow1() : a.getRow1();
		row1Abs = !a.isRow1Rel() && !b.isRow1Rel();

		row2 = (a.getRow2() >= b.getRow2()) ? b.getRow2() : a.getRow2();
		row2Abs = !a.isRow2Rel() && !b.isRow2Rel();
	}

	/** intersect */
	public void intersect(IRange a, IRange b) {
		// Same bounds rule as above, but the absolute flags of this range are left unchanged.
		col1 = (short) ((a.getCol1() <= b.getCol1()) ? b.getCol1() : a
				.getCol1());
		col2 = (short) ((a.getCol2() >= b.getCol2()) ? b.getCol2() : a
				.getCol2());
		row1 = (a.getRow1() <= b.getRow1()) ? b.getRow1() : a.getRow1();
		row2 = (a.getRow2() >= b.getRow2()) ? b.getRow2() : a.getRow2();
	}

	public final boolean intersectCols(int col1, int col2) {
		return getCol1() <= col2 && getCol2() >= col1;
	}

	/**
	 * Checks, if a specified set of rows intersects this range. That is, if at
	 * least one of the rows in the specified range is contained in this range.
	 * 
	 * @param row1
	 *            starting row index
	 * @param row2
	 *            ending row index
	 * @return true, if the specified set of rows intersects this range
	 */
	public final boolean intersectRows(int row1, int row2) {
		return getRow1() <= row2 && getRow2() >= row1;
	}

	public final boolean intersects(int row1, int col1, int row2, int col2) {
		return getRow1() <= row2 && getRow2() >= row1 && getCol1() <= col2
				&& getCol2() >= col1;
	}

	public final boolean intersects(CVRange r) {
		// Scratch range. Its starting values are all overwritten by intersect.
		final CVRange intersected = new CVRange(0, 0, 0, 0);

		intersected.intersect(this, r);

		// assert that with empty intersection of 2 ranges, ie:
		// intersection1.col1 > intersection1.col2
		// or intersection1.row1 > intersection1.row2
		// hence method returns false
		return intersected.getRow1() <= intersected.getRow2()
				&& intersected.getCol1() <= intersected.getCol2();
	}

	public final boolean intersects(IRange r) {
		final CVRange intersection = new CVRange(0, 0, 0, 0);

		intersection.intersect(this, r);

		return intersection.getRow1() <= intersection.getRow2()
				&& intersection.getCol1() <= intersection.getCol2();
	}

	/**
	 * Checks whether this range intersects with the given range for cut/paste
	 * col operation. The condition is : 
	 * 1) the given range(r) contains the columns of this range
	 * 2) the given range intersects the rows of this range
	 * 3) the given range extends beyond the rows of this range
	 * 
	 * @param r
	 *            the given range
	 * @return true, if the above condition(1, 2, 3) are satisfied.
	 */
	public final boolean intersectsForCutPasteCol(CVRange r) {
		// Example: this has cols 2..4 and rows 5..8, and r has cols 1..6 and rows 3..6. All three
		// conditions hold, because r starts above row 5.
		return r.containsCol(this)
				&& intersectRows(r.getRow1(), r.getRow2())
				&& (r.getRow1() < getRow1() || r.getRow2() > getRow2());
	}

	/**
	 * Checks whether this range intersects with the given range for cut/paste
	 * row operation. The condition is : 
	 * 1) the given range(r) contains the rows of this range
	 * 2) the given range intersects the columns of this range
	 * 3) the given range extends beyond the columns of this range
	 * 
	 * @param r
	 *            the given range
	 * @return true, if the above condition(1, 2, 3) are satisfied
	 */
	public final boolean intersectsForCutPasteRow(CVRange r) {
		return r.containsRow(this)
				&& intersectCols(r.getCol1(), r.getCol2())
				&& (r.getCol1() < getCol1() || r.getCol2() > getCol2());
	}

	public boolean isAboluteReference() {
		return !isRow1Rel() && !isCol1Rel() && !isRow2Rel() && !isCol2Rel();
	}

	/**
	 * @return true, if the class type is array
	 */
	public boolean isArray() {
		// Masks bits 0x60 only. Values outside that mask do not matter here, nor in isReference or
		// isValue.
		return (classType & 0x60) == 0x60;
	}

	/** @return true, if the first column is relative */
	public final boolean isCol1Rel() {
		return !col1Abs;
	}

	/** @return true, if the last column is relative */
	public final boolean isCol2Rel() {
		return !col2Abs;
	}

	/**
	 * @param number
	 *            number to divide the column
	 * @return true, if the number of the column is divided by the specified
	 *         number
	 */
	public final boolean isColDividedByWithNoSurplus(int number) {
		// A number of 0 throws ArithmeticException from the int remainder.
		return getColCount() % number == 0;
	}

	/**
	 * @param r
	 *            range to check
	 * @return true, if this range is divided by the specified range
	 */
	public final boolean isDividedByWithNoSurplus(CVRange r) {
		return isRowDividedByWithNoSurplus(r.getRowCount())
				&& isColDividedByWithNoSurplus(r.getColCount());
	}

	/**
	 * Checks whether the range is Entire Col of the specified sheet.
	 * 
	 * @return true, if the range is Entire Col
	 */
	public final boolean isEntireCol(ISheetBounds sheet) {
		// Rows must run exactly from 0 to the sheet's max row. Columns are not checked.
		return getRow1() == 0 && getRow2() == sheet.getMaxRow();
	}

	/**
	 * Checks whether the range is Entire Row of the specified sheet.
	 * 
	 * @return true, if the range is Entire Row
	 */
	public final boolean isEntireRow(ISheetBounds sheet) {
		return getCol1() == 0 && getCol2() == sheet.getMaxCol();
	}

	/** @return true, if this range is a illegal range of Excel spec */
	public final boolean isIllegal(ISheetBounds sheet) {
		if (CVRangeUtil.isOutOfBound(this, sheet)) {
			return true;
		}

		// Besides the bounds check, a reversed range on either axis also counts as illegal.
		return getRow2() < getRow1() || getCol2() < getCol1();
	}

	/** @return true, if this range is intersected partially with the range */
	public final boolean isIntersectedPatiallyWith(CVRange r) {
		if (!intersects(r)) {
			return false;
		}

		// Overlapping, but neither equal to r nor nesting it in either direction.
		return !equals(r) && !contains(r) && !r.contains(this);
	}

	public final boolean isOutOfBound(ISheetBounds bounds) {
		return CVRangeUtil.isOutOfBound(this, bounds);
	}

	/**
	 * @return true, if the class type is reference
	 */
	public boolean isReference() {
		return (classType & 0x60) == 0x20;
	}

	/** @return true, if the first row is relative */
	public final boolean isRow1Rel() {
		return !row1Abs;
	}

	/** @return true, if the last row is relative */
	public final boolean isRow2Rel() {
		return !row2Abs;
	}

	/**
	 * @param number to divide the row
	 * @return true, if the number of the row is divided by the specified number
	 */
	public final boolean isRowDividedByWithNoSurplus(int number) {
		return getRowCount() % number == 0;
	}

	/**
	 * Checks whether the range is single cell.
	 * 
	 * @return true, if the range is Single Cell
	 */
	public boolean isSingleCell() {
		return isSingleRow() && isSingleCol();
	}

	/**
	 * Checks whether the range is single col.
	 * 
	 * @return true, if the range is Single Col
	 */
	public final boolean isSingleCol() {
		return col1 == col2;
	}

	/**
	 * Checks whether the range is single row.
	 * 
	 * @return true, if the range is Single Row
	 */
	public final boolean isSingleRow() {
		return row1 == row2;
	}

	/**
	 * Checks whether this range is good to change the lastCol, or lastRow
	 * property of the range.
	 * 
	 * @param sheet
	 *            Sheet object
	 * @return true, if the above check condition is satisfied.
	 */
	public final boolean isToChangeWorkSheetProperty(ISheetBounds sheet) {
		// True for the whole sheet, for a range that reaches the max column from a start at or
		// before half of it, or the same on rows. If getMaxCol() were 255, cols 127..255 would
		// qualify but 128..255 would not.
		return isWholeSheet(sheet) || (col1 <= sheet.getMaxCol() / 2 && col2 == sheet.getMaxCol()) || 
		       (row1 <= sheet.getMaxRow() / 2 && row2 == sheet.getMaxRow());
	}

	/**
	 * @param row
	 * @param col
	 * @return true, if the top-left coordinates of this range are the same
	 *         with the given parameters.
	 */
	public final boolean isTopLeft(int row, int col) {

		return getRow1() == row && getCol1() == col;
	}

	/**
	 * @return true, if the class type is value
	 */
	public boolean isValue() {
		return (classType & 0x60) == 0x40;
	}

	/**
	 * Checks whether the range is virtual entire col of the specified sheet. If
	 * the row2 of this range is end of sheet, and the virtual entire col is
	 * largest than the half row of the sheet, the method returns with true
	 * value.
	 * 
	 * @return true, if the range is virtual entire col
	 */
	public final boolean isVirtualEntireCol(ISheetBounds bounds) {
		// Row 0 is excluded because that case is isEntireCol. If getMaxRow() were 99, a start
		// anywhere in 1..50 ending at 99 qualifies.
		return getRow1() != 0 && getRow2() == bounds.getMaxRow()
				&& getRow1() <= bounds.getMaxRow() / 2 + 1;
	}

	/** Determines if this CVRange defines a whole sheet's worth of data */
	public final boolean isWholeSheet(ISheetBounds sheet) {
		// Non-short-circuit &, so both checks always run. Neither has side effects, so the result
		// is the same as &&.
		return isEntireCol(sheet) & isEntireRow(sheet);
	}

	/**
	 * @param dr
	 *            delta row value of how to move
	 * @param dc
	 *            delta column value of how to move
	 */
	public final void moveBy(int dr, int dc) {

		set(getRow1() + dr, getCol1() + dc, getRow2() + dr, getCol2() + dc);
	}

	/**
	 * Moves the range, preserving height and width, such that the top left is
	 * at the specified row/col
	 * 
	 * @param r
	 *            The new row index for the range's top-left corner
	 * @param c
	 *            The new column index for the range's top-left corner
	 */
	public final void moveTo(int r, int c) {

		// Counts are taken before set overwrites the corners. With 3 rows, moveTo(10, c) gives
		// rows 10..12.
		int numRows = getRowCount();
		int numCols = getColCount();

		set(!isRow1Rel(), r, !isCol1Rel(), c, !isRow2Rel(), numRows + r - 1,
				!isCol2Rel(), c + numCols - 1);
	}

	/**
	 * The int-only set overloads clear all four absolute flags.
	 */
	public void set(int row, int col) {
		set(false, row, false, col, false, row, false, col);
	}

	public void set(int row1, int col1, int row2, int col2) {
		set(false, row1, false, col1, false, row2, false, col2);
	}

	/**
	 * Copies corners and flags as they are, without normalizing.
	 */
	public void set(IMutableRange r) {
		row1 = r.getRow1();
		col1 = (short) r.getCol1();
		row2 = r.getRow2();
		col2 = (short) r.getCol2();

		row1Abs = !r.isRow1Rel();
		row2Abs = !r.isRow2Rel();
		col1Abs = !r.isCol1Rel();
		col2Abs = !r.isCol2Rel();
	}

	/**
	 * Both ends are made equal, so no normalization is needed.
	 */
	public void set(boolean isRowAbs, int row, boolean isColAbs, int col) {
		row1 = row;
		col1 = (short) col;
		row2 = row1;
		col2 = col1;

		row1Abs = isRowAbs;
		row2Abs = isRowAbs;
		col1Abs = isColAbs;
		col2Abs = isColAbs;
	}

	public void set(boolean isRow1Abs, int row1, boolean isCol1Abs, int col1,
			boolean isRow2Abs, int row2, boolean isCol2Abs, int col2) {
		this.row1 = row1;
		this.col1 = (short) col1;
		this.row2 = row2;
		this.col2 = (short) col2;

		row1Abs = isRow1Abs;
		row2Abs = isRow2Abs;
		col1Abs = isCol1Abs;
		col2Abs = isCol2Abs;
		// Normalizing only after all four corners are stored avoids swapping a pair that is only
		// half assigned.
		normalize();
	}

	/**
	 * @param useAbsoluteReference
	 *            true, if this range will use absolute reference
	 */
	public final void setAbsoluteReference(boolean useAbsoluteReference) {

		setRow1Abs(useAbsoluteReference);
		setRow2Abs(useAbsoluteReference);
		setCol1Abs(useAbsoluteReference);
		setCol2Abs(useAbsoluteReference);
	}

	public void setClassType(byte classType) {
		// The argument only seeds classType when none is set yet. It then selects the class bits
		// as an int comparison on a signed byte: 0x60..0x7F selects array, 0x40..0x5F selects
		// value, and everything else, negatives included, selects reference.
		if (this.classType == 0x0) {
			initClassType(classType);
		}

		if (classType - 0x60 >= 0) {
			toArray();

		} else if (classType - 0x40 >= 0) {
			toValue();

		} else {
			toReference();
		}
	}

	/**
	 * Normalizes immediately. Setting col1 to 10 on cols 2..5 leaves cols 5..10. Use the
	 * WithoutNormalize setters when both ends are moved one at a time.
	 */
	public void setCol1(int col1) {
		this.col1 = (short) col1;
		normalizeCols();
	}

	public void setCol1Abs(boolean col1Abs) {
		this.col1Abs = col1Abs;
	}

	/**
	 * Sets the first column index of the range without normalizing.
	 * 
	 * @param col1
	 *            first column index to be set
	 */
	public void setCol1WithoutNormalize(int col1) {
		// The caller must leave col1 <= col2 afterwards, or contains and intersects will give
		// wrong answers.
		this.col1 = (short) col1;
	}

	/**
	 * Sets the second column index of the range
	 * 
	 * @param col2
	 *            second column index to be set
	 */
	public void setCol2(int col2) {
		this.col2 = (short) col2;
		normalizeCols();
	}

	public void setCol2Abs(boolean col2Abs) {
		this.col2Abs = col2Abs;
	}

	/**
	 * Sets the second column index of the range without normalizing.
	 * 
	 * @param col2
	 *            second column index to be set
	 */
	public void setCol2WithoutNormalize(int col2) {
		this.col2 = (short) col2;
	}

	/**
	 * Makes a single column and clears both column absolute flags.
	 */
	public void setCols(int col1) {
		this.col1 = (short) col1;
		col2 = (short) col1;

		col1Abs = false;
		col2Abs = false;
	}

	public void setCols(int col1, int col2) {
		setCols(false, col1, false, col2);
	}

	/**
	 * Sets columns of the range
	 */
	public void setCols(boolean col1Abs, int col1, boolean col2Abs, int col2) {
		this.col1 = (short) col1;
		this.col2 = (short) col2;

		this.col1Abs = col1Abs;
		this.col2Abs = col2Abs;
		normalizeCols();
	}

	/**
	 * Sets the first row index of the range
	 * 
	 * @param row1
	 *            first row index to be set
	 */
	public final void setRow1(int row1) {
		this.row1 = row1;
		normalizeRows();
	}

	public final void setRow1Abs(boolean row1Abs) {
		this.row1Abs = row1Abs;
	}

	/**
	 * Sets the first row index of the range without normalizing.
	 * 
	 * @param row1
	 *            first row index to be set
	 */
	public void setRow1WithoutNormalize(int row1) {
		this.row1 = row1;
	}

	/**
	 * Sets the second(last) row index of the range
	 * 
	 * @param row2
	 *            second(last) row index to be set
	 */
	public final void setRow2(int row2) {
		this.row2 = row2;
		normalizeRows();
	}

	public final void setRow2Abs(boolean row2Abs) {
		this.row2Abs = row2Abs;
	}

	/**
	 * Sets the second(last) row index of the range without normalizing.
	 * 
	 * @param row2
	 *            second(last) row index to be set
	 */
	public void setRow2WithoutNormalize(int row2) {
		this.row2 = row2;
	}

	public void setRows(int row1) {
		this.row1 = row1;
		row2 = row1;

		row1Abs = false;
		row2Abs = false;
	}

	/**
	 * Sets rows of the range
	 */
	public void setRows(int row1, int row2) {
		setRows(false, row1, false, row2);
	}

	/**
	 * Sets rows of the range
	 */
	public void setRows(boolean row1Abs, int row1, boolean row2Abs, int row2) {
		this.row1 = row1;
		this.row2 = row2;

		this.row1Abs = row1Abs;
		this.row2Abs = row2Abs;
		normalizeRows();
	}

	public void toArray() {

		// Clears bits 0x60 and then sets the array class. All other bits are kept.
		classType = (byte) ((classType & ~0x60) | 0x60);
	}

	public void toReference() {
		classType = (byte) ((classType & ~0x60) | 0x20);
	}

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		// Always formats against BigSheetBounds.INSTANCE, whichever sheet the range belongs to.
		buffer.append("[Range]").append(
				RangeUnparser.getRangeString(BigSheetBounds.INSTANCE, this,
                                             false, 0, 0));
		
		return buffer.toString();
	}

	public void toValue() {
		classType = (byte) ((classType & ~0x60) | 0x40);
	}

	/**
	 * Each setter normalizes, but taking min for the starts and max for the ends keeps the range
	 * ordered when this range is already normalized. Absolute flags are not merged.
	 */
	public void union(CVRange r) {
		setRow1(Math.min(getRow1(), r.getRow1()));
		setCol1(Math.min(getCol1(), r.getCol1()));
		setRow2(Math.max(getRow2(), r.getRow2()));
		setCol2(Math.max(getCol2(), r.getCol2()));
	}
} // End of class CVRange
