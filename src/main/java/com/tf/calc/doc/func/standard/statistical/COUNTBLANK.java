/*
 * Counts blank cells in a single range argument or in every reference of a multi-reference region,
 * and returns the total as a number. get picks the path by argument type, resolves the sheet for
 * each reference through getSheet, and sums what countBlank returns. countBlank asks the range for
 * three sub-areas. Every cell in the areas from extractRangeBeneathTopRow and
 * extractRangeAboveLastRow is counted as blank from its size alone, and only the area from
 * extractRangeBetweenTopRowAndLastRow is read cell by cell. Any other argument type gives error 3.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.util.ICell;

public class COUNTBLANK extends Function {

	private static final int[] paramClasses = { 3 };

	/**
	 * constructor
	 */
	public COUNTBLANK() {
		super();

		missArgPolicy = 1;
		setparamDefIndex((byte) 39);
		setParamTypeIndex((byte) 26);
	}

	/**
	 * @see com.tf.cvcalc.doc.func.Function#get(com.tf.cvcalc.doc.CVBook, java.lang.Object[], int, int, int, int, int, byte, boolean)
	 */
	protected final Object get(CVBook book, Object[] paramArray, int sheetIndex, int row, int col, int existRow, int existCol, byte option,
			boolean isArrayCalc) {
		Object rtn = null;
		try {
			int count = 0;

			// A region can hold several references, each of which may be 3D and on its own sheet,
			// so the sheet is resolved per reference and the counts are added.
			if (paramArray[0] instanceof CVRegion) {
				int regionLength = ((CVRegion) paramArray[0]).getRefCount();
				for (int i = 0; i < regionLength; ++i) {
					CVSheet sheet = getSheet(book, ((CVRegion) paramArray[0]).getRef(i), sheetIndex);
					count += countBlank(book, sheet, ((CVRegion) paramArray[0]).getRef(i));
				}
			} else if (paramArray[0] instanceof CVRange && !(paramArray[0] instanceof IErr)) {
				CVSheet sheet = getSheet(book, ((CVRange) paramArray[0]), sheetIndex);
				count = countBlank(book, sheet, ((CVRange) paramArray[0]));
			} else {
				// Returns at once, so the count is never wrapped in a Double.
				return new CVErr((byte) 3);
			}
			rtn = new Double(count);
		} catch (FunctionException e) {
			rtn = new CVErr(e.getErrorType());
		} catch (Throwable e) {
			if (Debug.isDebug())
				e.printStackTrace();
			rtn = new CVErr((byte) 2);
		}

		return rtn;
	}

	/**
	 * Adds the counts of the three sub-areas; a sub-area that comes back null adds 0.
	 */
	private final int countBlank(CVBook book, CVSheet sheet, CVRange range) {
		int count = 0;
		count += countBlankInAreaBeneathTopRow(sheet, range);
		count += countBlankInAreaBetweenTopRowAndLastRow(sheet, range);
		count += countBlankInAreaAboveLastRow(sheet, range);
		return count;
	}

	private int countBlankInAreaAboveLastRow(CVSheet sheet, CVRange range) {
		CVRange areaAboveLastRow = range.extractRangeAboveLastRow(sheet);
		if (areaAboveLastRow == null)
			return 0;
		// No cell is read here: an area 3 columns wide and 4 rows tall adds 12.
		int area = areaAboveLastRow.getColCount() * areaAboveLastRow.getRowCount();
		return area;
	}

	private int countBlankInAreaBeneathTopRow(CVSheet sheet, CVRange range) {
		CVRange areaBeneathTopRow = range.extractRangeBeneathTopRow(sheet);
		if (areaBeneathTopRow == null)
			return 0;
		int area = areaBeneathTopRow.getColCount() * areaBeneathTopRow.getRowCount();
		return area;
	}

	private int countBlankInAreaBetweenTopRowAndLastRow(CVSheet sheet, CVRange range) {
		int count = 0;
		CVRange areaBetweenTopRowAndLastRow = range.extractRangeBetweenTopRowAndLastRow(sheet);
		if (areaBetweenTopRowAndLastRow == null)
			return 0;
		// Both bounds are inclusive, so a one-cell area still runs the loop once.
		for (int row = areaBetweenTopRowAndLastRow.getRow1(); row <= areaBetweenTopRowAndLastRow.getRow2(); ++row) {
			for (int col = areaBetweenTopRowAndLastRow.getCol1(); col <= areaBetweenTopRowAndLastRow.getCol2(); ++col) {
				ICell cell = sheet.get(row, col);
				if (cell.isEmptyCell() || cell.isBlankCell()) {
					++count;
				} else if (cell.isFormulaCell()) {
					// Formula result types 0 and -1 count as blank, type 2 depends on its text,
					// and any other type is not counted.
					short formulaResultType = cell.getType();
					if (formulaResultType == 0 || formulaResultType == -1) {
						++count;
					} else if (formulaResultType == 2) { // result type 2 counts only when its text is empty
						String userText = cell.getCellTextData(sheet.getBook());
						if (userText == null || userText.equals("")) {
							++count;
						}
					}
				}
			}
		}
		return count;
	}

	/**
	 * A 3D range carries its own sheet index; otherwise the index passed in from get is used.
	 */
	private CVSheet getSheet(CVBook book, CVRange range, int xtiIndex) throws FunctionException {
		CVSheet sheet = null;
		if (range instanceof CVRange3D) {
			sheet = CVFormulaOperation.getSheet(book, ((CVRange3D) range).getXtiIndex(), range);
		} else {
			sheet = book.getSheet(xtiIndex);
		}
		return sheet;
	}

	/**
	 * @see com.tf.cvcalc.doc.func.Function#isArrayOperator()
	 */
	public boolean isArrayOperator() {
		return true;
	}

	/**
	 * @see com.tf.cvcalc.doc.func.Function#mustIgnoreSelfRef()
	 */
	public final boolean mustIgnoreSelfRef() {
		return true;
	}

	public int[] getParamClasses() {
		return paramClasses;
	}

	public int getReturnClass() {
		return 1;
	}

}
