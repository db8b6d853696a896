/*
 * Maps the exact, case-sensitive strings Tab, Space and Nothing to ST_LevelSuffix values; any
 * other input, including null or lower-case tab, yields tab.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.docx.types.ST_LevelSuffix;

public class StLevelSuffix
{
    public static String toDocxValue(String suffix)
    {
        return "Tab".equals(suffix) ? ST_LevelSuffix.tab.toString() : "Space".equals(suffix) ? ST_LevelSuffix.space
                .toString() : "Nothing".equals(suffix) ? ST_LevelSuffix.nothing.toString() : ST_LevelSuffix.tab.toString();
    }
}
