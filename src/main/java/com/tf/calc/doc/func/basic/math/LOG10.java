/*
 * Computes the base-10 logarithm of the single operand for the formula engine. log10 throws error
 * 5 for domain failures, and get converts the operand and maps exceptions to CVErr values:
 * conversion failures keep their error type, and anything else becomes error 2.
 */
package com.tf.calc.doc.func.basic.math;

/**
 * LOG10
 */
public class LOG10 extends com.tf.cvcalc.doc.func.Function {

    private static final int[] paramClasses = new int[] { 1 };

    public LOG10() {
        super();
        this.setparamDefIndex((byte) 0);
        this.setParamTypeIndex((byte) 1);
    }

    /**
     * The result is a direct base-10 log, so exact powers of ten come out exact: log10(1000)
     * gives 3. A NaN input slips past the <= 0 test and is
     * caught by the later check.
     */
    public static final synchronized double log10(double number) throws com.tf.cvcalc.base.func.FunctionException {
        // Zero, including -0.0, and negative numbers fail here, so log10 never reports negative
        // infinity.
        if (number <= 0.0) {
            throw new com.tf.cvcalc.base.func.FunctionException((byte) 5);
        } else {
            double retVal = Math.log10(number);
            // Positive infinity passes the first test and gives Infinity, so this check rejects
            // it; the smallest positive double gives about -323.3, which is finite and is
            // returned.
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
            return new Double(log10(value));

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
