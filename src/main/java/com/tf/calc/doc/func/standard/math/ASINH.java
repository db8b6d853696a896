package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class calculates the inverse hyperbolic sine of a number.
 */
public class ASINH extends Function {

    /**
     * Accepted parameter kinds.
     */
    private static final int[] paramClasses = {
        1,
    };

    /**
     * Constructs a ASINH object.
     */
    public ASINH() {
        setparamDefIndex((byte) 0);
        setParamTypeIndex((byte) 1);
    }

    /**
     *  ASINH A.
     * @param a  A argument.
     * @return  A double value.
     * @throws FunctionException
     */
    private double asinhA(final double a) throws FunctionException {

        // Input outside -1e154 to 1e154 is error code 5. At either bound a * a is 1e308, which
        // still fits in a double.
        if (a < -1e154 || a > 1e154) {
            throw new FunctionException((byte) 5);
        }

        // This is ln(a + sqrt(a^2 + 1)), computed on |a| with the sign of a restored. For example
        // 0 gives 0, and 1 gives ln(2.414), about 0.8814.
        return Math.signum(a) * Math.log(Math.sqrt(a * a + 1) + Math.abs(a));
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

            // Errors from the conversion or from the range check reach the catch below with their
            // own code.
            final double a = asinhA(parser.getDoubleValue(i_params[0]));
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
