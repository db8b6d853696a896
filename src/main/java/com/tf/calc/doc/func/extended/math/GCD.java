package com.tf.calc.doc.func.extended.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * This class is a implementation of built-in function:"GCD".
 * <USAGE> GCD(number1,number2,...)
 */
public class GCD extends Function {

    /** 
     * paramClasses
     */
    private static final int[] paramClasses = { 6 };

    /**
     * Standard constructor
     */
    public GCD() {
    	
        setparamDefIndex((byte) 4);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Returns the greatest common divisor of two numbers.
     * @param x the first number
     * @param y the second number
     */
    public static final double gcd(double x, double y) {
        // Euclid's algorithm on doubles. Each pass swaps so that x is the smaller value, then
        // replaces the pair with (x, y % x), truncating the remainder to long. Example: (12, 18)
        // becomes (6, 12), then (0, 6), and 6 is returned.
        double tmp;
        long temp;

        for (;;) {
            if (x > y) {
                tmp = x;
                x = y;
                y = tmp;
            }

            // Any value below 1 ends the loop, not just zero. So gcd(0, 5) is 5, and gcd(0.5, 7.5)
            // returns 7.5 unchanged.
            if (x < 1) {
                return y;
            }

            temp = (long) (y % x);
            y = x;
            x = temp;
        }
    }

    /**
     * After calculation, I can get return value about input parameters by this method.
     * @param x the numeric array
     * @return a long value which is a result of the function
     * @throws FunctionException when there is no input parameter or an input parameter is negative
     */
    public static final long gcd(double[] x) throws FunctionException {
        long result;

        // Empty input and any negative number both yield error type 5. Zero is accepted.
        if (x.length == 0) {
            throw new FunctionException((byte) 5);
        }

        if (verifyPositiveNumber(x) == false) {
            throw new FunctionException((byte) 5);
        }

        if (x.length == 1) {
            // A single argument is returned as itself, truncated, so GCD(7.9) is 7.
            result = (long) x[0];
        } else {
            result = 0;

            try {
                // Values are folded pairwise from left to right: gcd(gcd(x0, x1), x2), and so on.
                // Each argument is truncated to long before it is folded in.
                double value = gcd((long) x[0], (long) x[1]);

                for (int i = 2; i < x.length; i++) {
                    value = gcd(value, (long) x[i]);
                }
                result = (long) value;
            } catch (ArithmeticException ex) {
                result = 0;
            }
        }

        return result;
    }

    /**
     * To make sure all input parameters are greater than or equal to zero
     */
    private static final boolean verifyPositiveNumber(double[] x) {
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
            converter.init(sheetIdx, params, 2, 0);
            converter.setExternalStringError(true);
            // Missing arguments are not turned into 1 for GCD.
            converter.setMissArgValueTo1(false);
            double[] ds = converter.getDoubleValues();

            // func calculating
            ret = new Double(gcd(ds));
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
