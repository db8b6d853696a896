/*
 * Removes every character whose code is 31 or below from a single text argument and keeps all
 * other characters in order. get converts the argument to text with the book's string converter,
 * passes it through CVFuncUtility.confirmNormalText, and then calls the static clean. A
 * FunctionException becomes a CVErr carrying its error type, and any other throwable becomes CVErr
 * 2, with a stack trace printed in debug mode.
 */
package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringParamConverter;

public class CLEAN extends Function {
    private static final int[] paramClasses = { 1 };

    public CLEAN() {
        setparamDefIndex((byte) 11);
        setParamTypeIndex((byte) 12);
    }

    /**
     * Synchronized on the class, so concurrent callers run one at a time. A null input fails in
     * toCharArray and is reported as FunctionException 2, the same code as any other failure here.
     * Example: "a\tb" gives "ab", because the tab (9) is not above 31 and is dropped.
     */
    public synchronized static final String clean(String strValue)
            throws FunctionException {
        try {
            char[] src = strValue.toCharArray();
            StringBuffer buffer = new StringBuffer();
            int len = strValue.length();
            for (int i = 0; i < len; i++) {
                if (src[i] > 31) {
                    buffer.append(src[i]);
                }
            }
            return buffer.toString();
        } catch (Exception e) {
            throw new FunctionException((byte) 2);
        }
    }

    protected final Object get(CVBook book, Object[] args, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
            StringParamConverter converter = getStringParamConverter(book);
            converter.init(sheet, row, col);
            String strValue = converter.getStringValue(args[0]);
            
            strValue = CVFuncUtility.confirmNormalText(strValue);                
            result = CLEAN.clean(strValue);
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
