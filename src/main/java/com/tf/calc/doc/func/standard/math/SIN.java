package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * the sin function.
 * 
 */
public class SIN extends Function {

    private static final int[] paramClasses = new int[] { 1 };

    public SIN() {
        setparamDefIndex((byte) 0);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Returns the trigonometric sine of an angle.
     * 
     * @param angle
     *            the angle in radians
     * @return the sine of the specified angle
     */
    public static final double sin(double angle) throws FunctionException {
        // Angles whose magnitude is above 134217727, which is 2^27 - 1, are rejected with error
        // type 5 before Math.sin is called.
        if (Math.abs(angle) > 134217727) {
            throw new FunctionException((byte) 5);
        }
        double result = Math.sin(angle);
        // Math.sin returns NaN for an infinite or NaN angle, and that also becomes error type 5.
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
            // The operand is taken as radians, not degrees.
            double radian = converter.getDoubleValue(operands[0]);
            value = new Double(SIN.sin(radian));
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
