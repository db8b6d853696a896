/*
 * Maps a boolean to ST_OnOff: true yields on and false yields off.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.docx.types.ST_OnOff;

public class StOnOff
{
    public static String toDocxValue(boolean b)
    {
        return b ? ST_OnOff.on.toString() : ST_OnOff.off.toString();
    }
}
