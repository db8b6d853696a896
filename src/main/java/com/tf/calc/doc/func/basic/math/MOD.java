/*
 * Computes the remainder of number divided by divisor. get converts both operands using the book's
 * 1904 date setting, and mod derives a whole-number quotient and subtracts that many divisors from
 * number.
 */
package com.tf.calc.doc.func.basic.math;

/**
 * MOD
 */
public class MOD extends com.tf.cvcalc.doc.func.Function {

    private static final int[] paramClasses = new int[] { 1, 1 };

    public MOD() {
        super();
        missArgPolicy = 1;
        this.setparamDefIndex((byte) 1);
        this.setParamTypeIndex((byte) 1);
    }

    private double mod(double number, double divisor) throws com.tf.cvcalc.base.func.FunctionException {
        // Both 0 and -0.0 compare equal to 0 here, so either divisor throws error 1 before any
        // division happens.
        if (divisor == 0) {
            throw new com.tf.cvcalc.base.func.FunctionException((byte) 1);
        } else {
            // The quotient goes through INT.inta and then Math.floor, so dQuo is a whole number;
            // for number 7 and divisor 2, a dQuo of 3 leaves 7 - 6 = 1.
            double dQuo = Math.floor(com.tf.calc.doc.func.standard.math.INT.inta(number / divisor));
            return number - dQuo * divisor;
        }
    }

    protected final Object get(com.tf.cvcalc.doc.CVBook book, Object[] opers, int sheetIndex, int rowIndex, int colIndex, int existRow, int existCol,
            byte option, boolean isArrayCalc) {
        try {
            boolean is1904Date = book.getOptions().is1904Date();
            double number = com.tf.cvcalc.doc.formula.ParamConverter.typeToDouble(book, is1904Date, false, opers[0]);
            double divisor = com.tf.cvcalc.doc.formula.ParamConverter.typeToDouble(book, is1904Date, false, opers[1]);
            return new Double(mod(number, divisor));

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
