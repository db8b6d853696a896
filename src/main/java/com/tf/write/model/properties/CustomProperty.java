/*
 * Pairs a compiled pattern, matching an underscore, an x, four hex digits and an underscore, with
 * a fixed list of four data-type names.
 */
package com.tf.write.model.properties;

import java.util.regex.Pattern;

public class CustomProperty {
    public String getName() {
        throw new InternalError("Badly shrinked");
    }

    public int getType() {
        throw new InternalError("Badly shrinked");
    }

    public String getValue() {
        throw new InternalError("Badly shrinked");
    }

    private static final Pattern pattern = Pattern.compile("_x[0-9a-fA-F]{4}_");

    public static final String[] DT_VALUES = {"string", "dateTime.tz", "float", "boolean"};

}
