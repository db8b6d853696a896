package com.tf.calc.doc.func.extended.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class is a implementation of built-in function:"RANDBETWEEN".
 * <USAGE> RANDBETWEEN(bottom,top)
 * <PARAM_NUM> 2
 */
public class RANDBETWEEN extends Function {

    // Static field ////////////////////////////////////////////////////////////////////////
    /** paramClasses */
    private static final int[] paramClasses = { 3, 3 };

    /** realParamClasses */
    private static final int[] realParamClasses = { 1, 1 };

    // Constructor /////////////////////////////////////////////////////////////////////////
    public RANDBETWEEN() {
        setparamDefIndex((byte) 1);
        setParamTypeIndex((byte) 1);
    }

    // Instance method//////////////////////////////////////////////////////////////////////
    /*
     * @see com.tf.cvcalc.doc.func.Function#get(com.tf.cvcalc.doc.CVBook, java.lang.Object[], int, int, int, int, int, byte, boolean)
     */
    protected final Object get(CVBook book, Object[] params, int sheetIdx, int row, int col, int existRow,
            int existCol, byte option, boolean isArrayCalc) {
        Object returnValue;

        try {
            // params converter
            DoubleParamConverter converter = getExtendedDoubleParamConverter(book);
            converter.init(sheetIdx, row, col, 0, 0);

            // param1
            double x = converter.getDoubleValue(params[0]);
            // param2
            double y = converter.getDoubleValue(params[1]);
            // calculator
            double result = randbetween(x, y);
            returnValue = new Double(result);
        } catch (FunctionException ex) {
            returnValue = new CVErr(ex.getErrorType());
        } catch (Throwable ex) {
            if (Debug.isDebug())
                ex.printStackTrace();
            returnValue = new CVErr((byte) 2);
        }
        return returnValue;
    }

    /*
     * @see com.tf.cvcalc.doc.func.Function#getParamClasses()
     */
    public int[] getParamClasses() {
        return paramClasses;
    }

    /*
     * @see com.tf.cvcalc.doc.func.Function#getRealParamClasses()
     */
    public int[] getRealParamClasses() {
        return realParamClasses;
    }

    /*
     * @see com.tf.cvcalc.doc.func.Function#getReturnClass()
     */
    public int getReturnClass() {
        return 1;
    }

    /*
     * @see com.tf.cvcalc.doc.func.Function#mustAlwaysRecalc()
     */
    public final boolean mustAlwaysRecalc() {
        // Always recalculated, because every evaluation draws a new random value.
        return true;
    }

    /**
     * After calculation, I can get return value about input parameters by this method.
     * Returns a random number between the numbers you specify.
     * @param bottom the first number
     * @param top the second number
     * @return double a result of the function
     * @throws FunctionException when the first number is bigger then the second number
     */
    public double randbetween(double bottom, double top) throws FunctionException {
        double rint;

        // A top below bottom is error type 5. Equal bounds are allowed and return that bound,
        // rounded up.
        if ((top - bottom) < 0) {
            throw new FunctionException((byte) 5);
        }

        // Both bounds are rounded up, then every whole number between them is equally likely.
        // Example: with bottom 1 and top 3, each of 1, 2 and 3 has chance 1/3; bottom 1.2 with
        // top 1.3 gives 2.
        double low = Math.ceil(bottom);
        double high = Math.ceil(top);
        rint = Math.floor((high - low + 1) * Math.random()) + low;

        // if overflow , throw error
        if (Double.isInfinite(rint) || Double.isNaN(rint)) {
            throw new FunctionException((byte) 5);
        }
        return rint;
    }
}
