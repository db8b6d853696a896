/*
 * Extracts the seconds (0 to 59) of a date-time serial number. get reads the book's 1904-date
 * option, converts the first argument to a double and passes both to second. second rejects
 * serials refused by SerialNumberConverter.isValidNumber with error type 5, then builds a Calendar
 * and reads its SECOND field. A SerialNumberConversionException is reported as error type 2. get
 * wraps any FunctionException in a CVErr and maps any other throwable to error type 2.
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
 * second = SECOND(serial_number)
 * Converts a serial number to a second 
 */
public class SECOND extends FFunction {

    public SECOND() {
        setparamDefIndex( (byte)0);
        setParamTypeIndex( (byte)1); // This has param type index
    }

    /** The value type array. */
    private static final int[] paramClasses = {1};

    /**
     * The method is public and returns a double, so get can box the result directly, and outside
     * callers get the same checks and error types.
     */
    public static final synchronized double second(boolean is1904Date, double serial_number) throws FunctionException
    {
        Calendar cal = null;
        try {
            // This runs inside the try, yet the exception escapes, because the catch matches only
            // SerialNumberConversionException.
            if (!SerialNumberConverter.isValidNumber(is1904Date, serial_number)) {
                throw new FunctionException((byte)5);
            }
            cal = SerialNumberConverter.getCalendarFromSerialNum(is1904Date, serial_number);
        } catch (SerialNumberConversionException e) {
            throw new FunctionException((byte)2);
        }
        
        // For 09:15:42 the SECOND field gives 42.0; milliseconds live in another field and are not
        // included.
        return (double)cal.get(Calendar.SECOND);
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
            
            resultObj = new Double( second(is1904Date, serial_number));
            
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
