/*
 * Converts a page border display code (0 to 2) to the string form of an ST_PageBorderDisplay
 * constant, defaulting instead of failing on bad input.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.docx.types.ST_PageBorderDisplay;

public class StPageBorderDisplay
{
    /**
     * Converts a page border display code. Code 1 produces firstPage and code 2 produces notFirstPage.
     */
    public static String toDocxValue(int display)
    {
        String result;

        switch (display)
        {
            case 0:
                result = ST_PageBorderDisplay.allPages.toString();
                break;

            case 1:
                result = ST_PageBorderDisplay.firstPage.toString();
                break;

            case 2:
                result = ST_PageBorderDisplay.notFirstPage.toString();
                break;

            // Unknown codes, for example 3 or -1, are reported through Debug.ASSERT when
            // Debug.DEBUG is set. They are then converted to allPages, the same result as code 0.
            default:
                if(Debug.DEBUG)
                    Debug.ASSERT(false, "Invalid page border display : " + display, true);

                result = ST_PageBorderDisplay.allPages.toString();
                break;
        }

        return result;
    }
}
