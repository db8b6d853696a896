/*
 * Multiplies every numeric value gathered from the operands and returns the product as a Double.
 * get flattens the operands into one double array through a DoubleArrayParamConverter, then hands
 * that array to the static product method. A FunctionException from either step becomes a CVErr
 * carrying its error type. Any other throwable becomes error type 2.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * the function of the product
 * 
 */
public class PRODUCT extends Function {

    private static final int[] paramClasses = new int[] { 6 };

    public PRODUCT() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 103);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Returns the product of the specified values.
     * 
     * @param factors
     *            the numbers to be multiplied
     * @return the product of the specified values.
     */
    public static synchronized double product(double[] factors) throws FunctionException {
        int count = factors.length;
        double result;
        // With no values the result is 0, not the empty product 1.
        if (count == 0) {
            result = 0;
        } else {
            result = 1;
            for (int i = 0; i < count; i++) {
                // For {2, 3, 4} the running result goes 2, 6, 24.
                result *= factors[i];
            }
            // An overflow such as 1e200 times 1e200 leaves Infinity, which is reported as error
            // type 5.
            if (Double.isInfinite(result)) {
                throw new FunctionException((byte) 5);
            }
        }
        return result;
    }

    protected final Object get(CVBook book, Object[] operands, int sheet, int rowIndex, int col, int existRow, int existCol, byte option,
            boolean isArrayCalc) {
        Object value = null;
        try {
            DoubleArrayParamConverter converter = getDoubleArrayParamConverter(book);
            // The converter is initialised first, then configured, and getDoubleValues is called
            // only after both flags are set.
            converter.init(sheet, operands, 2, 0);
            converter.setMultiSheetCalc(true);
            converter.setExternalStringError(true);
            double[] values = converter.getDoubleValues();
            value = new Double(PRODUCT.product(values));
        } catch (FunctionException fe) {
            value = new CVErr(fe.getErrorType());
        } catch (Throwable th) {
            if (Debug.isDebug()) {
                th.printStackTrace();
            }
            value = new CVErr((byte) 2);
        }
        return value;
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
