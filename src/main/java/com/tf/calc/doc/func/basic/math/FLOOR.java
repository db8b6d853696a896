/*
 * Rounds a number down to a multiple of a significance. get converts both operands through
 * ParamConverter, and floor does the arithmetic on magnitudes before restoring the sign.
 */
package com.tf.calc.doc.func.basic.math;

/**
 * FLOOR
 */
public class FLOOR extends com.tf.cvcalc.doc.func.Function {

	private static final int[] paramClasses = new int[] { 1, 1 };
	
	public FLOOR() {
		super();
		missArgPolicy = 1;		
		this.setparamDefIndex((byte) 1);
		this.setParamTypeIndex((byte) 1);
	}

	public double floor(double x, double y) throws com.tf.cvcalc.base.func.FunctionException {
        boolean negativeFix = false;
        if (x < 0.0)
        	negativeFix = true;

        // The operands must share a sign, with zero counted as non-negative, so FLOOR(-4, 2) and
        // FLOOR(0, -1) both throw error 5.
        if (negativeFix != (y < 0.0))
            throw new com.tf.cvcalc.base.func.FunctionException((byte) 5);

        // A zero significance accepts only a zero number and returns 0; any other number with it
        // throws error 1.
        if (y == 0.0) {
            if (x != 0)
            	throw new com.tf.cvcalc.base.func.FunctionException((byte) 1);
            return 0.0;
        }

        // The work is done on magnitudes and the sign is restored at the end, so negative results
        // move toward zero: floor(7.5, 2) floors 3.75 to 3 and multiplies by 2 to give 6, and
        // floor(-7.5, -2) gives -6.
        double xAbs = Math.abs(x);
        double yAbs = Math.abs(y);
        double dRes = xAbs / yAbs;
        double dRes1 = Math.floor(dRes);
        if (!negativeFix && dRes - dRes1 < 0.0)
            dRes1++;
        dRes1 *= yAbs;

        return negativeFix ? -dRes1 : dRes1;
    }
	
	protected final Object get(com.tf.cvcalc.doc.CVBook book, Object[] opers, int sheetIndex, int rowIndex, int colIndex, int existRow, int existCol, byte option, boolean isArrayCalc) {
		try {
			boolean is1904Date = book.getOptions().is1904Date();
			double d1 = com.tf.cvcalc.doc.formula.ParamConverter.typeToDouble(book, is1904Date, false, opers[0]);
			double d2 = com.tf.cvcalc.doc.formula.ParamConverter.typeToDouble(book, is1904Date, false, opers[1]);
			return new Double(floor(d1, d2));	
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
