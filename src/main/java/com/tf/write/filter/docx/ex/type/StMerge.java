/*
 * Converts a vertical cell merge code to the string form of an ST_Merge constant, throwing on
 * codes outside 0 to 2.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.types.ST_Merge;

public class StMerge
{
    public static String toDocxValue(int verticalMerge) throws InvalidFormatException
    {
        String result;

        switch (verticalMerge)
        {
            // Codes 0 and 1 both produce restart, so only code 2 yields Continue.
            case 0:
                result = ST_Merge.restart.toString();
                break;

            case 1:
                result = ST_Merge.restart.toString();
                break;

            case 2:
                result = ST_Merge.Continue.toString();
                break;

            // An unknown code is first reported through Debug.ASSERT when Debug.DEBUG is set, and
            // is then rejected with an InvalidFormatException that names the code.
            default:
                if(Debug.DEBUG)
                    Debug.ASSERT(false, "Invalid vmerge value : " + verticalMerge, true);
                
                throw new InvalidFormatException("Invalid mverge value : " + verticalMerge);
        }

        return result;
    }
}
