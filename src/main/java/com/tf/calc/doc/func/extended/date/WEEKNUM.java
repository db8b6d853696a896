/*
 * Gives the week of the year in which a date serial number falls, counting the week that holds
 * January 1 as week 1. get reads the date and an optional return type that defaults to 1. weeknum
 * moves January 1 of the date's year back to the start of its week, Sunday for type 1 or Monday
 * for type 2, then counts whole weeks from there. Other types and any exception give error type 5.
 */
package com.tf.calc.doc.func.extended.date;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 * The function class of WEEKNUM. This function will be used in following
 * prefixes.
 * <p>
 * <i>Prefixes</i> <br>
 * [ Regular ]
 */
public class WEEKNUM extends FFunction {

    public WEEKNUM() {
        missArg = MISS_ARG_AS_ONE;
        setparamDefIndex((byte) 6);
        setParamTypeIndex((byte) 1);
    }

    public final static synchronized double weeknum(boolean is1904, double serial_num, int return_type) throws FunctionException {

        try {
            // A zero serial returns week 0 before any decoding.
            if (serial_num == 0) {
                return 0;
            }

            // Index 1 of decodeDate's result is the year, so sTime is January 1 of the date's
            // year.
            double sTime = SerialNumberConverter.encodeDate(is1904, SerialNumberConverter.decodeDate(is1904, serial_num)[1], 1, 1);
            int sWeek = SerialNumberConverter.getDayOfWeeks(is1904, sTime);

            // Type 1 moves sTime back to the Sunday on or before January 1, and type 2 moves it to
            // the Monday on or before January 1. Any other
            // type gives error type 5.
            if (return_type == 1) {
                if (sWeek != 0)
                    sTime -= sWeek;
                // 일요일이 기준
            } else if (return_type == 2) {
                // 월요일이 기준
                if (sWeek != 1)
                    sTime -= (sWeek + 6) % 7;
            } else {
                throw new FunctionException((byte) 5);
            }

            // Example: January 1 falls on a Wednesday (sWeek 3), and type 1 moves sTime back 3
            // days. January 10 then has diff 12, and (int)(12 / 7 + 1) = 2. With type 2, (3 + 6) %
            // 7 = 2 days back gives diff 11, which is also week 2.
            double diff = serial_num - sTime;
            return (diff < 0) ? 1 : (int) (diff / 7 + 1);

        } catch (Exception e) {
            throw new FunctionException((byte) 5);
        }
    }

    /**
     * method for WEEKNUM
     * 
     * @return double value
     */
    protected final Object get(CVBook book, Object params[], final int sheet, final int row, final int col, final int existRow, final int existCol, final byte option, boolean isArrayCalc) {
        Object ret = null;

        try {
            // get the parameters.
            DoubleParamConverter converter = getExtendedDoubleParamConverter(book);
            converter.init(sheet, row, col, 0, 0);
            double serial_num = converter.getDoubleValue(params[0]);

            // With only one argument, the second parameter is never read and the type stays 1.
            int return_type = 1;
            if (params.length == 2) {
                converter.init(sheet, row, col, 536870912, 0);
                converter.setMissArgValueTo1(true);
                return_type = intValue(converter.getDoubleValue(params[1]));
            }
            boolean is1904 = book.getOptions().is1904Date();

            // 2. result
            ret = new Double(weeknum(is1904, serial_num, return_type));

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

    private static final int[] paramClasses = new int[] { 3, 3 };

    public int[] getParamClasses() {
        return paramClasses;
    }

    private static final int[] realParamClasses = new int[] { 1, 1 };

    public int[] getRealParamClasses() {
        return realParamClasses;
    }

    public int getReturnClass() {
        return 1;
    }

}
