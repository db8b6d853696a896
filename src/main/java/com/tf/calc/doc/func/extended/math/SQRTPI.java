package com.tf.calc.doc.func.extended.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class is a implementation of built-in function:"SQRTPI".
 * <USAGE> SQRTPI(number)
 * <PARAM_NUM> 1
 */
public class SQRTPI extends Function {

	// Static field ////////////////////////////////////////////////////////////////////////
	/** paramClasses */
	private static final int[] paramClasses = { 3 };
	/** realParamClasses */
	private static final int[] realParamClasses = { 1 };

	// Constructor /////////////////////////////////////////////////////////////////////////
	public SQRTPI() {
		setparamDefIndex((byte) 0);
		setParamTypeIndex((byte) 1);
	}

	// Instance method//////////////////////////////////////////////////////////////////////
	/**
	 * After calculation, I can get return value about input parameters by this method.
	 * @param x the number by which pi is multiplied.
	 * @return SQRT(number * PI())
	 */
	public static final synchronized double sqrtpi(double x) throws FunctionException {
		// Example: x = 1 gives sqrt(pi), about 1.7725, and x = 4 gives about 3.5449. A negative x
		// makes the product negative, so Math.sqrt returns NaN.
		double result =  Math.sqrt(Math.PI * x);
		// Both the NaN from a negative x and an infinite result from a huge x are reported as
		// error type 5.
		if (Double.isNaN(result) || Double.isInfinite( result )) {
			throw new FunctionException((byte) 5);
		}
		return result;
	}

	/*
     * @see com.tf.cvcalc.doc.func.Function#get(com.tf.cvcalc.doc.CVBook, java.lang.Object[], int, int, int, int, int, byte, boolean)
     */
	protected final Object get(CVBook book, Object[] params, int sheetIdx, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
		Object returnValue;

		try {
			// params converter
			DoubleParamConverter converter = getExtendedDoubleParamConverter(book);
			converter.init(sheetIdx, row, col, 0, 0);

			// param1
			double x = converter.getDoubleValue(params[0]);
			// calculator
			double result = sqrtpi(x);
			returnValue = new Double(result);
		} catch (FunctionException ex) {
			returnValue = new CVErr(ex.getErrorType());
		} catch (Throwable ex) {
			// Any other Throwable becomes error type 2. The stack trace is printed only in debug
			// mode.
			if(Debug.isDebug()) ex.printStackTrace();
			returnValue = new CVErr((byte) 2);
		}

		return returnValue;
	}

	/*
     * @see com.tf.cvcalc.doc.func.Function#getParamClasses()
     */
	public int[] getParamClasses() {
		return paramClasses;
	}

	/*
     * @see com.tf.cvcalc.doc.func.Function#getRealParamClasses()
     */
	public int[] getRealParamClasses() {
		return realParamClasses;
	}

	/*
     * @see com.tf.cvcalc.doc.func.Function#getReturnClass()
     */
	public int getReturnClass() {
		return 1;
	}
}
