/*
 * Returns the 1-based position of one text inside another, searching case-sensitively from an
 * optional 1-based start. get reads both texts with the string converter and normalizes them. It
 * reads the start with a separate double converter only when a third argument is present, and
 * returns the position as a Double or a CVErr.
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

public class FIND extends Function {
    private static final int[] paramClasses = { 1, 1, 1 };

    public FIND() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 19);
        setParamTypeIndex((byte) 15);
    }

    public synchronized static final int find(String findText, String withinText,
            int startNum) throws FunctionException {
        int result = 0;
        try {
            // Start positions are 1-based, so a start of zero or below fails with
            // FunctionException 2.
            if (startNum <= 0) {
                throw new FunctionException((byte) 2);
            }
            // indexOf counts from 0, hence startNum - 1 here and + 1 on return. Example: finding
            // "b" in "abcb" from 3 searches from index 2, finds index 3 and returns 4. When
            // findText is not empty, a start past the end gives -1 and so error 2.
            result = withinText.indexOf(findText, startNum - 1);
            if (result == -1) {
                throw new FunctionException((byte) 2);
            }
        } catch (FunctionException e) {
            throw e;
        } catch (Exception e) {
            // Other failures, such as a null text, become FunctionException 5.
            throw new FunctionException((byte) 5);
        }

        return result + 1;
    }

    protected final Object get(CVBook book, Object[] args, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
            StringParamConverter converter = getStringParamConverter(book);
            converter.init(sheet, row, col);
            String findText = converter.getStringValue(args[0]);
            String withinText = converter.getStringValue(args[1]);
            findText = CVFuncUtility.confirmNormalText(findText);
            withinText = CVFuncUtility.confirmNormalText(withinText);
            
            // The start defaults to 1 when only two arguments are passed.
            int darg = 1;

            if (args.length == 3) {
                DoubleParamConverter converter2 = getDoubleParamConverter(book);
                converter2.init(sheet, row, col);
                darg = intValue(converter2.getDoubleValue(args[2]));
            }
            result = new Double(FIND.find(findText, withinText, darg));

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
        // An omitted start argument gets the zero marker, while the two texts get the empty
        // string.
        if (index == 2) {
            return Function.MISS_ARG_AS_ZERO;
        } else {
            return "";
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
