/*
 * Evaluates a spreadsheet date-text function. get reads the first argument as a string through the
 * book's string converter and passes it, with the book's 1904-date option, to dateValue. dateValue
 * parses the text and get wraps the whole-number serial in a Double. A parse failure becomes a
 * FunctionException, which get turns into a CVErr of that exception's error type. Any other
 * throwable becomes error type 2, and its stack trace is printed only in debug mode.
 */
package com.tf.calc.doc.func.standard.date;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.FFunction;
import com.tf.cvcalc.doc.func.StringParamConverter;

public class DATEVALUE extends FFunction {

    public DATEVALUE() {
        setparamDefIndex( (byte)11);
        setParamTypeIndex( (byte)1); // This has param type index
    }

    /** The value type array. */
    private static final int[] paramClasses = {1};

    /**
     * serial_number = DATEVALUE(date_text)
     * Returns the serial number in the internal date-time format for the date
     * represented by date_text.
     */
    public static final synchronized int dateValue(CVBook book, boolean is1904Date, String param) throws FunctionException {
        // The -1 start value is never returned, because either parse overwrites it or the catch
        // throws.
        double result = -1;
        try {
            result = book.getDateTimeParser().parse(param, is1904Date);
        } catch (Exception e) {
            throw new FunctionException((byte)2);
        }
        // The cast truncates toward zero and drops any time portion, so a parsed 45000.75 gives
        // 45000.
        return (int)result;
    }

    /**
     * The execution method.
     */
    @Override
    protected final Object get( CVBook book, Object[] paramArray, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object resultObj;
        try {
            boolean is1904Date = book.getOptions().is1904Date();
            StringParamConverter util = getStringParamConverter( book );
            // init receives the calling cell's sheet, row and column before getStringValue is
            // called, the same order every function here follows.
            util.init(sheet, row, col);
            String param = util.getStringValue(paramArray[0]);
            resultObj = new Double( dateValue(book, is1904Date, param));
        } catch (FunctionException e) {
            resultObj = new CVErr( e.getErrorType() );
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            resultObj = new CVErr( (byte)2 );
        } 
        return resultObj;
    }
    
    @Override
    public int[] getParamClasses() {
        return paramClasses;
    }

    @Override
    public int getReturnClass() {
        return 1;
    }
}
