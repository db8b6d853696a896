/*
 * Computes the natural logarithm of the single operand; ln throws error 5 for inputs outside its
 * domain, and get turns that into a CVErr.
 */
package com.tf.calc.doc.func.basic.math;

/**
 * LN
 */
public class LN extends com.tf.cvcalc.doc.func.Function {

	private static final int[] paramClasses = new int[] { 1 };

	public LN() {
		super();
		this.setparamDefIndex((byte) 0);
		this.setParamTypeIndex((byte) 1);
	}

	public static synchronized double ln(double value) throws com.tf.cvcalc.base.func.FunctionException {
		// Zero and negatives are rejected here. NaN passes this test and positive infinity reaches
		// Math.log too, and the check after the call rejects both, since ln(Infinity) is Infinity;
		// ln(1) returns 0.
		if (value <= 0.0) {
			throw new com.tf.cvcalc.base.func.FunctionException((byte) 5);
		} else {
			double retVal = Math.log(value);
			if (Double.isInfinite(retVal) || Double.isNaN(retVal)) {
				throw new com.tf.cvcalc.base.func.FunctionException((byte) 5);
			}
			return retVal;
		}
	}

	protected final Object get(com.tf.cvcalc.doc.CVBook book, Object[] opers, int sheetIndex, int rowIndex, int colIndex, int existRow, int existCol,
			byte option, boolean isArrayCalc) {
		try {
			double value = com.tf.cvcalc.doc.formula.ParamConverter.typeToDouble(book, book.getOptions().is1904Date(), false, opers[0]);
			return new Double(ln(value));

		} catch (com.tf.cvcalc.base.func.FunctionException e) {
			return new com.tf.cvcalc.base.formula.CVErr(e.getErrorType());
		} catch (Throwable t) {
			if (com.tf.base.Debug.isDebug()) {
				t.printStackTrace();
			}
			return new com.tf.cvcalc.base.formula.CVErr((byte) 2);
		}
	}

	public int[] getParamClasses() {
		return paramClasses;
	}

	public int getReturnClass() {
		return 1;
	}
}
