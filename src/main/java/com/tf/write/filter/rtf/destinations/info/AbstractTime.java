/*
 * Base class for info-group time destinations. Numeric control words fill the date and time
 * components, and subclasses call getDate on close to turn them into a Date they store.
 */
package com.tf.write.filter.rtf.destinations.info;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public abstract class AbstractTime extends Destination {
    /**
     * Every component defaults to 0. An unset month therefore means the first month, and an unset
     * day rolls back, leniently, to the last day of the previous month.
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;
    private int hour = 0;
    private int minute = 0;
    private int second = 0;
    
    public AbstractTime(RTFReader reader) {
        super(reader);
    }

    public Date getDate() {
        // The deprecated constructor reads the components in the local zone. Adding
        // getTimezoneOffset minutes then shifts the instant; for example, with an offset of -540 a
        // local 10:30 becomes 01:30.
        Date date = new Date(year, month, day, hour, minute, second);
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(Calendar.MINUTE, date.getTimezoneOffset());
        return cal.getTime();
    }

	public boolean handleControlWord(ControlWord controlWord) {
		return false;
	}

	public boolean handleControlWord(ControlWord controlWord, int param) {
        boolean ret = false;
        switch(controlWord.getKey()) {
        case 406:
            day = param;
            ret = true;
            break;
        case 562:
            hour = param;
            ret = true;
            break;
        case 685:
            minute = param;
            ret = true;
            break;
        case 686:
            // Date counts months from zero and years from 1900, which is why this line and the
            // year case adjust the parameter.
            month = param-1;
            ret = true;
            break;
        case 1049:
            second = param;
            ret = true;
            break;
        case 1384:
            year = param-1900;
            ret = true;
            break;
        }
		// Keys not listed leave every field untouched and return false.
		return ret;
	}

}
