/*
 * Returns the time-of-day fraction of a date-time text. get reads the first argument as a string,
 * reads the 1904-date option and calls timevalue. timevalue parses the text with the book's
 * date-time parser and keeps only the part after the whole number. A parse failure becomes error
 * type 2. get wraps any FunctionException in a CVErr and maps other throwables to error type 2.
 */
package com.tf.calc.doc.func.standard.date;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.FFunction;
import com.tf.cvcalc.doc.func.StringParamConverter;

public class TIMEVALUE extends FFunction {

    public TIMEVALUE() {
        setparamDefIndex( (byte)11);
        setParamTypeIndex( (byte)1); // This has param type index
    }

    /** The value type array. */
    private static final int[] paramClasses = {1};

    /**
     * time = TIMEVALUE(time_text)
     * Returns the serial number of the time represented by time_text.
     */
    public static final synchronized double timevalue(CVBook book, boolean is1904Date, String time_text) throws FunctionException {
        double result = 0;
        try {
            // This is the same parser call as DATEVALUE.dateValue; the two functions differ only
            // in which part of the parsed value they keep.
            result = book.getDateTimeParser().parse(time_text, is1904Date);
        } catch (Exception e) {
            throw new FunctionException((byte)2);
        }
        // The cast to long truncates toward zero, so 45000.75 gives 0.75 and -1.25 gives -0.25.
        return result - (long)result;
    }

    /**
     * The execution method.
     */
    @Override
    protected final Object get( CVBook book, Object[] paramArray, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object resultObj;
        try {
            String time_text;
            StringParamConverter util = getStringParamConverter( book );
            util.init(sheet, row, col);
            // The text is read before the 1904 option, but both are ready before timevalue runs,
            // so the order has no effect on the result.
            time_text = util.getStringValue(paramArray[0]);
            
            boolean is1904Date = book.getOptions().is1904Date();
            resultObj = new Double( timevalue(book, is1904Date, time_text));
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
