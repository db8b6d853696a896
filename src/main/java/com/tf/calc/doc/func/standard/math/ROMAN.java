/*
 * Formats a number as a Roman numeral string through TFCommonUtil.roman. get reads the number and
 * an optional form operand with a DoubleParamConverter and reduces both to ints with intValue. It
 * then picks a form code and calls the formatter. Errors travel as FunctionExceptions and leave as
 * a CVErr with their error type; any other throwable gives error type 2.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.common.util.TFCommonUtil;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * the convert function to get roman number.
 * 
 */
public class ROMAN extends Function {

    private static final int[] paramClasses = new int[] { 1, 1 };

    public ROMAN() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 6);
        setParamTypeIndex((byte) 1);
    }

    protected final Object get(CVBook book, Object[] operands, int sheet, int rowIndex, int col, int existRow, int existCol, byte option,
            boolean isArrayCalc) {
        Object value = null;
        try {
            DoubleParamConverter converter = getDoubleParamConverter(book);
            converter.init(sheet, rowIndex, col);
            double NUM = converter.getDoubleValue(operands[0]);
            int num = intValue(NUM);
            int form;
            if (operands.length == 2) {
                if (operands[1] instanceof Number) {
                    double FORM = converter.getDoubleValue(operands[1]);
                    form = intValue(FORM);
                    // Numeric forms outside -1 to 4 are refused with error type 2, so a form of 5
                    // never reaches the formatter.
                    if (form < -1 || form > 4) {
                        throw new FunctionException((byte) 2);
                    }
                } else if (operands[1] instanceof Boolean) {
                    // A logical form maps TRUE to 0 and FALSE to 4.
                    if (((Boolean) operands[1]).booleanValue()) {
                        form = 0;
                    } else {
                        form = 4;
                    }
                } else {
                    // An operand that is neither a Number nor a Boolean gives error type 4.
                    throw new FunctionException((byte) 4);
                }
            } else {
                // When the form operand is absent, form 0 is used.
                form = 0;
            }
            try {
                // Any exception from the formatter is rethrown as error type 2, so it leaves
                // through the FunctionException handler rather than the generic one.
                value = new String(TFCommonUtil.roman(num, form));
            } catch (Exception e) {
                throw new FunctionException((byte) 2);
            }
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
