package com.tf.calc.doc.func.extended.date;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 * The function class of EDATE. This function will be used in following
 * prefixes.
 * <p>
 * <i>Prefixes</i> <br>
 * [ Regular ]
 */
public class EDATE extends FFunction {

    // -----------------------------------------------------------------------
    // feature: Construction
    // -----------------------------------------------------------------------
    /**
     * Constructor
     */
    public EDATE() {
        setparamDefIndex((byte) 1);
        setParamTypeIndex((byte) 1);
    }

    // -----------------------------------------------------------------------
    // feature: Method for function operation[public] / EDATE
    // -----------------------------------------------------------------------

    /**
     * returns the serial number of the date that is the given number of
     * months before or after the start date.
     */
    public final static double edate(boolean is1904, double startDate, int months) throws FunctionException {
        try {
            // As used here, the decoded array holds the year at index 1, the month (1 to 12) at
            // index 2 and the day at index 3.
            int[] date = SerialNumberConverter.decodeDate(is1904, startDate);
            int year = date[1];
            int month = date[2];
            int day = date[3];
            boolean isCorrect = false; // It will be true when day value was
            // changed.

            if (months >= 0) {
                // m is the 0-based month count from January of the start year. Example: month 11
                // plus 3 gives m = 13, so the year grows by 1 and the month becomes 2.
                int m = month + months - 1;
                year = year + m / 12;
                month = m % 12 + 1;
                if (day == 0) {
                    month--;
                    isCorrect = true; // 01/30/2000 -> 02/30/2000 -> 03/00/2000
                    // -> 02/29/2000
                }
            } else { // minus
                // Going back, m <= 0 lands in an earlier year. Example: month 3 minus 5 gives m =
                // -2, so the year drops by 1 and the month becomes 10. Month 3 minus 15 gives m =
                // -12, so the year drops by 2 and the month becomes 12.
                int m = month + months;
                month = m % 12;
                if (m <= 0) {
                    year = year + m / 12;
                    year--;
                    month += 12;
                }
            }

            // A day past the end of the target month (e.g. 09/31) is
            // clamped to the last day of that month.
            if (day >= 28) {
                day = Math.min(day, SerialNumberConverter.getMaximumDaysOfMonth(year, month, is1904)); // 09/31/2000
                // ->
                // 09/30
                if (SerialNumberConverter.getMaximumDaysOfMonth(year, month, is1904) == day) { // 02/29/2000
                    // or 02/28/2001
                    isCorrect = true;
                }
            }
            // When isCorrect is set, the result is the last day of the target month. So 02/29/2000
            // plus 12 months gives 02/28/2001, while 04/30 plus 1 month stays 05/30.
            return (isCorrect) ? SerialNumberConverter.encodeDate(is1904, year, month, SerialNumberConverter.getMaximumDaysOfMonth(year, month, is1904))
                               : SerialNumberConverter.encodeDate(is1904, year, month, day);
        } catch (Exception e) {
            // Any failure decoding or encoding the date becomes error type 5.
            throw new FunctionException((byte) 5);
        }
    }

    /**
     * method for EDATE
     * 
     * @return double value
     */
    protected final Object get(CVBook book, Object params[], final int sheet, final int row, final int col, final int existRow, final int existCol, final byte option, boolean isArrayCalc) {
        Object ret = null;

        try {
            // get the parameters.
            DoubleParamConverter converter = getExtendedDoubleParamConverter(book);
            converter.init(sheet, row, col, 4194304, 0);
            double date = converter.getDoubleValue(params[0]);
            int months = intValue(converter.getDoubleValue(params[1]));
            boolean is1904 = book.getOptions().is1904Date();

            // 2. result
            ret = new Double(edate(is1904, date, months));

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

    // -----------------------------------------------------------------------
    // feature: function information
    // -----------------------------------------------------------------------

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
