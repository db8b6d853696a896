package com.tf.calc.doc.func.extended.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class is a implementation of built-in function:"QUOTIENT".
 * <USAGE> QUOTIENT(numerator,denominator)
 * <PARAM_NUM> 2
 */
public class QUOTIENT extends Function {

	// Static field ////////////////////////////////////////////////////////////////////////
	/** paramClasses */
	private static final int[] paramClasses = {3, 3};
	/** realParamClasses */
	private static final int[] realParamClasses = {1, 1};

	// Constructor /////////////////////////////////////////////////////////////////////////
	public QUOTIENT() {
		setparamDefIndex((byte)1);
		setParamTypeIndex((byte)1);
	}

	// Instance method//////////////////////////////////////////////////////////////////////
	/**
	 * After calculation, I can get return value about input parameters by this method.
	 * @param x the numerator
	 * @param y the denominator
	 * @return a double value which is a result of the function
	 * @throws FunctionException when the denominator is zero
	 */
	public static synchronized double quotient(double x, double y) throws FunctionException {
		// A zero denominator is error type 1, checked before dividing.
		if (y == 0.0) {// can't be a divider
			throw new FunctionException((byte) 1);
		}

		// The cast truncates toward zero, so quotient(-7, 2) is -3, not -4. Quotients past the
		// long range clamp to Long.MIN_VALUE or Long.MAX_VALUE. A NaN quotient becomes 0.
		double result = (long) (x/y);// result must be represented by long value

		if (Double.isNaN(result) || Double.isInfinite(result)) {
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
			// param2
			double y = converter.getDoubleValue(params[1]);

			// calculator
			double result = quotient(x, y);
			// The result is a whole number but is still returned as a Double.
			returnValue = new Double(result);
		} catch (FunctionException ex) {
			returnValue = new CVErr(ex.getErrorType());
		} catch (Throwable ex) {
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
