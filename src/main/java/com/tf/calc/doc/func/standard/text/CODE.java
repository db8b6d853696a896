/*
 * Returns the numeric code of the first character of its text argument as a Double, looked up in
 * TFCharset's Excel code table. get rejects null or empty text with CVErr 2 before calling code,
 * then normalizes the text with confirmNormalText. A FunctionException becomes a CVErr of its
 * type, and any other throwable becomes CVErr 2.
 */
package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.common.i18n.TFCharset;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringParamConverter;

public class CODE extends Function {
    private static final int[] paramClasses = { 1 };

    public CODE() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 11);
        setParamTypeIndex((byte) 12);
    }

    /**
     * Only the first character is looked up, and the rest of the text is ignored. The caller must
     * pass non-empty text, because substring(0, 1) throws on an empty string, which is why get
     * checks for that first.
     */
    public synchronized static final int code(String text) throws FunctionException {
        int result = TFCharset.getExcelCode(text.substring(0, 1));

        // characters without an Excel code map to 0
        if (result == -1) {
            result = 0;
        }

        return result;
    }

    protected final Object get(CVBook book, Object[] args, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;

        try {
            StringParamConverter converter = getStringParamConverter(book);
            converter.init(sheet, row, col);
            String strValue = converter.getStringValue(args[0]);

            if (strValue == null || strValue.length() == 0) {
                result = new CVErr((byte) 2);
            } else {
            
                strValue = CVFuncUtility.confirmNormalText(strValue);
                result = new Double(CODE.code(strValue));
            }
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
