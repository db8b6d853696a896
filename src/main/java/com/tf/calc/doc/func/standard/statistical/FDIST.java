/*
 * Computes the F distribution value for xdx with numerator and denominator degrees of freedom by
 * passing the matching parameters to BETADIST.incbeta. get truncates both degrees of freedom to
 * long, and fdist checks the ranges before evaluating.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class FDIST extends Function {
	private static final int[] paramClasses = { 1, 1,
			1 };

	public FDIST() {
		super();

		missArgPolicy = 1;
		setparamDefIndex((byte) 10);
		setParamTypeIndex((byte) 1);
	}

	public double fdist(double xdx, long ndf, long ddf) throws FunctionException {
		// Degrees of freedom above 10^10 are rejected with error 5.
		long dfCeiling = (long) Math.pow(10, 10);
		if (xdx < 0 || ndf < 1 || ddf < 1) {
			throw new FunctionException((byte) 5);
		}
		
		if (xdx < 0 || ndf < 1 || ndf > dfCeiling || ddf < 1 || ddf  > dfCeiling) {
			throw new FunctionException((byte) 5);
		}
		
		// ndf * xdx is a double, so the third argument uses floating division. Example: xdx=1,
		// ndf=2 and ddf=2 give incbeta(1, 1, 0.5), while xdx=0 gives a third argument of exactly
		// 1.
		double rtn = BETADIST.incbeta(ddf * 0.5, ndf * 0.5, ddf / (ddf + ndf * xdx));
		
		if (Double.isInfinite(rtn) || Double.isNaN(rtn)) {
			throw new FunctionException((byte) 5);
		}
		
		return rtn;
	}

	protected final Object get(CVBook book, Object[] paramArray, int sheet, int row, int col, int existRow,
			int existCol, byte option, boolean isArrayCalc) {
		Object returnVal = null;

		try {
			DoubleParamConverter converter = this.getDoubleParamConverter(book);
			converter.init(sheet, row, col);
			double xdx = converter.getDoubleValue(paramArray[0]);
			// longValue cuts off the fraction, so 2.9 degrees of freedom are used as 2, and
			// anything below 1 then fails with error 5.
			long ndf = longValue(converter.getDoubleValue(paramArray[1]));
			long ddf = longValue(converter.getDoubleValue(paramArray[2]));

			returnVal = new Double(this.fdist(xdx, ndf, ddf));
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

	public int[] getParamClasses() {
		return paramClasses;
	}

	public int getReturnClass() {
		return 1;
	}
}
