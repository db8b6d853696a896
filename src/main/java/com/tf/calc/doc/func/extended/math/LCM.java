package com.tf.calc.doc.func.extended.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class is a implementation of built-in function:"LCM".
 * <USAGE> LCM(number1, number2,...)
 */
public class LCM extends Function {

    /** 
     * paramClasses
     */
    private static final int[] paramClasses = { 6 };

    /**
     * Standard constructor
     */
    public LCM() {
    	// LCM sets missArg to MISS_ARG_AS_ONE, which GCD does not.
    	missArg = MISS_ARG_AS_ONE;
        setparamDefIndex((byte) 4);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Returns the least common multiple of two numbers
     * @param value1 the first number
     * @param value2 the second number
     * @return <code>long</code> a result of the function
     */
    public static final long lcm(long value1, long value2) {
        // Uses lcm(a, b) = a / gcd(a, b) * b, computed in double since GCD.gcd returns double.
        // Example: 4 / 2 * 6 = 12. If both values are zero, 0 / 0.0 is NaN and the cast gives 0.
        return (long) (value1 / GCD.gcd(value1, value2) * value2);
    }

    /**
     * After calculation, I can get return value about input parameters by this method.
     * @param values the numeric array
     * @return <code>long</code> a result of the function
     * @throws FunctionException
     */
    public static final long lcm(long[] values) throws FunctionException {
        long result;
        long[] temp;

        try {
            // Empty input is error type 2 here, whereas GCD reports type 5. A negative value is
            // type 5 in both.
            if (values.length == 0) {
                throw new FunctionException((byte) 2);
            }

            if (verifyPositiveNumber(values) == false) {
                throw new FunctionException((byte) 5);
            }

            temp = new long[values.length];
            for (int i = 0; i < values.length; i++) {
                temp[i] = values[i];
            }

            // One value is returned as is. More values are folded from left to right: lcm(lcm(v0,
            // v1), v2), and so on.
            if (temp.length == 1) {
                result = temp[0];
            } else {
                result = lcm(temp[0], temp[1]);
                for (int j = 2; j < temp.length; j++) {
                    result = lcm(result, temp[j]);
                }
            }
        } catch (FunctionException fe) {
            throw fe;
        }

        return result;
    }

    /**
     * To make sure all input parameters are greater than or equal to zero
     */
    private static final boolean verifyPositiveNumber(long[] x) {
        for (int i = 0; i < x.length; i++) {
            if (x[i] < 0) {
                return false;
            }
        }
        return true;
    }

    /*
     * @see com.tf.cvcalc.doc.func.Function#get(com.tf.cvcalc.doc.CVBook, java.lang.Object[], int, int, int, int, int, byte, boolean)
     */
    protected final Object get(CVBook book, Object[] params, int sheetIdx, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object ret;

        try {
            // param's converting
            DoubleArrayParamConverter converter = getExtendedDoubleArrayParamConverter(book);
            converter.init(sheetIdx, params, 2, 2);
            converter.setStringError(true);
            double[] ds = converter.getDoubleValues();

            long[] ls = new long[ds.length];

            // Values are truncated toward zero before lcm is applied. So 4.9 becomes 4, and -0.5
            // becomes 0, which then passes the negative check.
            for (int i = 0; i < ls.length; i++) {
                ls[i] = (long) ds[i];
            }

            // func calculating
            ret = new Double(lcm(ls));
        } catch (FunctionException fe) {
            ret = new CVErr(fe.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            ret = new CVErr((byte) 2);
        }

        return ret;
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
