package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class calculates an angle from -pi/2 to pi/2 by a tangent value.
 */
public class ATAN extends Function {

    /** Accepted parameter kinds. */
    private static final int[] paramClasses = {
        1,
    };

    /**
     * Constructs an ATAN object.
     */
    public ATAN() {
        setparamDefIndex((byte) 0);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Calculates ArcTangent(angle from -pi/2 to pi/2).
     * 
     * @param a The tangent value.
     */

    public static final synchronized double atan(final double a) throws FunctionException {
        // Math.atan maps any finite or infinite input into -pi/2 to pi/2, so only a NaN input
        // leads to error code 2 below.
        final double result = Math.atan(a);

        if (Double.isNaN(result) || Double.isInfinite(result)) {
            throw new FunctionException((byte) 2);
        }
        return result;
    }

    /**
     * @see Function#get(CVBook, Object[], int, int, int, int, int, byte, boolean)
     */
    protected final Object get(final CVBook bk, final Object[] i_params,
        final int sheet, final int row, final int col, final int existRow,
        final int existCol, final byte option, final boolean isArrayFormula) {

        Object obj;

        try {
            final DoubleParamConverter parser = getDoubleParamConverter(bk);
            parser.init(sheet, row, col);
            final double a = parser.getDoubleValue(i_params[0]);

            // The result is in radians; for example 1 gives pi/4, about 0.7854.
            obj = new Double(atan(a));
        } catch (final FunctionException e) {
            obj = new CVErr(e.getErrorType());
        } catch (final Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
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
