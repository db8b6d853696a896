package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class calculates an angle from -pi to pi by a cartesian coordinate value.
 */
public class ATAN2 extends Function {

    /**
     * Defines pi divided by 2.
     */
    public static final double HALF_PI = 1.57079632679489661923; // pi / 2 = PI * 0.5

    /** Accepted parameter kinds. */
    private static final int[] paramClasses = {
        1,
        1,
    };

    /**
     * Constructs an ATAN2 object.
     */
    public ATAN2() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 1);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Calculates ArcTangent(angle from -pi to pi).
     * 
     * @param denom The denomerator of the tangent value.
     * @param num The numerator of the tangent value.
     */
    public static double atan2(final double denom, final double num) throws FunctionException {

        double result;

        // A zero denominator cannot be divided by, so the sign of the numerator alone decides the
        // angle.
        if (denom == 0.0) {
            result = degenerateCase(num); // (num, 0) = (+/-, 0)
        } else {
            // Math.atan alone covers only -pi/2 to pi/2, which is correct when denom is positive.
            result = Math.atan(num / denom); // (num, denom) = (+/-, +)

            // With a negative denom the angle lies in the left half plane, so pi is added or taken
            // away. For denom -1 and num 1, atan(-1) = -pi/4, and adding pi gives 3pi/4. For num 0
            // the result is pi.
            if (denom < 0.0) { // (num, denom) = (!0, -)
                if (num < 0.0) {
                    result -= Math.PI; // (num, denom) = (-, -)
                } else {
                    result += Math.PI; // (num, denom) = (+, -)
                }
            }

            if (Double.isNaN(result) || Double.isInfinite(result)) {
                throw new FunctionException((byte) 2);
            }
        }

        return result;
    }

    /**
     * The case of denom is 0.
     * (num, denom) = (0, 0) -> DIV/0!
     *                (+, 0) -> pi / 2
     *                (-, 0) -> - pi / 2
     * 
     * @param num The numerator of the tangent value.
     */
    private static double degenerateCase(final double num) throws FunctionException {
        if (num == 0.0) {
            throw new FunctionException((byte) 1);// DIV/0
        }

        return num < 0.0 ? (-HALF_PI) : HALF_PI;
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
            parser.init(sheet, row, col);

            // The first argument is passed as denom and the second as num, so ATAN2(x, y) gives
            // the angle of the point (x, y).
            final double x = parser.getDoubleValue(i_params[0]);
            final double y = parser.getDoubleValue(i_params[1]);
            obj = new Double(atan2(x, y));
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
