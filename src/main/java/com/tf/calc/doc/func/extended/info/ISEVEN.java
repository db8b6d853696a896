package com.tf.calc.doc.func.extended.info;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * A class that has an implementation of built-in function, ISEVEN.
 * <p>
 * There is one input parameter, a real number. Return type is boolean.
 * </p>
 */
public class ISEVEN extends Function {

    // Static field ////////////////////////////////////////////////////////////////////////

    /**
     * Parameter class. It will be used as the return value of [getParamClasses] method.
     */
    private static final int paramClasses[] = { 3 };

    /**
     * Parameter class of real value. It will be used as the return value of [getRealParamClasses] method.
     */
    private static final int realParamClasses[] = { 1 };

    // Constructor /////////////////////////////////////////////////////////////////////////

    public ISEVEN() {
        setparamDefIndex((byte) 0);
        setParamTypeIndex((byte) 1);
    }

    // Static method ///////////////////////////////////////////////////////////////////////

    public static boolean iseven(double d) {
        // Only the integer part of the magnitude is tested. So -3.7 gives 3 and is not even, while
        // 2.9 gives 2 and is even. NaN counts as even. Magnitudes of 2^31 or more are tested
        // without narrowing to int.
        return Double.isNaN(d) || Math.floor(Math.abs(d)) % 2 == 0;
    }

    // Instance method//////////////////////////////////////////////////////////////////////

    /*
     * @see com.tf.cvcalc.doc.func.Function#get(com.tf.cvcalc.doc.CVBook, java.lang.Object[], int, int, int, int, int, byte, boolean)
     */
    protected final Object get(CVBook book, Object[] params, int sheetIdx, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        // Always returns a value. On success this is a Boolean. Otherwise it is a CVErr carrying
        // the FunctionException's error type, or error type 2 for any other Throwable.
        Object returnValue;

        try {
            // params converter
            DoubleParamConverter converter = getExtendedDoubleParamConverter(book);
            converter.init(sheetIdx, row, col, 0, 0);

            // param1, index
            double index = converter.getDoubleValue(params[0]);

            // calculator
            boolean ret = iseven(index);

            returnValue = new Boolean(ret);
        } catch (FunctionException ex) {
            returnValue = new CVErr(ex.getErrorType());
        } catch (Throwable ex) {
            // The stack trace is printed only in debug mode, and the cell still receives error
            // type 2.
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
