package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class calculates the inverse hyperbolic tangent of a number.
 */
public class ATANH extends Function {

    /** Accepted parameter kinds. */
    private static final int[] paramClasses = {
        1,
    };

    /**
     * Constructs an ATANH object.
     */
    public ATANH() {
        setparamDefIndex((byte) 0);
        setParamTypeIndex((byte) 1);
    }

    /**
     * ATANH A.
     * 
     * @param a A argument.
     * @return A double value.
     * @throws FunctionException
     */
    public double atanhA(final double a) throws FunctionException {

        // The domain is the open interval -1 to 1. At exactly -1 or 1 the result would be
        // infinite, so those values also give error code 5.
        if (a <= -1 || a >= 1) {
            throw new FunctionException((byte) 5);
        }

        // This is ln((1 + a) / (1 - a)) / 2; for example 0.5 gives ln(3) / 2, about 0.5493. For
        // |a| below 1E-7, atanh(a) differs from a by only about a^3/3, so a is returned as it is.
        final double result = (Math.abs(a) >= 1E-7) ? ((Math.log((1 + a) / (1 - a))) / 2) : a;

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

            final double a = atanhA(parser.getDoubleValue(i_params[0]));

            obj = new Double(a);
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
