/*
 * STDEVP returns the population standard deviation of the numbers in its arguments. The get method
 * gathers the numbers through a DoubleArrayParamConverter with multi-sheet calculation on, then
 * computes the result in stdevp. A FunctionException becomes an error of its own type, and any
 * other failure becomes code 2. When arrayOption marks an array formula, the result is wrapped in
 * a 1x1 table.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * STDEVP: the standard deviation of the numbers of the arguments, taken as the whole population.
 */
public class STDEVP extends Function {

	private static final int[] paramClasses = new int[] { 6 };

	public STDEVP() {
		missArgPolicy = 1;
		setparamDefIndex((byte) 5);
		setParamTypeIndex((byte) 1);
	}

	public static double stdevp(double[] values) throws FunctionException {
		int n = values.length;
		// No numbers at all gives error code 1.
		if (n == 0) {
			throw new FunctionException((byte) 1);
		}
		// The sum runs in two passes, mean first and then squared deviations, and divides by n
		// rather than n - 1. For example, 2, 4, 4, 4, 5, 5, 7, 9 gives mean 5, squares 32, 32 / 8
		// = 4 and a result of 2.
		double mean = 0;
		for (int i = 0; i < n; i++) {
			mean += values[i];
		}
		mean /= n;
		double squares = 0;
		for (int i = 0; i < n; i++) {
			squares += (values[i] - mean) * (values[i] - mean);
		}
		double result = Math.sqrt(squares / n);
		// A NaN or infinite result, for example from values whose squares overflow, gives error
		// code 5.
		if (Double.isNaN(result) || Double.isInfinite(result)) {
			throw new FunctionException((byte) 5);
		}
		return result;
	}

	protected final Object get(CVBook book, Object[] operands, int sheet, int row, int col, int existRow, int existCol,
			byte arrayOption, boolean isArrayCalc) {
		Object result;
		try {
			DoubleArrayParamConverter converter = getDoubleArrayParamConverter(book);
			converter.init(sheet, operands, 0, 0);
			// Multi-sheet calculation is set after init and before getDoubleValues reads the
			// operands.
			converter.setMultiSheetCalc(true);
			result = new Double(stdevp(converter.getDoubleValues()));
			if (CVFormulaOperation.isArray(arrayOption)) {
				result = new Object[][] { { result } };
			}
		} catch (FunctionException e) {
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
