/*
 * Rounds a number to a given count of decimal places using half-up rounding. get converts both
 * operands and turns the digit count into an int with intValue, and round does the work through
 * BigDecimal.
 */
package com.tf.calc.doc.func.basic.math;

import java.math.BigDecimal;

/**
 * ROUND
 */
public class ROUND extends com.tf.cvcalc.doc.func.Function {

    private static final int[] paramClasses = new int[] { 1, 1 };

    public ROUND() {
        super();
        this.missArgPolicy = 1;
        this.setparamDefIndex((byte) 1);
        this.setParamTypeIndex((byte) 1);
    }

    public static final double round(double value, int digits) throws com.tf.cvcalc.base.func.FunctionException {
        // Digit counts above 15 are capped at 15. Negative counts round to the left of the point,
        // so round(1234.5, -2) gives 1200.0, and ties go away from zero, so -2.5 with 0 digits
        // gives -3.
        digits = (digits > 15) ? 15 : digits;
        // Building the decimal from Double.toString rounds the shortest decimal text of the
        // double, so 2.675 becomes 2.68. A NaN or infinite input makes this constructor throw
        // NumberFormatException, which get reports as error 2.
        BigDecimal decimal = new BigDecimal(Double.toString(value));
        double real = decimal.setScale(digits, BigDecimal.ROUND_HALF_UP).doubleValue();
        // A huge value can round past the double range: round(1.7976931348623157E308, -308)
        // becomes 2E308, which converts to Infinity and throws error 5.
        if (Double.isInfinite(real) || Double.isNaN(real)) {
            throw new com.tf.cvcalc.base.func.FunctionException((byte) 5);
        }
        return real;
    }

    protected final Object get(com.tf.cvcalc.doc.CVBook book, Object[] opers, int sheetIndex, int rowIndex, int colIndex, int existRow, int existCol,
            byte option, boolean isArrayCalc) {
        try {
            boolean is1904Date = book.getOptions().is1904Date();
            double number = com.tf.cvcalc.doc.formula.ParamConverter.typeToDouble(book, is1904Date, false, opers[0]);
            double retOfDigit = com.tf.cvcalc.doc.formula.ParamConverter.typeToDouble(book, is1904Date, false, opers[1]);
            int digits = intValue(retOfDigit);
            return new Double(round(number, digits));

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
