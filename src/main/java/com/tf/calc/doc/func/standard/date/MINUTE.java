/*
 * Extracts the minute (0 to 59) of a date-time serial number. get reads the 1904-date option,
 * converts the first argument to a double and calls minute. minute rejects serials that
 * SerialNumberConverter.isValidNumber refuses, turns the serial into a Calendar and reads its
 * MINUTE field. Both an invalid serial and a SerialNumberConversionException surface as error type
 * 5. get wraps any FunctionException in a CVErr of its type and maps every other throwable to
 * error type 2.
 */
package com.tf.calc.doc.func.standard.date;

import java.util.Calendar;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.SerialNumberConversionException;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 * minute = MINUTE(serial_number)
 * Converts a serial number to a minute
 */
public class MINUTE extends FFunction {

    public MINUTE() {
        setparamDefIndex( (byte)0);
        setParamTypeIndex( (byte)1); // This has param type index
    }

    /** The value type array. */
    private static final int[] paramClasses = {1};

    /**
     * The method is static and synchronized, so it locks the MINUTE class and concurrent calls
     * from any instance run one at a time.
     */
    public static final synchronized int minute(boolean is1904Date, double serial_number) throws FunctionException
    {
        // -1 is only a placeholder: it is replaced inside the try, or the method throws.
        int minute = -1;
        
        try {
            if (!SerialNumberConverter.isValidNumber(is1904Date, serial_number)) {
                // This is thrown inside the try, but the catch below handles only
                // SerialNumberConversionException, so it escapes unchanged.
                throw new FunctionException((byte)5);
            }
            Calendar cal;
            cal = SerialNumberConverter.getCalendarFromSerialNum(is1904Date, serial_number);
            // For 14:05:30 the MINUTE field is 5, since seconds are held in a separate Calendar
            // field.
            minute = cal.get(Calendar.MINUTE);
        } catch (SerialNumberConversionException e) {
            // Unlike HOUR and SECOND, a conversion failure here is reported as error type 5 rather
            // than 2.
            throw new FunctionException((byte)5);
        }
        
        return minute;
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
            
            double serial_number;
            DoubleParamConverter util = getDoubleParamConverter( book );
            util.init(sheet, row, col);
            serial_number = util.getDoubleValue(paramArray[0]);
            
            resultObj = new Double( minute(is1904Date, serial_number));
            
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
