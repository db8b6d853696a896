package com.tf.write.model.struct;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class HDate {
    /**
     * Starts at the current time in the default time zone.
     */
    private GregorianCalendar calendar = new GregorianCalendar();

    /**
     * @param year
     * @param month
     * @param date
     * @param hourOfDay
     * @param minute
     * @param second
     */
    public HDate(int year, int month, int date, int hourOfDay, int minute, int second) {
        // month is zero-based as in Calendar, so January is 0. Milliseconds are cleared so
        // that equal fields give equal dates.
        this.calendar.set(year, month, date, hourOfDay, minute, second);
        this.calendar.set(GregorianCalendar.MILLISECOND, 0);
    }

    public boolean equals(Object obj) {
        boolean b = false;
        if (this == obj) {
            b = true;
        } else if (getClass() == obj.getClass()) {
            HDate that = (HDate) obj;
            // Compares the full calendar state, milliseconds and zone included.
            b = this.calendar.equals(that.calendar);
        }

        return b;
    }

    /**
     * Creates a new formatter on each call and formats in the default time zone.
     */
    public String format(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(calendar.getTime());
    }

    public Date getTime() {
        return calendar.getTime();
    }

    public String toString() {
        // 'Z' is literal text; the time is not converted to UTC.
        return format("yyyy-MM-dd'T'HH:mm:ss'Z'");
    }
}
