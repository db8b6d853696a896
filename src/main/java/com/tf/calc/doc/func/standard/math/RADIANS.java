/*
 * Converts an angle in degrees to radians by multiplying it by a fixed factor. get reads the
 * single operand as a double through a DoubleParamConverter and passes it to the static radian
 * method. A FunctionException becomes a CVErr with its error type, and any other throwable becomes
 * error type 2.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * the convert function to convert degree to radians.
 * 
 */
public class RADIANS extends Function {

    private static final int[] paramClasses = new int[] { 1 };

    public RADIANS() {
        setparamDefIndex((byte) 0);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Converts degree to radian.
     * 
     * @param degree
     *            the angle in degree
     * @return the converted radian value.
     */
    public static final synchronized double radian(double degree) throws FunctionException {
        // The factor is pi divided by 180, so 180 gives about 3.14159 and 90 gives about 1.5708.
        double result = 0.0174532925199433 * degree;
        // An infinite or NaN input gives a non-finite product, which is reported as error type 5
        // instead of being returned.
        if (Double.isInfinite(result) || Double.isNaN(result)) {
            throw new FunctionException((byte) 5);
        }
        return result;
    }

    protected final Object get(CVBook book, Object[] operands, int sheet, int rowIndex, int col, int existRow, int existCol, byte option,
            boolean isArrayCalc) {
        Object value = null;
        try {
            DoubleParamConverter converter = getDoubleParamConverter(book);
            converter.init(sheet, rowIndex, col);
            // The value read here is in degrees; the next line converts it.
            double radian = converter.getDoubleValue(operands[0]);
            value = new Double(RADIANS.radian(radian));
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
}
