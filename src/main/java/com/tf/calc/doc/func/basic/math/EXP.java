/*
 * Computes e raised to the single operand and reports out-of-range results as errors instead of
 * returning Infinity or NaN; get converts the operand and wraps both kinds of failure in CVErr
 * values.
 */
package com.tf.calc.doc.func.basic.math;

/**
 * EXP
 */
public class EXP extends com.tf.cvcalc.doc.func.Function {

	private static final int[] paramClasses = new int[] { 1 };

	public EXP() {
		super();
		this.setparamDefIndex((byte) 0);
		this.setParamTypeIndex((byte) 1);
	}
	
	public static synchronized double exp(double value) throws com.tf.cvcalc.base.func.FunctionException 
    {
         // Example: exp(710) overflows to Infinity and throws error 5, while exp(-1000) underflows
         // to 0.0, which is returned as is; a NaN input gives NaN and also throws.
         double dReturn = Math.exp(value);
         if (Double.isInfinite(dReturn) || Double.isNaN(dReturn))
        	 throw new com.tf.cvcalc.base.func.FunctionException((byte) 5);
         return dReturn;
    }
	
	protected final Object get(com.tf.cvcalc.doc.CVBook book, Object[] opers, int sheetIndex, int rowIndex, int colIndex, int existRow, int existCol, byte option, boolean isArrayCalc) {
		try {
			double d = com.tf.cvcalc.doc.formula.ParamConverter.typeToDouble(book, book.getOptions().is1904Date(), false, opers[0]);
			return new Double(exp(d));			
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
