package com.tf.calc.doc.func.extended.math;

import com.tf.base.Debug;
import com.tf.calc.doc.func.standard.math.FACT;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class is a implementation of built-in function:"MULTINOMIAL".
 * <USAGE> MULTINOMIAL(Number1, Number2, ...)
 */
public class MULTINOMIAL extends Function {

    // Static field
    // ////////////////////////////////////////////////////////////////////////
    /** paramClasses */
    private static final int[] paramClasses = { 6 };

    // Constructor
    // /////////////////////////////////////////////////////////////////////////
    public MULTINOMIAL() {
        setparamDefIndex((byte) 4);
        setParamTypeIndex((byte) 1);
    }

    // Instance method//////////////////////////////////////////////////////////////////////
    /**
     * After calculation, I can get return value about input parameters by this method.
     * @param values the numeric array
     * @return a double value which is a result of the function
     * @throws FunctionException
     */
    public synchronized static double multinomial(double[] values) throws FunctionException {
        // Computes (a + b + ...)! / (a! * b! * ...) over the truncated arguments. Example: 2, 3
        // and 4 sum to 9, and 362880 / (2 * 6 * 24) = 1260. As a synchronized static method, it
        // runs one call at a time per class.
        double sum = 0;
        double denom = 1;
        double result;

        // each value is truncated to an integer
        for (int i = 0; i < values.length; ++i) {
            // Only integer parts are added, so 2.9 and 3.9 contribute 2 and 3, giving a sum of 5
            // rather than 6.
            sum += (int) values[i];
        }

        double numer = FACT.fact((int) sum);

        for (int i = 0; i < values.length; ++i) {
            denom *= FACT.fact((int) values[i]);
        }

        // If any factorial in the product yields 0, the result is error type 1 and no division
        // takes place.
        if (denom == 0) {
            throw new FunctionException((byte) 1);
        }

        result = numer / denom;

        // overflow check
        if (Double.isInfinite(result) || Double.isNaN(result)) {
            // A non-finite quotient, such as one produced by very large factorials, is reported as
            // error type 5.
            throw new FunctionException((byte) 5);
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
            DoubleArrayParamConverter converter = getExtendedDoubleArrayParamConverter(book);
            converter.init(sheetIdx, params, 2, 0);
            // Strings among the arguments become errors, and missing arguments are not turned into
            // 1.
            converter.setStringError(true);
            converter.setMissArgValueTo1(false);
            double[] values = converter.getDoubleValues();

            // calculator
            returnValue = new Double(multinomial(values));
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

    /*
     * @see com.tf.cvcalc.doc.func.Function#isArrayOperand()
     */
    public boolean isArrayOperand() {
        return false;
    }

    /*
     * @see com.tf.cvcalc.doc.func.Function#isArrayOperator()
     */
    public boolean isArrayOperator() {
        return true;
    }
}
