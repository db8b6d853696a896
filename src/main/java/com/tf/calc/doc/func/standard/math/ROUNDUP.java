/*
 * Rounds a number away from zero at a given count of decimal digits. get reads the number and the
 * count with a DoubleParamConverter, converts the count with intValue and calls roundUp. A
 * FunctionException becomes a CVErr with its error type, and any other throwable becomes error
 * type 2.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * the roundup function.
 * 
 */
public class ROUNDUP extends Function {

    private static final int[] paramClasses = new int[] { 1, 1 };

    public ROUNDUP() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 1);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Rounds a number up.
     * 
     * @param number
     *            the number to round up.
     * @param digits
     *            the number of digits to which the number is round up
     * @return the rounded up number
     */
    public static synchronized double roundUp(double number, int digits) throws FunctionException {
        double result;
        // Clamping the count to 15 keeps 10 to the power of digits finite.
        if (digits > 15) {
            digits = 15;
        }
        // Positive numbers are ceiled and others are floored, so both move away from zero: 3.141
        // with 2 digits gives ceil(314.1) = 315, about 3.15, and -3.141 gives floor(-314.1) =
        // -315, about -3.15.
        if (number > 0) {
            result = Math.ceil(Math.pow(10.0, digits) * number) * Math.pow(10.0, -digits);
        } else {
            result = Math.floor(Math.pow(10.0, digits) * number) * Math.pow(10.0, -digits);
        }
        // An overflow such as 1e300 with 15 digits gives 1e315, which is Infinity, and ends here
        // as error type 5.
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
            double number = converter.getDoubleValue(operands[0]);
            int digits = intValue(converter.getDoubleValue(operands[1]));
            value = new Double(ROUNDUP.roundUp(number, digits));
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
