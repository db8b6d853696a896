/*
 * Translates an integer paragraph alignment code into the string form of the matching ST_Jc
 * constant for DOCX output. Codes 0 through 9 each select exactly one constant, and no two codes
 * share a result.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.docx.types.ST_Jc;

public class StJc
{
    /**
     * Stateless static lookup: the result depends only on jc, so calls can happen in any order.
     * For example, 3 yields ST_Jc.both and 9 yields ST_Jc.thaiDistribute.
     */
    public static String toDocxValue(int jc)
    {
        String result;

        switch (jc)
        {
            //left
            case 0:
                result = ST_Jc.left.toString();
                break;

            //center
            case 1:
                result = ST_Jc.center.toString();
                break;

            //right
            case 2:
                result = ST_Jc.right.toString();
                break;

            //both
            case 3:
                result = ST_Jc.both.toString();
                break;

            //medium kashida
            case 4:
                result = ST_Jc.mediumKashida.toString();
                break;

            //distribute
            case 5:
                result = ST_Jc.distribute.toString();
                break;

            //num Tab
            case 6:
                result = ST_Jc.numTab.toString();
                break;
                
            //high kashida
            case 7:
                result = ST_Jc.highKashida.toString();
                break;
                
            //low kashida
            case 8:
                result = ST_Jc.lowKashida.toString();
                break;
                
            //thai distribute
            case 9:
                result = ST_Jc.thaiDistribute.toString();
                break;
                
            // Any code outside 0 to 9, such as -1 or 10, is reported through Debug.ASSERT when
            // Debug.DEBUG is on. It is then converted to left alignment instead of being rejected,
            // so callers never see an exception from this method.
            default:
                if (Debug.DEBUG)
                    Debug.ASSERT(false, "Invalid jc value" + jc, true);

                result = ST_Jc.left.toString();
                break;
        }

        return result;
    }
}
