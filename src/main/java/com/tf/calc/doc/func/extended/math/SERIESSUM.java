package com.tf.calc.doc.func.extended.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class is a implementation of built-in function:"SERIESSUM".
 * <USAGE> SERIESSUM(x, n, m, coefficient1, coefficient2, ...)
 */
public class SERIESSUM extends Function {

    // Static field
    // ////////////////////////////////////////////////////////////////////////
    /** paramClasses */

    private static final int[] paramClasses = { 3, 3, 3, 3 };

    /**
     * realParamClasses
     */
    private static final int[] realParamClasses = { 1, 1, 1, 3 };

    // Constructor
    // /////////////////////////////////////////////////////////////////////////
    public SERIESSUM() {
        setparamDefIndex((byte) 81);
        setParamTypeIndex((byte) 1);
    }

    // Instance method//////////////////////////////////////////////////////////////////////
    /**
     * After calculation, I can get return value about input parameters by this method.

     * @param x the input 'x' value
     * @param n the first power that 'x' uses
     * @param m the step value that 'n' increases by
     * @param coefficients the coefficients array
     * @return the result value
     */
    public static final synchronized double seriessum(double x, double n, double m, double[] coefficients)
            throws FunctionException {
        // Sums coefficients[i] * x^(n + i*m). Example: x = 2, n = 1 and m = 2 with coefficients
        // {1, 1} gives 2^1 + 2^3 = 10.
        double ret = 0;

        // At least one coefficient is required; an empty list is error type 5.
        if (coefficients.length == 0) {
            throw new FunctionException((byte) 5);
        }

        // Zero raised to a first power of zero or below is error type 5. Only n is checked here;
        // later powers are left to the finite check after the loop.
        if (x == 0.0 && n <= 0.0) {
            throw new FunctionException((byte) 5);
        }

        for (int i = 0; i < coefficients.length; i++) {
            ret += coefficients[i] * Math.pow(x, i * m + n);
        }

        // Math.pow returns NaN for a negative x with a fractional power, and infinity for 0 raised
        // to a negative power. Either makes the sum non-finite, which is reported as error type 5.
        if (Double.isInfinite(ret) || Double.isNaN(ret)) {
            throw new FunctionException((byte) 5);
        }
        return ret;
    }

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

            // param1, x
            double x = converter.getDoubleValue(params[0]);
            // param2, n
            double n = converter.getDoubleValue(params[1]);
            // param3, m
            double m = converter.getDoubleValue(params[2]);
            // param4...n, coefficient
            DoubleArrayParamConverter arrayConverter = getExtendedDoubleArrayParamConverter(book);
            // Only params[3] supplies the coefficients. This matches the fourth entry of
            // realParamClasses, which differs from the three scalar entries.
            arrayConverter.init(sheetIdx, params[3], 0, 0);
            // Missing coefficients are not turned into 1.
            arrayConverter.setMissArgValueTo1(false);
            double coefficients[] = arrayConverter.getDoubleValues();

            // calculator
            returnValue = new Double(seriessum(x, n, m, coefficients));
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
     * @see com.tf.cvcalc.doc.func.Function#getReturnClass()
     */
    public int getReturnClass() {
        return 1;
    }
}
