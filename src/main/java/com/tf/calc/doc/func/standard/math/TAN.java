/*
 * Evaluates the tangent of one numeric argument. get converts the argument with a
 * DoubleParamConverter set to the calling cell's position, and tan bounds-checks it before calling
 * Math.tan. A FunctionException becomes a CVErr with its type, while any other Throwable becomes
 * error type 2.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class TAN extends Function {

    private static final int[] paramClasses = { 1 };

    /**
     * Both the size of the input and the finiteness of the result are checked, so any value
     * returned is a finite double, and both failures are error type 5.
     */
    public static final synchronized double tan(double val) throws FunctionException {
        // Values whose magnitude is above 134217727 (2^27 - 1) are rejected before evaluation.
        // Infinity of either sign also fails here.
        if (Math.abs(val) > 134217727.0) {
            throw new FunctionException((byte) 5);
        }
        // At Math.PI / 2 the result is about 1.6E16, large but finite, because a double cannot
        // hold pi/2 exactly.
        double result = Math.tan(val);

        // Math.tan returns NaN for NaN input, so a NaN argument ends as error type 5 here.
        if (Double.isInfinite(result) || Double.isNaN(result)) {
            throw new FunctionException((byte) 5);
        }
        return result;
    }

    public TAN() {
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
            result = new Double(tan(val));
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
