package com.tf.calc.doc.func.extended.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class is a implementation of built-in function:"MROUND".
 * <USAGE> MROUND(number,multiple)
 * <PARAM_NUM> 2
 */
public class MROUND extends Function {

    // Static field
    // ////////////////////////////////////////////////////////////////////////

    /**
     * paramClasses
     */
    private static final int[] paramClasses = { 3, 3 };

    /**
     * realParamClasses
     */
    private static final int[] realParamClasses = { 1, 1 };

    // Constructor
    // /////////////////////////////////////////////////////////////////////////

    public MROUND() {
        setparamDefIndex((byte) 1);
        setParamTypeIndex((byte) 1);
    }

    // Instance method//////////////////////////////////////////////////////////////////////

    /**
     * After calculation, I can get return value about input parameters by this method.
     * @param x the number
     * @param y the multiplier
     * @return a double value which is a result of the function
     * @throws FunctionException when input numbers are different sign return error
     */
    private double mround(double x, double y) throws FunctionException {
        // Rounds x to the nearest multiple of y. Example: mround(10, 3) divides to 3.33, rounds to
        // 3 and returns 9. Likewise, mround(-10, -3) returns -9.
        double result, temp;

        // mround(x,0) = 0
        if (y == 0.0) {
            result = 0.0;
        } else {
            temp = x / y;
            // diff sign return error
            if (temp < 0.0) {
                // A negative quotient means x and y have opposite signs. An x of zero gives 0 or
                // -0.0, and neither is below zero, so zero is accepted with either sign of y.
                throw new FunctionException((byte) 5);
            } else {
                // Math.round breaks ties upward. A quotient of 2.5 becomes 3, so mround(7.5, 3) is
                // 9 and mround(-7.5, -3) is -9.
                double val = (temp == Math.floor(temp)) ? temp : (double) Math.round(temp);
                // overflow check
                result = y * val;
                // The product of y and the rounded quotient can overflow. An infinite or NaN
                // product becomes error type 5.
                if (Double.isInfinite(result) || Double.isNaN(result)) {
                    throw new FunctionException((byte) 5);
                }
            }
        }

        return result;
    }

    /*
     * @see com.tf.cvcalc.doc.func.Function#get(com.tf.cvcalc.doc.CVBook, java.lang.Object[], int, int, int, int, int, byte, boolean)
     */
    protected final Object get(CVBook book, Object[] params, int sheetIdx, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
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
            double result = mround(x, y);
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
}
