/*
 * Converts a page border offset code to ST_PageBorderOffset: 0 gives page and 1 gives text.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.docx.types.ST_PageBorderOffset;

public class StPageBorderOffset
{
    public static String toDocxValue(int offset)
    {
        String result;

        switch (offset)
        {
            case 0:
                result = ST_PageBorderOffset.page.toString();
                break;

            case 1:
                result = ST_PageBorderOffset.text.toString();
                break;

            // Any other code is reported through Debug.ASSERT when Debug.DEBUG is set and is then
            // treated like 0, giving page.
            default:
                if(Debug.DEBUG)
                    Debug.ASSERT(false, "Invalid page border offset : " + offset, true);

                result = ST_PageBorderOffset.page.toString();
                break;
        }

        return result;
    }
}
