/*
 * Computes the worksheet value of NOW: the current date and time as a serial number in the book's
 * 1900 or 1904 date system. get reads that option from the book and passes it to now. A
 * FunctionException becomes a CVErr with that exception's error code, and any other throwable
 * becomes a CVErr with code 2. mustAlwaysRecalc returns true.
 */
package com.tf.calc.doc.func.basic.date;

import com.tf.base.Debug;
import com.tf.common.i18n.TFLocale;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.FFunction;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Returns the serial number of the current date. It is different from TODAY(),
 * since NOW includes current time.
 */
public class NOW extends FFunction{

	/**
	 * Empty, since NOW takes no arguments.
	 */
	private final static int[] paramClasses = new int[] {};
	
	public NOW() {
		setparamDefIndex((byte) 3);
		setFormatIndex((byte) 22);
		setParamTypeIndex( (byte) 0);
	}
	
	public static final double now(boolean isDate1904) throws FunctionException {
		
		try {
			TimeZone timeZone = TimeZone.getDefault();
			Locale localeSystem = TFLocale.getSystemLocale();
            // Calendar.getInstance holds the current instant, seen in the default time zone, so
            // the serial follows local clock time.
            Calendar cal = Calendar.getInstance(timeZone, localeSystem);
			return SerialNumberConverter.getSerialNumFromCalendar(isDate1904, cal);
		} catch (Exception exception) {
			// Conversion failures are reported with code 2, the same code get uses for unexpected
			// throwables.
			throw new FunctionException((byte) 2);
		}
	}
	
	protected final Object get(CVBook book, Object[] param, int sheet, int row, int col, int existRow, int existCol,
			byte option, boolean isArrFunc) {

		Object ret = null;
		try {
			boolean isDate1904 = book.getOptions().is1904Date();
			ret = new Double(now(isDate1904));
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
	
	public boolean isArrayOperator() {
		return true;
	}

	public boolean isArrayOperand() {
		return false;
	}
	
	/**
     * function NOW() must always ReCalc
     * 
     */
    public final boolean mustAlwaysRecalc() {
        return true;
    }

	
    public int[] getParamClasses() {
        return paramClasses;
    }
	
	public int getReturnClass() {
		return 1;
	}
	
}
