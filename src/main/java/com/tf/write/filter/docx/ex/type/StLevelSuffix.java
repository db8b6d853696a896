package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.docx.types.ST_LevelSuffix;

public class StLevelSuffix
{
    /**
     * Only the three suffix names are recognised. Any other input, null included, yields tab, the
     * same as "Tab".
     */
    public static String toDocxValue(String suffix)
    {
        return suffix == "Tab" ? ST_LevelSuffix.tab.toString() : suffix == "Space" ? ST_LevelSuffix.space
                .toString() : suffix == "Nothing" ? ST_LevelSuffix.nothing.toString() : ST_LevelSuffix.tab.toString();
    }
}
