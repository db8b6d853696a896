/*
 * Returns the leading characters of a text argument, one character by default. get converts and
 * normalizes the text, and reads a character count through a double converter only when a second
 * argument is given, then calls left. A FunctionException becomes a CVErr of its type, and any
 * other failure becomes CVErr 2.
 */
package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringParamConverter;

public class LEFT extends Function {
    private static final int[] paramClasses = { 1, 1 };

    public LEFT() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 21);
        setParamTypeIndex((byte) 13);
    }

    public synchronized static final String left(String text, int num_chars)
            throws FunctionException {
        try {
            // A negative count fails with FunctionException 2, while a count of zero gives the
            // empty string.
            if (num_chars < 0) {
                throw new FunctionException((byte) 2);
            }

            // A count beyond the length returns the whole text, which avoids the substring bounds
            // error. Example: left("abc", 5) is "abc" and left("abc", 2) is "ab".
            if (num_chars > text.length()) {
                return text;
            } else {
                return text.substring(0, num_chars);
            }
        } catch (FunctionException e) {
            throw e;
        } catch (Exception e) {
            // Any other exception, such as one caused by a null text, becomes FunctionException 5.
            throw new FunctionException((byte) 5);
        }
    }

    protected final Object get(CVBook book, Object[] args, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
            StringParamConverter converter = getStringParamConverter(book);
            converter.init(sheet, row, col);
            String text = converter.getStringValue(args[0]);
            text = CVFuncUtility.confirmNormalText(text);            
            int num_chars = 1;

            if (args.length == 2) {
                DoubleParamConverter converter2 = getDoubleParamConverter(book);
                converter2.init(sheet, row, col);
                num_chars = intValue(converter2.getDoubleValue(args[1]));
            }
            result = LEFT.left(text, num_chars);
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

    public Object getMissArg(int index) {
        // An omitted text is supplied as the empty string, and an omitted count as the zero
        // marker.
        if (index == 0) {
            return "";
        } else {
            return MISS_ARG_AS_ZERO;
        }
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
