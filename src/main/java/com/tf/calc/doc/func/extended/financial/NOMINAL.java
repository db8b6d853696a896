/*
 * Converts an effective annual rate into a nominal rate compounded npery times a year, for a
 * spreadsheet formula. get reads both arguments through the book's extended double converter, sets
 * aside an unbounded npery, and otherwise calls the static nominal method and clamps tiny results
 * to zero. Errors come back as a CVErr value rather than as an exception.
 */
package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

public class NOMINAL extends FFunction {

	private static final int[] paramClasses     = {3, 3}; 
	private static final int[] realParamClasses = {1, 1}; 

	public NOMINAL() {
		setparamDefIndex((byte)1);
		setParamTypeIndex((byte)1);
	}

	/**
	 * Solves (1 + r / npery)^npery = 1 + effect for r. For example, effect 0.1025 and npery 2 give
	 * sqrt(1.1025) = 1.05, so the result is 2 * 0.05 = 0.10. npery is used as a double and is not
	 * truncated.
	 */
	public static double nominal(double effect, double npery)
		throws FunctionException {
			if (effect <= 0 || npery < 1){
				throw new FunctionException((byte)5);
			}
			return npery * (Math.pow(1 + effect, 1.0/npery) - 1);
	}

	protected final Object get(CVBook doc, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc){
		try {
			DoubleParamConverter paramConv = getExtendedDoubleParamConverter(doc);
			paramConv.init(sheet, row, col, 0, 0);

			double effect = paramConv.getDoubleValue(params[0]);
			double npery = paramConv.getDoubleValue(params[1]);

			double value = 0;
			// An npery at or above Long.MAX_VALUE yields 0 without calling nominal, so nominal's
			// effect and npery checks are not applied.
			if (npery >= Long.MAX_VALUE){			
				value = 0;
			} else {
				value = NOMINAL.nominal(effect, npery);
				// Results at or below 1E-16, including rounding noise near zero, are reported as
				// exactly 0.
				if (value <= 1E-16) {
					value = 0;
				}
			}
			return new Double(value);	
		} catch (FunctionException fe) {
			return new CVErr(fe.getErrorType());
		} catch (Throwable t) {
            if (Debug.isDebug()){	
			    t.printStackTrace();
            }
			return new CVErr((byte)2);
		}
	}


	public int[] getParamClasses() {
		return paramClasses;
	}

	public int[] getRealParamClasses() {
		return realParamClasses;
	}

	public int getReturnClass() {
		return 1;
	}

}
