/*
 * Computes the hyperbolic sine from two calls to Math.exp. get reads one operand with a
 * DoubleParamConverter and passes it to the static sinh method. A FunctionException becomes a
 * CVErr with its error type, and any other throwable becomes error type 2.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * the sinh function.
 * 
 */
public class SINH extends Function {

    private static final int[] paramClasses = new int[] { 1 };

    public SINH() {
        setparamDefIndex((byte) 0);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Returns the hyperbolic sine of a double value. The Math.exp(double)
     * method is used.
     * 
     * @param angle
     *            the angle (a double value)
     * @return the hyperbolic sine of angle
     * @see java.lang.Math#exp
     */
    public static final synchronized double sinh(double angle) throws FunctionException {
        // Math.exp of a value above about 709.78 overflows a double, so inputs above 709 are
        // refused up front with error type 5.
        if (angle > 709) {
            throw new FunctionException((byte) 5);
        }
        double result;
        // For 1 this is (2.71828 - 0.36788) / 2, about 1.1752; for a large negative input,
        // exp(-angle) overflows instead, and the resulting negative infinity is caught by the next
        // check.
        result = (Math.exp(angle) - Math.exp(-angle)) / 2;
        if (Double.isInfinite(result) || Double.isNaN(result)) {
            throw new FunctionException((byte) 5);
        }
        return result;
    }

    protected final Object get(CVBook book, Object[] operands, int sheet, int rowIndex, int col, int existRow, int existCol, byte option,
            boolean isArrayCalc) {
        Object value = null;
        try {
            DoubleParamConverter converter = getDoubleParamConverter(book);
            converter.init(sheet, rowIndex, col);
            double angle = converter.getDoubleValue(operands[0]);
            value = new Double(SINH.sinh(angle));
        } catch (FunctionException fe) {
            value = new CVErr(fe.getErrorType());
        } catch (Throwable th) {
            if (Debug.isDebug()) {
                th.printStackTrace();
            }
            value = new CVErr((byte) 2);
        }
        return value;
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 1;
    }

}
