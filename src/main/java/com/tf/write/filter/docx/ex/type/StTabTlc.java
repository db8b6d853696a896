/*
 * Converts a tab leader code (0 to 5) to the string form of an ST_TabTlc constant.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.docx.types.ST_TabTlc;

public class StTabTlc
{
    public static final String toDocxValue(int tlc)
    {
        String result;

        switch (tlc)
        {
            case 0:
                result = ST_TabTlc.none.toString();
                break;

            case 1:
                result = ST_TabTlc.dot.toString();
                break;

            // Cases are listed out of numeric order, with 4 before 2 and 3. Switch matching
            // ignores order, so middleDot still belongs only to code 4.
            case 4:
                result = ST_TabTlc.middleDot.toString();
                break;

            case 2:
                result = ST_TabTlc.hyphen.toString();
                break;

            case 3:
                result = ST_TabTlc.underscore.toString();
                break;
                
            case 5:
                result = ST_TabTlc.heavy.toString();
                break;

            // Unknown leader codes are reported through Debug.ASSERT under Debug.DEBUG and become
            // none, like code 0.
            default:
                if(Debug.DEBUG)
                    Debug.ASSERT(false, "Invalid tab leader : " + tlc, true);
                
                result = ST_TabTlc.none.toString();
                break;
        }

        return result;
    }
}
