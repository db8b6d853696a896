/*
 * Converts a page border z-order code to ST_PageBorderZOrder: 0 gives front and 1 gives back.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.docx.types.ST_PageBorderZOrder;

public class StPageBorderZOrder
{
    public static String toDocxValue(int zOrder)
    {
        String result;

        switch (zOrder)
        {
            case 0:
                result = ST_PageBorderZOrder.front.toString();
                break;

            case 1:
                result = ST_PageBorderZOrder.back.toString();
                break;

            // Other codes, such as 2, are reported through Debug.ASSERT under Debug.DEBUG and then
            // fall back to front, matching code 0.
            default:
                if(Debug.DEBUG)
                    Debug.ASSERT(false, "Invalid page border z-order : " + zOrder, true);

                result = ST_PageBorderZOrder.front.toString();
                break;
        }

        return result;
    }
}
