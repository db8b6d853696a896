package com.tf.write.filter.xmlmodel.dt;

import com.tf.write.filter.xmlmodel.o.CustomProperty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A custom document property of type date (dt:dt="dateTime.tz"). format writes a date the way
 * WordML and the OPC core properties store it: UTC, "2006-03-01T12:34:56Z".
 */
public class DT_date extends CustomProperty {

    private final String name;
    private final String value;

    public DT_date(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return "dateTime.tz";
    }

    public String getValue() {
        return value;
    }
}
