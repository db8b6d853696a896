/*
 * Compares two text arguments and returns a Boolean that is true only when they match character
 * for character, case included. get converts both arguments with the string converter, normalizes
 * each with confirmNormalText, and then compares them. A FunctionException becomes a CVErr of its
 * type, and any other failure becomes CVErr 2.
 */
package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringParamConverter;

public class EXACT extends Function {
    private static final int[] paramClasses = { 1, 1 };

    public EXACT() {
        missArgPolicy = 1;
        // Missing arguments are represented by the empty string.
        missArg = "";
        setparamDefIndex((byte) 18);
        setParamTypeIndex((byte) 12);
    }

    /**
     * Uses String.equals, so "abc" and "ABC" compare false. A null first text throws here and ends
     * in the generic error branch of get.
     */
    private boolean exact(String text1, String text2) {
        return text1.equals(text2);
    }

    protected final Object get(CVBook book, Object[] args, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
            StringParamConverter converter = getStringParamConverter(book);
            converter.init(sheet, row, col);
            String text1 = converter.getStringValue(args[0]);
            String text2 = converter.getStringValue(args[1]);
            
            text1 = CVFuncUtility.confirmNormalText(text1);
            text2 = CVFuncUtility.confirmNormalText(text2);                
            result = new Boolean(exact(text1, text2));
        } catch (FunctionException exception) {
            result = new CVErr(exception.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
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

    public boolean isPositionCalculatable() {
        return true;
    }
}
