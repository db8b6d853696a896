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
    public static synchronized double pearson(double ad[], double ad1[]) throws FunctionException {
        // The arrays must pair up one-to-one; a length mismatch is error type 6.
        if (ad.length != ad1.length) {
            throw new FunctionException((byte) 6);
        }
        int i = ad.length;
        double d = 0.0D;
        double d1 = 0.0D;
        double d2 = 0.0D;
        double d3 = 0.0D;
        double d4 = 0.0D;
        // Single pass with x from the first array: d1 = Σxy, d2 = Σx², d = Σy², d3 = Σx, d4 = Σy.
        for (int j = 0; j < i; j++) {
            d1 += ad[j] * ad1[j];
            d2 += ad[j] * ad[j];
            d += ad1[j] * ad1[j];
            d3 += ad[j];
            d4 += ad1[j];
        }

        // Example x = {1,2,3}, y = {2,4,6}: d5 = 3*28 - 6*12 = 12 and d6 = (3*56 - 144)*(3*14 -
        // 36) = 144, so r = 12/12 = 1.
        double d5 = i * d1 - d3 * d4;
        double d6 = i * d - d4 * d4;
        d6 *= i * d2 - d3 * d3;
        // d6 is zero when either array is constant or both are empty; dividing would fail, so
        // error type 1 is raised instead.
        if (d6 == 0.0D) {
            throw new FunctionException((byte) 1);
        } else {
            return d5 / Math.sqrt(d6);
        }
    }

    protected final Object get(CVBook cvbook, Object aobj[], int i, int j, int k, int l, int i1, byte byte0, boolean flag) {
        Object obj;
        try {
            // Both ranges are read together so that ad[0] and ad[1] pair up by position.
            double ad[][] = CVFuncUtility.getMutalDoubleArray(cvbook, i, aobj[0], aobj[1], true);
            double ad1[] = ad[0];
            double ad2[] = ad[1];
            double d = pearson(ad1, ad2);
            obj = new Double(d);
        } catch (FunctionException functionexception) {
            obj = new CVErr(functionexception.getErrorType());
        } catch (Throwable throwable) {
            if (Debug.isDebug())
                throwable.printStackTrace();

            obj = new CVErr((byte) 2);
        }
        return obj;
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
