/*
 * Returns the absolute value of its single operand after ParamConverter turns it into a double
 * using the book's 1904 date setting. Conversion failures come back as a CVErr with the
 * exception's error type, and any other Throwable comes back as error code 2, printed only in
 * debug mode.
 */
package com.tf.calc.doc.func.basic.math;

/**
 * ABS
 */
public class ABS extends com.tf.cvcalc.doc.func.Function {

	private static final int[] paramClasses = new int[] { 1 };
	
	public ABS() {
		super();
		this.setparamDefIndex((byte) 0);
		this.setParamTypeIndex((byte) 1);
	}
		
	protected final Object get(com.tf.cvcalc.doc.CVBook book, Object[] opers, int sheetIndex, int rowIndex, int colIndex, int existRow, int existCol, byte option, boolean isArrayCalc) {
		try {
			double d = com.tf.cvcalc.doc.formula.ParamConverter.typeToDouble(book, book.getOptions().is1904Date(), false, opers[0]);
			return new Double(Math.abs(d));			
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
