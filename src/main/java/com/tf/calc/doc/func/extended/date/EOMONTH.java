package com.tf.calc.doc.func.extended.date;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The function class of EOMONTH. This function will be used in following
 * prefixes.
 * <p>
 * <i>Prefixes</i> <br>
 * [ Regular ]
 */
public class EOMONTH extends Function {

    /**
     * a table of month length <BR>
     * this table is for getting days of each month in a non-leap
     * year. ex:) MONTH_LENGTH[1] = 28 : have max 28days.
     */
    private static final int[] MONTH_LENGTH = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

    /**
     * a table of month length <BR>
     * this table is for getting days of each month under condition of leap
     * year. ex:) LEAP_MONTH_LENGTH[1] = 29 : have max 29days.
     */
    private static final int[] LEAP_MONTH_LENGTH = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

    /**
     * Constructor
     */
    public EOMONTH() {
        setparamDefIndex((byte) 1);
        setParamTypeIndex((byte) 1);
    }

    /**
     * EOMONTH
     * 
     * @param is1904 whether the 1904 date system is used
     * @param serialNum the source date (number)
     * @param months the number of months before or after the source date
     * @return the date.
     * @throws FunctionException
     */
    public final static synchronized double eomonth(boolean is1904, double serialNum, int months) throws FunctionException {

        try {
            // 0. getParameter
            if (serialNum == 0) months = Math.max(0, months + 1);

            // 1. Calendar
            Calendar c = SerialNumberConverter.getCalendarFromSerialNum(is1904, serialNum);
            // Calendar.add carries over into the year, so adding 13 months to a January date lands
            // in February of the next year. The day is overwritten next, so how add adjusts it
            // does not matter.
            c.add(Calendar.MONTH, months);

            // 2. Set last day of eomonth
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            // Calendar.MONTH is 0-based, matching the table index. GregorianCalendar.isLeapYear
            // follows the century rule, so 1900 uses MONTH_LENGTH. The cast needs the calendar to
            // be a GregorianCalendar; a ClassCastException becomes error type 5.
            c.set(Calendar.DAY_OF_MONTH, ((GregorianCalendar) c).isLeapYear(year) ? LEAP_MONTH_LENGTH[month] : MONTH_LENGTH[month]);

            // 3. return serial num from calendar eomonth according to month.
            return SerialNumberConverter.getSerialNumFromCalendar(is1904, c);

        } catch (Exception e) {
            // Any failure converting the date or calendar becomes error type 5.
            throw new FunctionException((byte) 5);
        }
    }

    // ----------------------------------------------------------------------
    // feature: Override Method / EOMONTH
    // ----------------------------------------------------------------------

    /**
     * method for EOMONTH
     * 
     * @return double value
     */
    protected final Object get(CVBook book, Object params[], final int sheet, final int row, final int col, final int existRow, final int existCol, final byte option, boolean isArrayCalc) {
        Object ret = null;

        try {

            // 1. Get parameters
            DoubleParamConverter converter = getExtendedDoubleParamConverter(book);
            converter.init(sheet, row, col);
            double date = converter.getDoubleValue(params[0]);
            // Serial numbers above 2958465 give error type 5 before the month argument is
            // converted.
            if (date > 2958465) {
                ret = new CVErr((byte) 5);
            } else {
                int months = intValue(converter.getDoubleValue(params[1]));
                boolean is1904 = book.getOptions().is1904Date();

                // 2. result
                ret = new Double(eomonth(is1904, date, months));
            }
        } catch (FunctionException e) {
            ret = new CVErr(e.getErrorType());
        } catch (Throwable thr) {
            if (Debug.isDebug())
                thr.printStackTrace();
            // --------------------------------------------------------------------------
            // 정의되지 않은 Exception은 value를 발생
            // --------------------------------------------------------------------------
            ret = new CVErr((byte) 2);
        }
        return ret;
    }

    // ----------------------------------------------------------------------
    // feature: Data of Parameter Meta-data
    // ----------------------------------------------------------------------

    private static final int[] paramClasses = { 3, 3 };

    public int[] getParamClasses() {
        return paramClasses;
    }

    private static final int[] realParamClasses = { 1, 1 };

    public int[] getRealParamClasses() {
        return realParamClasses;
    }

    public int getReturnClass() {
        return 1;
    }
}
