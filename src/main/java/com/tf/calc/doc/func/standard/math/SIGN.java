/*
 * Returns the sign of a single numeric operand as 1, 0 or -1 in a Double. get reads the operand
 * through a DoubleParamConverter and delegates to the static sign method. A FunctionException
 * becomes a CVErr with its error type, and any other throwable becomes error type 2.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * the sign function.
 * 
 */
public class SIGN extends Function {

    /**
     * Has a single entry, matching the one operand that get reads from operands[0].
     */
    private static final int[] paramClasses = new int[] { 1 };

    public SIGN() {
        setparamDefIndex((byte) 0);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Returns the sign of number.
     * 
     * @param number
     * @return 1 if number is greater than 0. 0 if number is zero. -1 if number
     *         is less than 0.
     */
    public static final double sign(double number) throws FunctionException {
        // Negative zero compares equal to 0 and yields 0, NaN fails both comparisons and yields
        // -1, and -2.5 yields -1.
        return number > 0 ? 1 : number == 0 ? 0 : -1;
    }

    protected final Object get(CVBook book, Object[] operands, int sheet, int rowIndex, int col, int existRow, int existCol, byte option,
            boolean isArrayCalc) {
        Object value = null;
        try {
            DoubleParamConverter converter = getDoubleParamConverter(book);
            converter.init(sheet, rowIndex, col);
            double number = converter.getDoubleValue(operands[0]);
            value = new Double(SIGN.sign(number));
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
