/*
 * Converts a line numbering restart code (0, 1 or 2) to the string form of the matching
 * ST_LineNumberRestart constant.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.types.ST_LineNumberRestart;

public class StLineNumberRestart
{
    public static String toDocxValue(int restart) throws InvalidFormatException
    {
        String result;

        switch (restart)
        {
            case 0:
                result = ST_LineNumberRestart.newPage.toString();
                break;

            case 1:
                result = ST_LineNumberRestart.newSection.toString();
                break;

            case 2:
                result = ST_LineNumberRestart.continuous.toString();
                break;

            // An unknown code such as 3 is rejected rather than defaulted, so callers must handle
            // InvalidFormatException, which carries no message here.
            default:
                throw new InvalidFormatException();
        }

        return result;
    }
}
