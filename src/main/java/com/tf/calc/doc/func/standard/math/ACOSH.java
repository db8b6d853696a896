package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class calculates the inverse hyperbolic cosine of a number.
 */
public class ACOSH extends Function {

    /** Accepted parameter kinds. */
    private static final int[] paramClasses = {
        1,
    };

    /**
     * Constructs an ACOSH object.
     */
    public ACOSH() {
        setparamDefIndex((byte) 0);
        setParamTypeIndex((byte) 1);
    }

    /**
     * ACOSH A.
     * 
     * @param a A argument.
     * @return  A double value.
     * @throws FunctionException
     */
    private double acoshA(final double a) throws FunctionException {
        // Valid input is 1 to 1e154 inclusive, and anything else is error code 5. At the upper
        // bound a * a is 1e308, which still fits in a double.
        if (a < 1 || a > 1e154) {
            throw new FunctionException((byte) 5);
        }

        // This is ln(a + sqrt(a^2 - 1)). For example a = 1 gives 0, and a = 2 gives ln(3.732),
        // about 1.317.
        return Math.log(Math.sqrt(a * a - 1) + a);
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

            final Number number = parser.getDoubleValue(i_params[0]);

            obj = new Double(acoshA(number.doubleValue()));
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
