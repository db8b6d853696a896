/*
 * Counts the working days between two date serial numbers, with both ends included, minus the
 * listed holidays. get reads the two dates and, when a third argument is given, the holiday array.
 * It rejects any negative value with error type 5, then calls networkdays with the earlier date
 * first and negates the count when the start date is later. networkdays counts days from fixed
 * tables indexed by the start date's day of the week. It then subtracts each distinct holiday that
 * lies within the range and for which SerialNumberConverter.isHoliday is false.
 */
package com.tf.calc.doc.func.extended.date;

import com.tf.base.Debug;
import com.tf.calc.doc.func.standard.statistical.QSORT;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

public class NETWORKDAYS extends FFunction {

    public NETWORKDAYS() {
        setparamDefIndex((byte) 13);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Working days from a start day through the Saturday before the next Sunday, indexed by
     * getDayOfWeeks with 0 as Sunday: a Monday start (index 1) gives 5, and a Saturday start
     * (index 6) gives 0.
     */
    private static final int[] NETWORKDAY_TO_SUNDAY = { 0, 5, 4, 3, 2, 1, 0 };

    /**
     * Working days in the span from that Sunday up to r days after it, where r is the distance mod
     * 7: r = 0 is the Sunday alone, r from 1 to 5 adds Monday to Friday, and r = 6 adds Saturday
     * and stays at 5.
     */
    public static final int[] NETWORKDAY_OF_REST = { 0, 1, 2, 3, 4, 5, 5 };

    /**
     * Days from each day of the week forward to the next Sunday, or 0 for a Sunday itself.
     */
    public static final int[] DAY_TO_SUNDAY = { 0, 6, 5, 4, 3, 2, 1 };

    /**
     * Expects start_date not to be after end_date, which get arranges. Any exception inside,
     * including the checks below, leaves as a FunctionException of type 5.
     */
    public static final int networkdays(boolean is1904, double start_date, double end_date, double[] holidays) throws FunctionException {

        try {
            // 공휴일등을 고려하지 않았을 때의 영업일 수

            if (!SerialNumberConverter.isValidNumber(is1904, start_date) || !SerialNumberConverter.isValidNumber(is1904, end_date)) {
                throw new FunctionException((byte) 5);
            }

            int day_of_week = SerialNumberConverter.getDayOfWeeks(is1904, start_date);

            int today_to_today = (int) (end_date - start_date);
            // Example: a Monday start with an end 9 days later has 9 >= DAY_TO_SUNDAY[1] = 6. That
            // gives 5 for the first week, plus (9 - 6) / 7 = 0 full weeks, plus
            // NETWORKDAY_OF_REST[3] = 3, for a total of 8. An end only 2 days later instead takes
            // min(3, 5) = 3.
            int num_of_net_bus_day = today_to_today >= DAY_TO_SUNDAY[day_of_week]
                                     ? (NETWORKDAY_TO_SUNDAY[day_of_week] + ((int) (end_date - (start_date + DAY_TO_SUNDAY[day_of_week])) / 7) * 5
                                                          + NETWORKDAY_OF_REST[((int) (end_date - (start_date + DAY_TO_SUNDAY[day_of_week]))) % 7]) : Math.min(today_to_today + 1, NETWORKDAY_TO_SUNDAY[day_of_week]);

            // 휴일을 고려해서 영업일 수 에서 휴일 수를 빼줌
            if (holidays != null) {
                // 집합정렬 취함
                double[] sorted_holidays = QSORT.sort(holidays);

                // previous holiday, used to skip duplicates
                double prev_day = Double.NaN;

                for (int i = 0; i < sorted_holidays.length; i++) {

                    // Sorting puts equal serials side by side, so comparing with the last
                    // subtracted day stops a holiday that is listed twice from counting twice.
                    if (prev_day == sorted_holidays[i]) {
                        continue;
                    }

                    if (!SerialNumberConverter.isValidNumber(is1904, sorted_holidays[i])) {
                        throw new FunctionException((byte) 5);
                    }

                    // 휴일이 end_date 넘게 지정되면 그 휴일은 으무 필요가 없으므로
                    // 계산에서 빼줌. 반환값이 계산하려는 휴일 전체일 수에서 휴일들의 총합을 빼주는 것이기에.
                    // 만약 휴일이 start_date 보다 작으면 계산 안되게 빼줌.
                    if (sorted_holidays[i] < start_date || sorted_holidays[i] > end_date)
                        continue;

                    // 추가로 쉬는 날인 공휴일과 주말이 겹치면 하나는 계산되지 않아야 한다.
                    if (SerialNumberConverter.isHoliday(sorted_holidays[i])) {
                        continue;
                    }

                    num_of_net_bus_day--;
                    prev_day = sorted_holidays[i];
                }
            }
            return num_of_net_bus_day;

        } catch (Exception e) {
            throw new FunctionException((byte) 5);
        }
    }

    protected final Object get(CVBook book, Object params[], final int sheet, final int row, final int col, final int existRow, final int existCol, final byte option, boolean isArrayCalc) {

        Object ret = null;
        try {
            // get the parameters.
            DoubleParamConverter cv1 = getExtendedDoubleParamConverter(book);
            cv1.init(sheet, row, col);

            double start_date = cv1.getDoubleValue(params[0]);
            double end_date = cv1.getDoubleValue(params[1]);
            double[] holidays = null;
            if (params.length == 3) {
                DoubleArrayParamConverter cv2 = getExtendedDoubleArrayParamConverter(book);
                cv2.init(sheet, params[2]);
                holidays = cv2.getDoubleValues();
            }
            boolean is1904 = book.getOptions().is1904Date();

            if ((start_date < 0) || (end_date < 0)) {
                ret = new CVErr((byte) 5);
            } else {
                if (holidays != null) {
                    for (int i = 0; i < holidays.length; ++i) {
                        if (holidays[i] < 0) {
                            ret = new CVErr((byte) 5);
                            return ret;
                        }
                    }

                }

                // a start date after the end date gives a negative count
                if (start_date < end_date) {
                    int holiday_n_days = networkdays(is1904, start_date, end_date, holidays);
                    ret = new Double(holiday_n_days);
                } else if (start_date > end_date) {
                    // A reversed range is counted forward from the end date and then negated, so
                    // the result keeps the sign of end minus start.
                    int holiday_n_days = networkdays(is1904, end_date, start_date, holidays);
                    ret = new Double(-holiday_n_days);
                } else {
                    ret = new Double(networkdays(is1904, start_date, end_date, holidays));
                }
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

    private static final int[] paramClasses = new int[] { 3,
                                                         3,
                                                         3 };

    public int[] getParamClasses() {
        return paramClasses;
    }

    private static final int[] realParamClasses = new int[] { 1,
                                                             1,
                                                             3 };

    public int[] getRealParamClasses() {
        return realParamClasses;
    }

    public int getReturnClass() {
        return 1;
    }

}
