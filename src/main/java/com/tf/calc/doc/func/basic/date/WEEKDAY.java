package com.tf.calc.doc.func.basic.date;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 * return an integer from 1 to 7 that represents the day of the week
 * The default type of a return number is '1-2 based'
 */
public class WEEKDAY extends FFunction {

    /** parameter classes */
    final private static int[] paramClasses = {
        1, 1
    };

    /**
     * a vector of return number; There are different types of representation of
     * a day of the week.
     */
    final private static int[][] nDayOfWeekVector = { 
        { 1, 2, 3, 4, 5, 6, 7 }, // 1-2 based (the default type)
        { 7, 1, 2, 3, 4, 5, 6 }, // 7-1 based,
        { 6, 0, 1, 2, 3, 4, 5 }, // 6-0 based
    };

    public WEEKDAY() 
    {
        missArgPolicy = 1;
        
        setparamDefIndex((byte) 6);
        
        setParamTypeIndex( (byte) 1);
        
    }

    /**
     * Calculates the day of the week.
     * 
     * @param serial
     *            a serial number.
     * @param returnType
     *            The type of the return number
     * @return 1 .. 7
     */
    private static int weekDay(boolean isDate1904, double serial, int returnType) 
            throws FunctionException {
        // The serial is validated before the return type, so a bad serial reports error code 5
        // whatever the type.
        if (!SerialNumberConverter.isValidNumber(isDate1904, serial)) {
            throw new FunctionException((byte) 5);
        }
        // Only return types 1..3 are accepted; each selects row returnType - 1 of
        // nDayOfWeekVector.
        if (returnType > 3 || returnType < 1) {
            throw new FunctionException((byte) 5);
        }
        // The converter's day index (0..6) selects a column, so index 0 gives 1, 7 or 6 for types
        // 1, 2 and 3.
        int dayOfWeek = SerialNumberConverter.getDayOfWeeks(isDate1904, serial);
        return nDayOfWeekVector[returnType - 1][dayOfWeek];
    }
    
    protected final Object get(CVBook book, Object[] param, int sheet, int row, int col, int existRow, int existCol,
			byte option, boolean isArrFunc) {

		Object ret = null;
		try {
		    DoubleParamConverter dCvt = getDoubleParamConverter(book);
            dCvt.init(sheet, row, col);
            
		    double serial = dCvt.getDoubleValue(param[0]);
            // Without a second argument, the first row (values 1..7) is used.
            int returnType = 1;
            if (param.length > 1)
            {
                returnType = intValue(Double.valueOf(dCvt.getDoubleValue(param[1])));
            }
		    
			boolean isDate1904 = book.getOptions().is1904Date();
			ret = new Double(weekDay(isDate1904, serial, returnType));
		} catch (FunctionException e) {
			ret = new CVErr(e.getErrorType());
		} catch (Throwable cause) {
			if (Debug.isDebug()) {
				cause.printStackTrace();
			}
			ret = new CVErr((byte) 2);
		}

		return ret;
	}

	public int[] getParamClasses() {
		return paramClasses;
	}

	public int getReturnClass() {
		return 1;
	}
}
