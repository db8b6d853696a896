/*
 * Converts a text flow direction code (0 to 4) to the string form of the matching ST_TextDirection
 * constant.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.docx.types.ST_TextDirection;

public class StTextDirection
{
    public static String toDocxValue(int direction)
    {
        String result;

        switch (direction)
        {
            case 0:
                result = ST_TextDirection.lrTb.toString();
                break;
                
            case 1:
                result = ST_TextDirection.tbRl.toString();
                break;
                
            case 2:
                result = ST_TextDirection.btLr.toString();
                break;
                
            // Codes 3 and 4 select the V variants of the flows chosen by 0 and 1: 3 gives lrTbV
            // and 4 gives tbRlV.
            case 3:
                result = ST_TextDirection.lrTbV.toString();
                break;
                
            case 4:
                result = ST_TextDirection.tbRlV.toString();
                break;

            // Unknown codes are reported through Debug.ASSERT when Debug.DEBUG is set and then
            // fall back to lrTb, the result of code 0.
            default:
                if(Debug.DEBUG)
                    Debug.ASSERT(false, "Invalid text direction value : " + direction, true);
                
                result = ST_TextDirection.lrTb.toString();
                break;
        }


        return result;
    }
}
