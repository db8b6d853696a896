/*
 * Computes the worksheet value of TODAY: the current date, with no time part, as a serial number
 * in the book's 1900 or 1904 date system. today reads the clock, splits it into year, month and
 * day, and has encodeDate build the serial. get passes in the date option and turns failures into
 * a CVErr, using the FunctionException's code or else 2. mustAlwaysRecalc returns true.
 */
package com.tf.calc.doc.func.basic.date;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.FFunction;

import java.util.Date;

/**
 * Returns the serial number of the current date. It is different from NOW(),
 * since TODAY doesn't include the current time.
 */
public class TODAY extends FFunction {

	/** parameter classes */
	private final static int[] paramClasses = new int[] {};

	public TODAY() {
		setparamDefIndex((byte) 3);
		/** 'Date' of Excel */
		setFormatIndex((byte) 14);
		setParamTypeIndex( (byte) 0);
	}

	/** get serial num from today */
	public final static synchronized double today(boolean is1904Date) throws FunctionException {

		try {
			// Date's getters use the default time zone. getYear returns the year minus 1900 and
			// getMonth counts from 0, so March arrives as 2 and is passed on as 3.
			Date today = new Date(System.currentTimeMillis());
			return SerialNumberConverter.encodeDate(is1904Date, today.getYear() + 1900, today.getMonth() + 1, //
					today.getDate());
		} catch (Exception exception) {
			// Failures here are reported with code 5, not the code 2 that NOW uses.
			throw new FunctionException((byte) 5);
		}
	}

	protected final Object get(CVBook book, Object[] param, int sheet, int row, int col, int existRow, int existCol,
			byte option, boolean isArrFunc) {
 
		Object ret = null;
		try {
			boolean is1904Date = book.getOptions().is1904Date();
			ret = new Double(today(is1904Date));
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
     * function TODAY() must always ReCalc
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
