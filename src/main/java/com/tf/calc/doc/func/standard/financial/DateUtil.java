package com.tf.calc.doc.func.standard.financial;

import com.tf.calc.doc.func.basic.date.DAYS360;
import com.tf.cvcalc.base.format.SerialNumberConversionException;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.base.func.FunctionException;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 일과 관련된 함수의 Helper 클래스 
 */
public class DateUtil {
	/**
	 * 연간 일수 계산.
	 */
	public static double getDaysPerYear(boolean isDate1904, double settle, 
        double matur, int basis) throws FunctionException {
		
		double daysPerYear = 0;
		
		try {
			// Maturity must be strictly after settlement, otherwise error 5.
			if (matur <= settle) {
				// in book #NUM!
				throw new FunctionException((byte) 5);
			} else {
				if (basis == 0 || basis == 2 || basis == 4) {
					// 360 days a year
					daysPerYear = 360;
				} else if (basis == 1) {
					// actual/actual
					GregorianCalendar gc = (GregorianCalendar) SerialNumberConverter.
							getCalendarFromSerialNum(isDate1904, settle);

					// For actual/actual only the settlement year decides between 366 and 365.
					boolean isLeapYear = gc.isLeapYear(gc.get(Calendar.YEAR));

					if (isLeapYear) {
						daysPerYear = 366;
					} else {
						daysPerYear = 365;
					}
				} else if (basis == 3) {
					// 365 days a year
					daysPerYear = 365;
				} else {
					// in book #NUM!
					throw new FunctionException((byte) 5);
				}
			}
		} catch (SerialNumberConversionException e) {
		}
		
		return daysPerYear;
	}

	/**
	 * start day 부터 end day 까지의 간격(일수)을 반환한다. 
	 */
	public static int getInterval(boolean date1904, double start, double end, int basis) 
		throws FunctionException {

		int interval = 0;

		double diff = end - start;	// 종료일과 시작일의 차이, 일수가 계산됨 
		
		// Rejects end dates on or before start, and any basis outside 0..4, with error 5.
		if (diff <= 0 || basis < 0 || basis > 4) {
			// in book #NUM!
			throw new FunctionException((byte) 5);
		}

		if(basis >= 1 && basis <= 3) {
			// 실제 일수
			interval = (int) diff;
		} else { // basis == 0,  4
			// Basis 0 and 4 both reach this line, and both pass true.
			interval = (int) DAYS360.days360(date1904, start, end, (basis == 0 || basis == 4));
		}
		
		return interval;
	}
}
