package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;

/**
 * [Dictionary]
 * 
 * Syntax
 * PEARSON(array1, array2)
 * 
 * array1 is a set of independent values.
 * array2 is a set of dependent values.
 * 
 * Remarks
 * If array1 and array2 have different numbers of data points,
 * PEARSON returns an error value.
 * 
 * If either argument is empty,
 * or if the standard deviation of their values is 0,
 * PEARSON returns an error value.
 * 
 * The equation for the Pearson product moment correlation coefficient is:
 * r = (nΣxy-(Σx)(Σy)) / sqrt((nΣy^2-(Σy)^2)*(nΣx^2-(Σx)^2))
 */
public class PEARSON extends Function {

    /**
     * argument
     */
    private static final int[] paramClasses = { 2, 2 };

    /**
     * Constructor
     */
    public PEARSON() {
        // Setting the miss argument processing policy
        missArgPolicy = 1;
        missArg = MISS_ARG_AS_VALUE_ERR;
        setparamDefIndex((byte) 9);
        setParamTypeIndex((byte) 17);
    }

    /**
     * PEARSON(array1, array2)
     */
    public static synchronized double pearson(double x[], double y[]) throws FunctionException {
        // The arrays must pair up one-to-one; a length mismatch is error type 6.
        if (x.length != y.length) {
            throw new FunctionException((byte) 6);
        }
        int n = x.length;
        double sumYY = 0.0;
        double sumXY = 0.0;
        double sumXX = 0.0;
        double sumX = 0.0;
        double sumY = 0.0;
        // Single pass with x from the first array and y from the second.
        for (int j = 0; j < n; j++) {
            sumXY += x[j] * y[j];
            sumXX += x[j] * x[j];
            sumYY += y[j] * y[j];
            sumX += x[j];
            sumY += y[j];
        }

        // Example x = {1,2,3}, y = {2,4,6}: numerator = 3*28 - 6*12 = 12 and denominator =
        // (3*56 - 144)*(3*14 - 36) = 144, so r = 12/12 = 1.
        double numerator = n * sumXY - sumX * sumY;
        double denominator = n * sumYY - sumY * sumY;
        denominator *= n * sumXX - sumX * sumX;
        // denominator is zero when either array is constant or both are empty; dividing would
        // fail, so error type 1 is raised instead.
        if (denominator == 0.0) {
            throw new FunctionException((byte) 1);
        } else {
            return numerator / Math.sqrt(denominator);
        }
    }

    protected final Object get(CVBook book, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
            // Both ranges are read together so that pairs[0] and pairs[1] pair up by position.
            double pairs[][] = CVFuncUtility.getMutalDoubleArray(book, sheet, params[0], params[1], true);
            double x[] = pairs[0];
            double y[] = pairs[1];
            result = new Double(pearson(x, y));
        } catch (FunctionException e) {
            result = new CVErr(e.getErrorType());
        } catch (Throwable throwable) {
            if (Debug.isDebug())
                throwable.printStackTrace();

            result = new CVErr((byte) 2);
        }
        return result;
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 1;
    }

    public boolean isArrayOperator() {
        return true;
    }

    public boolean isArrayOperand() {
        return false;
    }
}
