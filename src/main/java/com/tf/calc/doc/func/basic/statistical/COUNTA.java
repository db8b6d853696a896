/*
 * COUNTA counts every value its arguments hold, whatever its type. The get method skips MissArg
 * operands and turns each other operand into a table through values. It then counts each entry
 * that is neither null nor MissArg, so text, logical values and errors all count. The values
 * method is package-visible because COUNT also uses it. The countaForSubTotal method instead
 * counts non-empty cells directly on a sheet and can skip hidden rows; counta is the same count
 * with hidden rows kept.
 */
package com.tf.calc.doc.func.basic.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVRow;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.util.ICell;

/**
 * COUNTA: how many values (not empty cells) the arguments hold.
 */
public class COUNTA extends Function {

	private static final int[] paramClasses = new int[] { 6 };

	public COUNTA() {
		missArgPolicy = 1;
		setparamDefIndex((byte) 5);
		setParamTypeIndex((byte) 1);
	}

	public static int counta(CVSheet sheet, CVRange[] ranges) {
		return countaForSubTotal(sheet, ranges, false);
	}

	/** The non-empty cells of the ranges; with ignoreHidden, cells in hidden rows are left out. */
	public static int countaForSubTotal(CVSheet sheet, CVRange[] ranges, boolean ignoreHidden) {
		int count = 0;
		// A null ranges array gives 0, and both ends of each range are included.
		for (int i = 0; ranges != null && i < ranges.length; i++) {
			CVRange r = ranges[i];
			for (int row = r.getRow1(); row <= r.getRow2(); row++) {
				if (ignoreHidden) {
					// A row with no row record (null) counts as visible.
					CVRow rowInfo = sheet.get(row);
					if (rowInfo != null && rowInfo.isHidden()) {
						continue;
					}
				}
				for (int col = r.getCol1(); col <= r.getCol2(); col++) {
					ICell cell = sheet.getCell(row, col);
					// A cell counts only when it exists and is neither empty nor blank.
					if (cell != null && !cell.isEmptyCell() && !cell.isBlankCell()) {
						count++;
					}
				}
			}
		}
		return count;
	}

	/** The values an argument stands for, as a table. */
	static Object[][] values(CVBook book, int sheet, Object operand) throws FunctionException {
		if (operand instanceof CVRegion) {
			CVRegion region = (CVRegion) operand;
			int n = 0;
			// The first pass dereferences every reference and totals their rows, so the combined
			// array can be sized exactly. For example, references of 2 and 3 rows give 5 rows,
			// stacked in reference order, and each row keeps its own width.
			Object[][][] parts = new Object[region.getRefCount()][][];
			for (int i = 0; i < parts.length; i++) {
				parts[i] = CVFormulaOperation.dereference(book, sheet, region.getRef(i));
				n += parts[i].length;
			}
			Object[][] all = new Object[n][];
			int k = 0;
			for (int i = 0; i < parts.length; i++) {
				for (int j = 0; j < parts[i].length; j++) {
					all[k++] = parts[i][j];
				}
			}
			return all;
		}
		// An operand that is both a CVRange and an IErr is not dereferenced; it falls through and
		// is wrapped as one value.
		if (operand instanceof CVRange && !(operand instanceof com.tf.cvcalc.base.formula.IErr)) {
			return CVFormulaOperation.dereference(book, sheet, (CVRange) operand);
		}
		if (operand instanceof Object[][]) {
			return (Object[][]) operand;
		}
		// Any other single operand, such as a number, text or error, becomes a single cell.
		return new Object[][] { { operand } };
	}

	protected final Object get(CVBook book, Object[] operands, int sheet, int row, int col, int existRow, int existCol,
			byte arrayOption, boolean isArrayCalc) {
		Object result;
		try {
			int count = 0;
			for (int i = 0; i < operands.length; i++) {
				if (operands[i] instanceof MissArg) {
					continue;
				}
				Object[][] values = values(book, sheet, operands[i]);
				for (int r = 0; r < values.length; r++) {
					for (int c = 0; c < values[r].length; c++) {
						Object v = values[r][c];
						// Error, text and logical entries all count here, unlike in COUNT.
						if (v != null && !(v instanceof MissArg)) {
							count++;
						}
					}
				}
			}
			result = new Double(count);
			if (CVFormulaOperation.isArray(arrayOption)) {
				result = new Object[][] { { result } };
			}
		} catch (FunctionException e) {
			// A FunctionException, for example from dereferencing, becomes an error of its own
			// type.
			result = new CVErr(e.getErrorType());
		} catch (Throwable t) {
			if (Debug.isDebug()) {
				t.printStackTrace();
			}
			result = new CVErr((byte) 2);
		}
		return result;
	}

	public int[] getParamClasses() {
		return paramClasses;
	}

	public int getReturnClass() {
		return 1;
	}

	public boolean isArrayOperator() {
		return true;
	}

	public boolean isArrayOperand() {
		return false;
	}
}
