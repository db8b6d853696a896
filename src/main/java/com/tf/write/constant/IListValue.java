/*
 * Holds list suffix names and nine left-indent values rising in steps of 400, from 800 to 4000.
 */
package com.tf.write.constant;

public class IListValue
{

    /**
     * SUFF_NAME.
     */
    public static final String[] SUFF_NAME = { "Tab", "Space", "Nothing", "DontCompress", //$NON-NLS-{P}$
    };

    /**
     * LIST_LEFT_INDENT.
     */
    public static final int[] LIST_LEFT_INDENT = {
     800, 1200, 1600,
    2000, 2400, 2800,
    3200, 3600, 4000};
}//end of IListValue
