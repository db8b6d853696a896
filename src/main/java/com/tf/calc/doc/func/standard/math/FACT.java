/*
 * Computes the factorial of one cell argument through the log-gamma function from the statistical
 * package. get reads the argument as a double, narrows it with the inherited intValue and passes
 * it to fact. Errors become CVErr values: a FunctionException keeps its type and any other
 * throwable gives CVErr((byte)2).
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.calc.doc.func.standard.statistical.GAMMALN;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * Returns the factorial of a number.
 * Call FACT(number).
 */
public class FACT extends Function {
	private static final int[] paramClasses = {1};
	public FACT() {
		super();
		setparamDefIndex((byte)0);
		setParamTypeIndex((byte)1);
	}

	public static final double fact(int number) throws FunctionException {
		try {
			// Relies on Γ(n + 1) = n! and takes exp of GAMMALN's log-gamma, so 3 gives exp(ln
			// Γ(4)) = 6. Math.exp overflows to infinity once its argument passes about 709.78, and
			// that infinity becomes the exception below.
			double result = Math.exp(GAMMALN.gammaln (number + 1));
			if (Double.isInfinite(result) || Double.isNaN(result)) {
				throw new FunctionException ((byte)5);
			}
			return result;
		} catch (FunctionException fe) {
			throw fe;
		}
	}

	protected final Object get(final CVBook cvBook, final Object[] param, final int sheet, final int row, final int col, final int existRow, final int existCol, final byte option, final boolean isArrayCalc) {
		Object retValue;
		try {
			DoubleParamConverter doubleParamConverter = getDoubleParamConverter(cvBook);
			doubleParamConverter.init(sheet, row, col);
			// The argument goes through intValue before fact, so fact only ever sees an int.
			int number = intValue(doubleParamConverter.getDoubleValue(param[0]));
			retValue = new Double(fact(number));
		} catch(FunctionException functionException) {
			retValue = new CVErr(functionException.getErrorType());
		} catch(Throwable throwable) {
			if (Debug.isDebug()) {
				throwable.printStackTrace();
			}
			retValue = new CVErr((byte)2);
		}
		return retValue;
	}

	/** Returns argument classes for the function. */
	public int[] getParamClasses() {
		return paramClasses;
	}

	/** Returns return class of the function. */
	public int getReturnClass() {
		return 1;
	}
}
