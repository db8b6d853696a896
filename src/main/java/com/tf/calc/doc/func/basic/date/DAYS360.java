package com.tf.calc.doc.func.basic.date;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.SerialNumberConversionException;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;
import com.tf.cvcalc.doc.func.LogicalParamConverter;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * return the number of days between two dates based on a 360-day year (twelve 30-day months).
 * Use this function to help compute payments if your accounting system is based on twelve
 * 30-day months.
 * 
 */
public class DAYS360 extends FFunction {

	private final static int[] paramClasses = new int[] { 1, 1, 1 };

	public DAYS360() {
		missArgPolicy = 1;

		setparamDefIndex((byte) 12);
		setParamTypeIndex((byte) 8);
	}

	/**
	 * return the number of days between two dates based on a 360-day year.
	 * @param dbStart
	 *            the first date.
	 * @param dbEnd
	 *            the second date.
	 * @return the number of days between two dates
	 */
	public static double days360(boolean isDate1904, double dbStart, double dbEnd, boolean isEuropeanMethod)
			throws FunctionException {

		Calendar cStart, cEnd;
		int nStartYear, nStartMon, nStartDay, nEndYear, nEndMon, nEndDay;

		try {
			cStart = SerialNumberConverter.getCalendarFromSerialNum(isDate1904, dbStart);
			cEnd = SerialNumberConverter.getCalendarFromSerialNum(isDate1904, dbEnd);
		} catch (SerialNumberConversionException e) {
			// A serial the converter cannot turn into a calendar gives error code 5.
			throw new FunctionException((byte) 5);
		}

		// get Year, Month, Day
		nStartYear = cStart.get(Calendar.YEAR);
		nStartMon = cStart.get(Calendar.MONTH) + 1; // 0-based in calendar
		nStartDay = cStart.get(Calendar.DATE);
		nEndYear = cEnd.get(Calendar.YEAR);
		nEndMon = cEnd.get(Calendar.MONTH) + 1; // 0-based in calendar
		nEndDay = cEnd.get(Calendar.DATE);

		// The leap-year test uses the start year only, because only the start date gets the
		// end-of-February rule.
		boolean isLeapYear = new GregorianCalendar().isLeapYear(nStartYear);

		if (!isEuropeanMethod) {
			// continent of America

			if (nStartDay == 31) {
				nStartDay = 30;
			}

			// US method: the last day of February (28th, or 29th in a leap year) at the start
			// counts as the 30th.
			if (nStartMon == 2) {
				if (isLeapYear) {
					if (nStartDay == 29) {
						nStartDay = 30;
					}
				} else {
					if (nStartDay == 28) {
						nStartDay = 30;
					}
				}
			}

			// End day 31 rolls to the 1st of the next month when the start day is below 30, so 31
			// December becomes 1 January of the next year; otherwise it becomes 30.
			if (nEndDay == 31) {
				if (nStartDay < 30) {
					nEndMon++;
					if (nEndMon == 13) {
						nEndMon = 1;
						nEndYear++;
						nEndDay = 1;
					} else {
						nEndDay = 1;
					}
				} else {
					nEndDay = 30;
				}
			}

		} else {
			// continent of Europe
			if (nStartDay == 31) {
				// European method: any 31st becomes the 30th on both ends, with no February rule.
				nStartDay = 30;
			}

			if (nEndDay == 31) {
				nEndDay = 30;
			}
		}

		// Dates before March 1900 move back one day; when both ends fall in that span the shifts
		// cancel.
		if (nEndYear == 1900 && nEndMon < 3) {
			nEndDay--;
		}

		if (nStartYear == 1900 && nStartMon < 3) {
			nStartDay--;
		}

		// Each date becomes day + month*30 + year*360, so 15 January to 15 March of one year gives
		// (15+90) - (15+30) = 60.
		int nEndDays = nEndDay + nEndMon * 30 + nEndYear * 12 * 30;
		int nStartDays = nStartDay + nStartMon * 30 + nStartYear * 12 * 30;

		return nEndDays - nStartDays;
	}

	protected final Object get(CVBook book, Object[] param, int sheet, int row, int col, int existRow, int existCol,
			byte option, boolean isArrFunc) {

		boolean isDate1904 = book.getOptions().is1904Date();
		Object ret = null;
		try {
			DoubleParamConverter dCvt = getDoubleParamConverter(book);
			dCvt.init(sheet, row, col);

			double dbStart = dCvt.getDoubleValue(param[0]);
			double dbEnd = dCvt.getDoubleValue(param[1]);

			boolean isEuropeanMethod = false;

			// An optional third argument selects the European method; if it is absent or null, the
			// US method is used.
			if ((param.length == 3)) {
                
                LogicalParamConverter lCvt = getLogicalParamConverter(book);
                lCvt.init(sheet, row, col);

                if(param[2]!=null){
                    isEuropeanMethod = lCvt.getLogicalValue(param[2]);
                }
			}
			ret = new Double(days360(isDate1904, dbStart, dbEnd, isEuropeanMethod));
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

	/**
	 * A missing third argument counts as FALSE, and any other missing argument counts as zero.
	 */
	public Object getMissArg(int paramIndex) {
		if (paramIndex == 2) {
			return MISS_ARG_AS_FALSE;
		} else {
			return MISS_ARG_AS_ZERO;
		}
	}

	public int[] getParamClasses() {
		return paramClasses;
	}

	public int getReturnClass() {
		return 1;
	}
}
