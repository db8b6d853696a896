/*
 * Truncates a number toward zero at a given count of decimal digits. get reads the number and the
 * count through a DoubleParamConverter, turns the count into an int with intValue and calls
 * roundDown. A FunctionException becomes a CVErr with its error type, and anything else becomes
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
 * the rounddown function.
 * 
 */
public class ROUNDDOWN extends Function {

    private static final int[] paramClasses = new int[] { 1, 1 };

    public ROUNDDOWN() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 1);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Rounds a number down.
     * 
     * @param number
     *            the number to round down.
     * @param digits
     *            the number of digits to which the number is round downed
     * @return the rounded down number
     */
    public static synchronized double roundDown(double number, int digits) throws FunctionException {
        double result;
        // Counts above 15 are clamped to 15 so that 10 to the digits stays finite; there is no
        // lower clamp.
        if (digits > 15) {
            digits = 15;
        }
        // Positive numbers are floored and zero or negative ones are ceiled, so both move toward
        // zero: 3.14159 with 2 digits gives floor(314.159) = 314, about 3.14, and -3.14159 gives
        // ceil(-314.159) = -314, about -3.14.
        if (number > 0) {
            // A negative count rounds whole places: 1234 with -1 gives floor(123.4) = 123, times
            // 10, which is 1230.
            result = Math.floor(Math.pow(10.0, digits) * number) * Math.pow(10.0, -digits);
        } else {
            result = Math.ceil(Math.pow(10.0, digits) * number) * Math.pow(10.0, -digits);
        }
        // Overflow or NaN ends here as error type 5; for example, a count of -400 gives 0 times
        // infinity, which is NaN.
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
            value = new Double(ROUNDDOWN.roundDown(number, digits));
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
