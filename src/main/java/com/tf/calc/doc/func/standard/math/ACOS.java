/*
 * Computes the arccosine of one numeric argument for the formula engine. get reads the argument
 * through a DoubleParamConverter set up for the calling cell, and rejects values outside -1 to 1
 * with error code 5. Any failure comes back as an error value instead of being thrown.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class calculates the arccos value of a number.
 */
public class ACOS extends Function {

    /**
     * Accepted parameter kinds.
     */
    private static final int[] paramClasses = {
        1,
    };

    /**
     * Constructs an ACOS object.
     */
    public ACOS() {
        setparamDefIndex((byte) 0);
        setParamTypeIndex((byte) 1);
    }

    /**
     * @see Function#get(CVBook, Object[], int, int, int, int, int, byte, boolean)
     */
    protected final Object get(final CVBook book, final Object[] i_params,
        final int sheet, final int row, final int col, final int existRow,
        final int existCol, final byte option, final boolean isArrayFormula) {

        Object obj;

        try {
            final DoubleParamConverter parser = getDoubleParamConverter(book);
            // The converter is set to the calling sheet, row and column before any value is read
            // from it.
            parser.init(sheet, row, col);

            final double value = parser.getDoubleValue(i_params[0]);

            if (value < -1 || value > 1) {
                obj = new CVErr((byte) 5);
            } else {
                // The result is in radians from 0 to pi; for example 0 gives about 1.5708 and -1
                // gives pi.
                obj = new Double(Math.acos(value));
            }
        } catch (final FunctionException e) {
            obj = new CVErr(e.getErrorType());
        } catch (final Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }

            // Failures other than FunctionException, such as an empty parameter array, become
            // error code 2.
            obj = new CVErr((byte) 2);
        }
        return obj;
    }

    /**
     * @see Function#getParamClasses()
     */
    public int[] getParamClasses() {
        return paramClasses;
    }

    /**
     * @see Function#getReturnClass()
     */
    public int getReturnClass() {
        return 1;
    }
}
