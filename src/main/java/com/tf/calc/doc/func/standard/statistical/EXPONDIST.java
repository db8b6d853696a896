/*
 * Evaluates the exponential distribution at x for rate lambda, giving either the cumulative
 * probability or the density. get reads x and lambda with a double converter and the third
 * argument with a logical converter, then calls expondist.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.LogicalParamConverter;

public class EXPONDIST extends Function {
	private static final int[] paramClasses = { 1, 1,
			1 };

	public EXPONDIST() {
		super();

		missArgPolicy = 1;
		setparamDefIndex((byte) 36);
		setParamTypeIndex((byte) 8);
	}

	public double expondist(double x, double lambda, boolean cumulative) throws FunctionException {
		// x must be at least 0 and lambda strictly positive; anything else is error 5.
		if (x < 0 || lambda <= 0) {
			throw new FunctionException((byte) 5);
		}
		
        double result;
        
		// Example with x=1 and lambda=2: the cumulative form gives 1 − e^−2 ≈ 0.8647, and the
		// density gives 2·e^−2 ≈ 0.2707.
		if (cumulative) {
			result = (1 - Math.exp(-lambda * x));
		} else {
			result = (Math.exp(-lambda * x) * lambda);
		}
		
		if (Double.isInfinite(result) || Double.isNaN(result)) {
			throw new FunctionException((byte) 5);
		}
		
        return result;
	}

	protected final Object get(CVBook book, Object[] paramArray, int sheet, int row, int col, int existRow,
			int existCol, byte option, boolean isArrayCalc) {
		Object returnVal = null;

		try {
			DoubleParamConverter converter = this.getDoubleParamConverter(book);
			converter.init(sheet, row, col);
			double x = converter.getDoubleValue(paramArray[0]);
			double lambda = converter.getDoubleValue(paramArray[1]);
			
			LogicalParamConverter converterLogical = this.getLogicalParamConverter(book);
			converterLogical.init(sheet, row, col);
			boolean cumulative = converterLogical.getLogicalValue(paramArray[2]);
			
			returnVal = new Double(this.expondist(x, lambda, cumulative));
		} catch (FunctionException e) {
			returnVal = new CVErr(e.getErrorType());
		} catch (Throwable e) {
			if (Debug.isDebug()) {
				e.printStackTrace();
			}
			returnVal = new CVErr((byte) 2);
		}

		return returnVal;
	}

	/**
	 * A missing third argument is taken as FALSE, which selects the density; other missing
	 * arguments become 0. A missing lambda therefore fails the lambda <= 0 check with error 5.
	 */
	public Object getMissArg(int index) {
		if (index == 2) {
			return MISS_ARG_AS_FALSE;
		}
		return MISS_ARG_AS_ZERO;
	}

	public int[] getParamClasses() {
		return paramClasses;
	}

	public int getReturnClass() {
		return 1;
	}
}
