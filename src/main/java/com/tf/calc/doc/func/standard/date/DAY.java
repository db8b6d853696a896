/*
 * Returns the day part of a date serial number. get converts the first argument to a double
 * through the book's double converter, reads the 1904-date option and passes both to day. day
 * delegates to SerialNumberConverter.getDay and reports any exception from it as a
 * FunctionException of type 5, which get wraps in a CVErr. Other throwables give error type 2 and
 * are logged only in debug mode.
 */
package com.tf.calc.doc.func.standard.date;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

public class DAY extends FFunction {

    public DAY() {
        setparamDefIndex( (byte)0);
        setParamTypeIndex( (byte)1); // This has param type index
    }

    /** The value type array. */
    private static final int[] paramClasses = {1};

    /**
     * This method is private, so it is reached only through get; its -1 start value is never
     * returned, because the catch rethrows.
     */
    private static int day(boolean is1904Date, double serial_number) throws FunctionException {
        int day = -1;
        try {
            day = SerialNumberConverter.getDay(is1904Date, serial_number);
        } catch (Exception e) {
            throw new FunctionException((byte)5);
        }
        
        return day;
    }

    /**
     * The execution method.
     */
    @Override
    protected final Object get( CVBook book, Object[] paramArray, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        
        Object resultObj;
        try {
            double serial_number;
            DoubleParamConverter util = getDoubleParamConverter( book );
            util.init(sheet, row, col);
            // Only paramArray[0] is read, matching the single entry in paramClasses.
            serial_number = util.getDoubleValue(paramArray[0]);
            
            boolean is1904Date = book.getOptions().is1904Date();
            // The int day is boxed as a Double, so get always returns either a Double or a CVErr.
            resultObj = new Double( day(is1904Date, serial_number));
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
