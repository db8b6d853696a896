package com.tf.write.export;

import com.tf.write.filter.Debug;

/**
 * ExportUtil.java - export시 필요한 공용 유틸리티 메쏘드들을 정의합니다.
 *
 */
public class ExportUtil {

    /**
     * Object의 int값을 구합니다.
     * @param o
     * @return int value of Object
     */
    public static int getIntValue(Object o) {

        // Integers are returned as they are. Strings are parsed, so a non-numeric string throws
        // NumberFormatException. Anything else, null included, gives 0.
        if (o instanceof Integer) {
            return intValue(o);
        } else if (o instanceof String) {
            return Integer.parseInt((String) o);
        }

        return 0;
    }
    
    public static int intValue(Object o) {
        // Callers must pass an Integer. Anything else fails the cast below with
        // ClassCastException.
        Debug.ASSERT(o instanceof Integer, "Argument obj is not a instance of Integer!!");
        Integer num = (Integer) o;
        return num.intValue();
    }    
}
