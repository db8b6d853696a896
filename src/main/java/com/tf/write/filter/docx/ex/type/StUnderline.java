/*
 * Converts an underline style code (0 to 17) to the string form of the matching ST_Underline
 * constant for DOCX output. Unknown codes fall back to single after a debug report, so a bad code
 * still produces an underline.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.docx.types.ST_Underline;

public class StUnderline
{
    public static final String toDocxValue(int underline)
    {
        String result;

        switch(underline)
        {
            // Code 0 is single, not none; removing the underline requires code 17.
            case 0:
                result = ST_Underline.single.toString();
                break;

            case 1:
                result = ST_Underline.words.toString();
                break;

            case 2:
                result = ST_Underline.Double.toString();
                break;

            case 3:
                result = ST_Underline.thick.toString();
                break;

            // From 4 to 15 the codes come in pairs, with each odd code giving the heavy form of
            // the even code before it. For example, 4 is dotted and 5 dottedHeavy, 10 is dotDash
            // and 11 dashDotHeavy, and 14 is wave and 15 wavyHeavy.
            case 4:
                result = ST_Underline.dotted.toString();
                break;

            case 5:
                result = ST_Underline.dottedHeavy.toString();
                break;

            case 6:
                result = ST_Underline.dash.toString();
                break;

            case 7:
                result = ST_Underline.dashedHeavy.toString();
                break;

            case 8:
                result = ST_Underline.dashLong.toString();
                break;

            case 9:
                result = ST_Underline.dashLongHeavy.toString();
                break;

            case 10:
                result = ST_Underline.dotDash.toString();
                break;

            case 11:
                result = ST_Underline.dashDotHeavy.toString();
                break;

            case 12:
                result = ST_Underline.dotDotDash.toString();
                break;

            case 13:
                result = ST_Underline.dashDotDotHeavy.toString();
                break;

            case 14:
                result = ST_Underline.wave.toString();
                break;

            case 15:
                result = ST_Underline.wavyHeavy.toString();
                break;

            // 16 gives wavyDouble and stands outside the even-odd pairing.
            case 16:
                result = ST_Underline.wavyDouble.toString();
                break;

            case 17:
                result = ST_Underline.none.toString();
                break;

            // Codes below 0 or above 17 are reported through Debug.ASSERT when Debug.DEBUG is set
            // and are written as single.
            default:
                if(Debug.DEBUG)
                    Debug.ASSERT(false, "Invalid underline style : " + underline, true);
                
                result = ST_Underline.single.toString();
                break;
        }
        return result;
    }
}
