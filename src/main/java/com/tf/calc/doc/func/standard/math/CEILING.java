package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class rounds a number away from zero to the nearest multiple of significance.
 */
public class CEILING extends Function {

    /** Accepted parameter kinds. */
    private static final int[] paramClasses = {
        1,
        1,
    };

    /**
     * Constructs an CEILING object.
     */
    public CEILING() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 1);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Calculates 'CEILING'.
     * 
     * @param num A number.
     * @param denom Significance.
     * @return the number rounded up to the nearest multiple of significance
     */
    public static double ceiling(final double num, final double denom) throws FunctionException {

        // A zero significance returns 0 before the sign check, so CEILING(-5, 0) is 0, not an
        // error.
        if (denom == 0.0) {
            return 0;
        }

        final boolean signNum;
        final boolean signDenom;
        final double mag1; // magnitude 1
        final double mag2; // magnitude 2
        final double ratio;
        final double intRatio;
        final double remainder;
        final double nearestMult; // nearest multiple

        signNum = num < 0.0;
        signDenom = denom < 0.0;

        // The number and the significance must share a sign, with 0 counting as positive, so
        // CEILING(0, -1) is error code 5.
        if (signNum != signDenom) {
            throw new FunctionException((byte) 5);
        }

        mag1 = Math.abs(num);
        mag2 = Math.abs(denom);
        // The code works on magnitudes, rounds the ratio up, then restores the sign. For -7 and -2
        // the ratio is 3.5 with remainder 0.5, so 4 * 2 = 8 and the result is -8. For 6 and 2 the
        // ratio is whole and the result stays 6.
        ratio = mag1 / mag2;
        intRatio = Math.floor(ratio);
        remainder = ratio - intRatio;
        nearestMult = remainder > 0 ? (intRatio + 1) * mag2 : intRatio * mag2;

        return (signNum ? -nearestMult : nearestMult);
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

            final double num = parser.getDoubleValue(i_params[0]);
            final double denom = parser.getDoubleValue(i_params[1]);
            obj = new Double(ceiling(num, denom));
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
