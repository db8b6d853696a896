/*
 * Computes the square root of the single operand. sqrt throws error 5 for invalid input, and get
 * maps conversion failures and any other failure to CVErr values.
 */
package com.tf.calc.doc.func.basic.math;

/**
 * SQRT
 */
public class SQRT extends com.tf.cvcalc.doc.func.Function {

	private static final int[] paramClasses = new int[] { 1 };
	
	public SQRT() {
		super();
		this.setparamDefIndex((byte) 0);
		this.setParamTypeIndex((byte) 1);
	}
	
	public static final synchronized double sqrt(double value) throws com.tf.cvcalc.base.func.FunctionException 
    {
        // Only values strictly below zero fail here, so -0.0 passes and returns -0.0; sqrt(16)
        // returns 4.
        if (value < 0.0)
        	throw new com.tf.cvcalc.base.func.FunctionException((byte) 5);
        double dReturn = Math.sqrt(value);
        // NaN and positive infinity get past the first test, and Math.sqrt keeps them as NaN and
        // Infinity, so this check turns both into error 5.
        if (Double.isInfinite(dReturn) || Double.isNaN(dReturn))
        	throw new com.tf.cvcalc.base.func.FunctionException((byte) 5);
        return dReturn;
    }
	
	protected final Object get(com.tf.cvcalc.doc.CVBook book, Object[] opers, int sheetIndex, int rowIndex, int colIndex, int existRow, int existCol, byte option, boolean isArrayCalc) {
		try {
			double value = com.tf.cvcalc.doc.formula.ParamConverter.typeToDouble(book, book.getOptions().is1904Date(), false, opers[0]);
			return new Double(sqrt(value));				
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
