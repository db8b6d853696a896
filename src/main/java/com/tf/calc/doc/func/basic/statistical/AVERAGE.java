package com.tf.calc.doc.func.basic.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.math.SUM;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * AVERAGE: the mean of the numbers among the arguments (text and logical values in cells are
 * left out). No number gives #DIV/0!.
 */
public class AVERAGE extends Function {

	private static final int[] paramClasses = new int[] { 6 };

	public AVERAGE() {
		missArgPolicy = 1;
		setparamDefIndex((byte) 5);
		setParamTypeIndex((byte) 1);
	}

	/**
	 * Mean of the converted values; an empty array raises FunctionException type 1. For example,
	 * {2, 4, 9} sums to 15 and gives 15 / 3 = 5.
	 */
	public static double average(double[] values) throws FunctionException {
		return average(SUM.sum(values), values.length);
	}

	public static double average(double sum, int count) throws FunctionException {
		if (count == 0) {
			throw new FunctionException((byte) 1);
		}
		return sum / count;
	}

	/** The mean of the numeric cells of the ranges; 0 when there are none (status bar use). */
	public static double average(CVSheet sheet, CVRange[] ranges) {
		double sum = 0;
		int count = 0;
		for (int i = 0; ranges != null && i < ranges.length; i++) {
			CVRange r = ranges[i];
			for (int row = r.getRow1(); row <= r.getRow2(); row++) {
				for (int col = r.getCol1(); col <= r.getCol2(); col++) {
					if (sheet.isCellNumeric(row, col)) {
						sum += sheet.getCellNumericData(row, col);
						count++;
					}
				}
			}
		}
		return count == 0 ? 0 : sum / count;
	}

	protected final Object get(CVBook book, Object[] operands, int sheet, int row, int col, int existRow, int existCol,
			byte arrayOption, boolean isArrayCalc) {
		Object result;
		try {
			// The converter flattens all operands, across several sheets as well, into one double
			// array; any FunctionException it raises becomes that error value.
			DoubleArrayParamConverter converter = getDoubleArrayParamConverter(book);
			converter.init(sheet, operands, 0, 0);
			converter.setMultiSheetCalc(true);
			result = new Double(average(converter.getDoubleValues()));
			// In array context the number is wrapped in a 1x1 array.
			if (CVFormulaOperation.isArray(arrayOption)) {
				result = new Object[][] { { result } };
			}
		} catch (FunctionException e) {
			result = new CVErr(e.getErrorType());
		} catch (Throwable t) {
			if (Debug.isDebug()) {
				t.printStackTrace();
			}
			// Any unexpected failure becomes error 2, with a stack trace printed only in debug
			// mode.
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
