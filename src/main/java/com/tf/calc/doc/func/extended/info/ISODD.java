package com.tf.calc.doc.func.extended.info;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * A class that has an implementation of built-in function, ISODD.
 * <p>
 * There is one input parameter, a real number. Return type is boolean.
 * </p>
 */
public class ISODD extends Function {

    // Static field ////////////////////////////////////////////////////////////////////////

    /**
     * Parameter class. It will be used as the return value of [getParamClasses] method.
     */
    private static final int[] paramClasses = { 3 };

    /**
     * Parameter class of real value. It will be used as the return value of [getRealParamClasses] method.
     */
    private static final int[] realParamClasses = { 1 };

    // Constructor /////////////////////////////////////////////////////////////////////////

    public ISODD() {
        setparamDefIndex((byte) 0);
        setParamTypeIndex((byte) 1);
    }

    // Instance method//////////////////////////////////////////////////////////////////////

    /*
     * @see com.tf.cvcalc.doc.func.Function#get(com.tf.cvcalc.doc.CVBook, java.lang.Object[], int, int, int, int, int, byte, boolean)
     */
    protected final Object get(CVBook book, Object[] params, int sheetIdx, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        // The result is the negation of ISEVEN.iseven, so ISEVEN and ISODD always give opposite
        // answers for the same input. Example: 3.5 truncates to 3 and is odd. NaN counts as even
        // in ISEVEN and is therefore not odd here.
        Object returnValue;

        try {
            // params converter
            DoubleParamConverter converter = getExtendedDoubleParamConverter(book);
            converter.init(sheetIdx, row, col, 0, 0);

            // param1, index
            double index = converter.getDoubleValue(params[0]);

            // calculator
            boolean ret = !ISEVEN.iseven(index);

            returnValue = new Boolean(ret);
        } catch (FunctionException ex) {
            returnValue = new CVErr(ex.getErrorType());
        } catch (Throwable ex) {
            // Any unexpected Throwable becomes error type 2. The stack trace appears only in debug
            // mode.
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
