/*
 * Converts a tab stop alignment code (0 to 6) to the string form of the matching ST_TabJc
 * constant.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.docx.types.ST_TabJc;

public class StTabJc
{
    public static String toDocxValue(int jc)
    {
        String result;

        switch (jc)
        {
            // Codes run left, center, right, decimal, bar, num, clear; for example, 3 gives
            // decimal and 6 gives clear.
            case 0:
                result = ST_TabJc.left.toString();
                break;

            case 1:
                result = ST_TabJc.center.toString();
                break;

            case 2:
                result = ST_TabJc.right.toString();
                break;

            case 3:
                result = ST_TabJc.decimal.toString();
                break;

            case 4:
                result = ST_TabJc.bar.toString();
                break;

            case 5:
                result = ST_TabJc.num.toString();
                break;

            case 6:
                result = ST_TabJc.clear.toString();
                break;

        // An unknown code, such as 7, is reported through Debug.ASSERT when Debug.DEBUG is set and
        // is then treated as left, the result of code 0.
        default:
            if(Debug.DEBUG)
                Debug.ASSERT(false, "Invalid tab jc : " + jc, true);

            result = ST_TabJc.left.toString();
            break;
        }

        return result;
    }
}
