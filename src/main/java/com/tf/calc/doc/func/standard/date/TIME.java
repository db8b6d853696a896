/*
 * Builds a time-of-day serial from hour, minute and second arguments. get converts each of the
 * three arguments to a double with one converter, reduces each with intValue and passes them to
 * time. time bounds-checks them and asks SerialNumberConverter.getSerialTime for the serial.
 * Out-of-range input, a negative or NaN result and any exception from the converter all surface as
 * error type 5. get turns that into a CVErr and turns any other throwable into error type 2.
 */
package com.tf.calc.doc.func.standard.date;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

public class TIME extends FFunction {

    public TIME() {
        super();
        // Among these functions only TIME sets missArgPolicy and calls setFormatIndex.
        missArgPolicy = 1;
        setparamDefIndex( (byte)10);        
        setFormatIndex( (byte)19);
        setParamTypeIndex( (byte)1); // DType
    }

    /** The value type array. */
    private static final int[] paramClasses = {1, 1, 1};

    public static final double time(int param1,int param2,int param3) throws FunctionException {
        
        double result;
        // Only the hour must be non-negative; minute and second are checked only against the 32767
        // upper bound, so a negative minute goes on to getSerialTime and the result check below.
        if((param1 < 0) || (param1 > 32767) || (param2 > 32767) || (param3 > 32767)) {
            throw new FunctionException((byte)5);
        }
        
        try {
            result = SerialNumberConverter.getSerialTime(param1, param2, param3);
            // NaN counts as invalid as well
            if(!(result >= 0)) {
                throw new FunctionException((byte)5);
            }
        }
        catch(Exception e) {
            // This catch also catches the FunctionException thrown just above and rethrows a new
            // one, so the error type stays 5 either way.
            throw new FunctionException((byte)5);
        }

        return result;
    }


    /**
     * The execution method.
     */
    @Override
    protected final Object get(CVBook book, Object[] paramArray, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {

        Object resultObj = null;
        
        try {
            DoubleParamConverter dpc = getDoubleParamConverter(book);
            dpc.init(sheet, row, col);
            // Arguments are converted in order, so a failure on the first one throws before the
            // second is read.
            int param1 = intValue(dpc.getDoubleValue(paramArray[0]));
            int param2 = intValue(dpc.getDoubleValue(paramArray[1]));
            int param3 = intValue(dpc.getDoubleValue(paramArray[2]));

            resultObj = new Double(time(param1,param2,param3));
        }  catch (FunctionException e) {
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
