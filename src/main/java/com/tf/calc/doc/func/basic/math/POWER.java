/*
 * Raises number to the power different and rejects results that are not finite real numbers. get
 * converts both operands and reports failures as CVErr values, with unexpected ones reported as
 * error 2.
 */
package com.tf.calc.doc.func.basic.math;

/**
 * POWER
 */
public class POWER extends com.tf.cvcalc.doc.func.Function {

    private static final int[] paramClasses = new int[] { 1, 1 };

    public POWER() {
        super();
        this.missArgPolicy = 1;
        this.setparamDefIndex((byte) 1);
        this.setParamTypeIndex((byte) 1);
    }

    private double power(double number, double different) throws com.tf.cvcalc.base.func.FunctionException {
        double retVal = 0.0D;
        // 0 to the power 0 is refused with error 5 instead of being passed to Math.pow, which
        // would return 1.
        if (!(number == 0.0D && different == 0.0D)) {
            retVal = Math.pow(number, different);
            // These cases throw error 5: power(0, -1) is Infinity, power(10, 400) overflows to
            // Infinity, and power(-8, 1.0/3) is NaN because a negative base needs a whole-number
            // exponent. power(2, 10) returns 1024.
            if (Double.isInfinite(retVal) || Double.isNaN(retVal)) {
                throw new com.tf.cvcalc.base.func.FunctionException((byte) 5);
            }
        } else {
            throw new com.tf.cvcalc.base.func.FunctionException((byte) 5);
        }
        return retVal;
    }

    protected final Object get(com.tf.cvcalc.doc.CVBook book, Object[] opers, int sheetIndex, int rowIndex, int colIndex, int existRow, int existCol,
            byte option, boolean isArrayCalc) {
        try {
            boolean is1904Date = book.getOptions().is1904Date();
            double number = com.tf.cvcalc.doc.formula.ParamConverter.typeToDouble(book, is1904Date, false, opers[0]);
            double different = com.tf.cvcalc.doc.formula.ParamConverter.typeToDouble(book, is1904Date, false, opers[1]);
            return new Double(power(number, different));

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
