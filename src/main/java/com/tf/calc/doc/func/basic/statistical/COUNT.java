/*
 * COUNT counts the numbers its arguments hold. The get method first asks a
 * DoubleArrayParamConverter for the numeric values and uses the length of that array as the count.
 * If the converter throws a FunctionException, get falls back to countNumbers instead. That method
 * turns each operand into a table through COUNTA.values and counts only the Number entries. The
 * static count method is a separate path that reads numeric cells straight from a sheet.
 */
package com.tf.calc.doc.func.basic.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * COUNT: how many numbers the arguments hold.
 */
public class COUNT extends Function {

	private static final int[] paramClasses = new int[] { 6 };

	public COUNT() {
		missArgPolicy = 1;
		setparamDefIndex((byte) 5);
		setParamTypeIndex((byte) 1);
	}

	/** The numeric cells of the ranges. */
	public static int count(CVSheet sheet, CVRange[] ranges) {
		int count = 0;
		// A null ranges array gives 0. Each range is inclusive at both ends, so rows 1..3 with
		// columns 0..1 visit 6 cells.
		for (int i = 0; ranges != null && i < ranges.length; i++) {
			CVRange r = ranges[i];
			for (int row = r.getRow1(); row <= r.getRow2(); row++) {
				for (int col = r.getCol1(); col <= r.getCol2(); col++) {
					if (sheet.isCellNumeric(row, col)) {
						count++;
					}
				}
			}
		}
		return count;
	}

	protected final Object get(CVBook book, Object[] operands, int sheet, int row, int col, int existRow, int existCol,
			byte arrayOption, boolean isArrayCalc) {
		Object result;
		try {
			DoubleArrayParamConverter converter = getDoubleArrayParamConverter(book);
			converter.init(sheet, operands, 0, 0);
			converter.setMultiSheetCalc(true);
			int count;
			try {
				// Each value the converter hands back as a number adds one to the count.
				count = converter.getDoubleValues().length;
			} catch (FunctionException e) {
				// errors among the values are not counted, and do not make COUNT fail
				count = countNumbers(book, sheet, operands);
			}
			// When arrayOption marks an array formula, the count is wrapped in a 1x1 table.
			result = new Double(count);
			if (CVFormulaOperation.isArray(arrayOption)) {
				result = new Object[][] { { result } };
			}
		} catch (Throwable t) {
			if (Debug.isDebug()) {
				t.printStackTrace();
			}
			// This also catches a FunctionException thrown by countNumbers inside the inner catch,
			// which then turns into code 2 rather than its own error type.
			result = new CVErr((byte) 2);
		}
		return result;
	}

	/**
	 * Text, logical values, errors and MissArg entries are skipped. A single direct number becomes
	 * a 1x1 table in COUNTA.values, so it counts as 1.
	 */
	private static int countNumbers(CVBook book, int sheet, Object[] operands) throws FunctionException {
		int count = 0;
		for (int i = 0; i < operands.length; i++) {
			Object[][] values = COUNTA.values(book, sheet, operands[i]);
			for (int r = 0; r < values.length; r++) {
				for (int c = 0; c < values[r].length; c++) {
					if (values[r][c] instanceof Number) {
						count++;
					}
				}
			}
		}
		return count;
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
