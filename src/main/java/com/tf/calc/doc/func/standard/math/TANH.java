/*
 * Evaluates the hyperbolic tangent of one numeric argument. get converts the argument through a
 * DoubleParamConverter set to the calling cell, and tanh computes the value. Failures come back as
 * CVErr values carrying the exception's type, or type 2 for any other Throwable.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class TANH extends Function {
    private static final int[] paramClasses = { 1 };

    /**
     * Uses (e^2x - 1) / (e^2x + 1). Once Math.exp overflows to infinity, for val above about
     * 354.9, the quotient would be NaN, so 1.0 is returned instead. Large negative values drive
     * e^2x to 0 and give -1. For val = 0 the formula gives (1 - 1) / (1 + 1) = 0.
     */
    private double tanh(double val) throws FunctionException {
        double e2x = Math.exp(2 * val);
        return Double.isInfinite(e2x) ? 1.0 : (e2x - 1) / (e2x + 1);
    }

    public TANH() {
        super();
        setparamDefIndex((byte) 0);
        setParamTypeIndex((byte) 1);
    }

    /** {@inheritDoc}} */
    protected final Object get(CVBook book, Object[] arguments, int sheetIdx, int rowIdx, int colIdx, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;

        try {
            DoubleParamConverter param = getDoubleParamConverter(book);
            param.init(sheetIdx, rowIdx, colIdx);
            double val = param.getDoubleValue(arguments[0]);
            result = new Double(tanh(val));
        } catch (FunctionException ex) {
            result = new CVErr(ex.getErrorType());
        } catch (Throwable e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
            result = new CVErr((byte) 2);
        }
        return result;
    }

    /** {@inheritDoc}} */
    public int[] getParamClasses() {
        return paramClasses;
    }

    /** {@inheritDoc}} */
    public int getReturnClass() {
        return 1;
    }
}
