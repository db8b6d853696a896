/*
 * Joins any number of text arguments into one string in argument order. get lets
 * StringArrayParamConverter flatten the arguments into a String array, normalizes each entry in
 * place with confirmNormalText, and passes the array to concatenate. Failures become CVErr values,
 * using the FunctionException's type or 2 for anything else.
 */
package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringArrayParamConverter;

public class CONCATENATE extends Function {
    private static final int[] paramClasses = { 4 };

    public CONCATENATE() {
        missArgPolicy = 1;
        // Missing arguments are represented by the empty string.
        missArg = "";
        setparamDefIndex((byte) 17);
        setParamTypeIndex((byte) 12);
    }

    public synchronized static final String concatenate(String[] text)
            throws FunctionException {
        StringBuffer result = null;

        // The cap applies to the converted array, so more than 30 strings fail with
        // FunctionException 2 before any joining is done; exactly 30 is accepted.
        if (text.length > 30) {
            throw new FunctionException((byte) 2);
        }
        try {
            result = new StringBuffer();
            for (int i = 0; i < text.length; i++) {
                result = result.append(text[i]);
            }
            return new String(result.toString());
        } catch (Exception e) {
            // Any exception while appending is reported as FunctionException 5, which keeps it
            // distinct from the count error 2.
            throw new FunctionException((byte) 5);
        }
    }

    protected final Object get(CVBook book, Object[] args, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result = null;
        try {
            StringArrayParamConverter converter = getStringArrayParamConverter(book);
            converter.init(sheet, args);
            String text[] = converter.getStringValues();
            
            for (int i = 0; i < text.length; i ++) {
                text[i] = CVFuncUtility.confirmNormalText(text[i]);
            }
            result = concatenate(text);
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
