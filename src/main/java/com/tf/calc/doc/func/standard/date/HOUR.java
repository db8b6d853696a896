/*
 * Extracts the hour (0 to 23) of a date-time serial number. get converts the first argument to a
 * double, reads the book's 1904-date option and calls hour. hour rejects serials that
 * SerialNumberConverter.isValidNumber refuses with error type 5, then builds a Calendar from the
 * serial and reads HOUR_OF_DAY. A SerialNumberConversionException becomes error type 2. get turns
 * any FunctionException into a CVErr of its type and any other throwable into error type 2.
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
 * 시간을 표현하는 값을 리턴
 */
public class HOUR extends FFunction {

    public HOUR() {
        setparamDefIndex( (byte)0);
        setParamTypeIndex( (byte)1); // This has param type index
    }

    /** The value type array. */
    private static final int[] paramClasses = {1};

    /**
     * hour = HOUR(serial_number)
     * Converts a serial number to an hour
     */
    public static final synchronized double hour(boolean is1904Date, double serial_number) throws FunctionException {
        Calendar cal = null;
        try {
            // The check runs before conversion, so an invalid serial reports error type 5 and
            // getCalendarFromSerialNum is never called with it.
            if (!SerialNumberConverter.isValidNumber(is1904Date, serial_number)) {
                // The catch below matches only SerialNumberConversionException, so this exception
                // reaches the caller unchanged.
                throw new FunctionException((byte)5);
            }
            cal = SerialNumberConverter.getCalendarFromSerialNum(is1904Date, serial_number);
        } catch (SerialNumberConversionException e) {
            throw new FunctionException((byte)2);
        }
        
        // HOUR_OF_DAY is the 24-hour field, so a time of 18:30 gives 18.0, not 6.0; cal is
        // non-null here because every failure path above throws.
        return (double)cal.get(Calendar.HOUR_OF_DAY);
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
            serial_number = util.getDoubleValue(paramArray[0]);
            
            boolean is1904Date = book.getOptions().is1904Date();
            resultObj = new Double( hour(is1904Date, serial_number));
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
