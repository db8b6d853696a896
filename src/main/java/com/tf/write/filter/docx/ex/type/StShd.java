/*
 * Converts a shading pattern code to the string form of the matching ST_Shd constant. The codes
 * are sparse rather than sequential: 0 is clear, and codes 5 to 95 are percentages whose number
 * equals the constant's suffix. 100 is solid, 101 to 112 are stripe and cross patterns, and 113 is
 * nil. Unlisted codes fall back to solid after a debug report.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.docx.types.ST_Shd;

public class StShd
{
    /**
     * Case order has no effect on matching, so listing nil first gives 113 no priority; each value
     * hits at most one case.
     */
    public static String toDocxValue(int shd)
    {
        String result;

        switch (shd)
        {
            case 113:
                result = ST_Shd.nil.toString();
                break;

            case 100:
                result = ST_Shd.solid.toString();
                break;

            // 0 gives clear, which differs from the solid fallback, so 0 and an unknown code are
            // not interchangeable.
            case 0:
                result = ST_Shd.clear.toString();
                break;

            // From 5 to 95 the code is read as a percentage and mapped to the pct constant with
            // that number: 5 gives pct5, 37 gives pct37 and 62 gives pct62. Only the listed steps
            // exist, so 7 or 33 are unknown and become solid.
            case 5:
                result = ST_Shd.pct5.toString();
                break;

            case 10:
                result = ST_Shd.pct10.toString();
                break;

            case 12:
                result = ST_Shd.pct12.toString();
                break;

            case 15:
                result = ST_Shd.pct15.toString();
                break;

            case 20:
                result = ST_Shd.pct20.toString();
                break;

            case 25:
                result = ST_Shd.pct25.toString();
                break;

            case 30:
                result = ST_Shd.pct30.toString();
                break;

            case 35:
                result = ST_Shd.pct35.toString();
                break;

            case 37:
                result = ST_Shd.pct37.toString();
                break;

            case 40:
                result = ST_Shd.pct40.toString();
                break;

            case 45:
                result = ST_Shd.pct45.toString();
                break;

            case 50:
                result = ST_Shd.pct50.toString();
                break;

            case 55:
                result = ST_Shd.pct55.toString();
                break;

            case 60:
                result = ST_Shd.pct60.toString();
                break;

            case 62:
                result = ST_Shd.pct62.toString();
                break;

            case 65:
                result = ST_Shd.pct65.toString();
                break;

            case 70:
                result = ST_Shd.pct70.toString();
                break;

            case 75:
                result = ST_Shd.pct75.toString();
                break;

            case 80:
                result = ST_Shd.pct80.toString();
                break;

            case 85:
                result = ST_Shd.pct85.toString();
                break;

            case 87:
                result = ST_Shd.pct87.toString();
                break;

            case 90:
                result = ST_Shd.pct90.toString();
                break;

            case 95:
                result = ST_Shd.pct95.toString();
                break;

            // Codes 101 to 106 select six stripe and cross patterns, and 107 to 112 select their
            // thin counterparts in the same order. Adding 6 therefore maps each one to its thin
            // form; for example, 101 horzStripe becomes 107 thinHorzStripe.
            case 101:
                result = ST_Shd.horzStripe.toString();
                break;

            case 102:
                result = ST_Shd.vertStripe.toString();
                break;

            case 103:
                result = ST_Shd.reverseDiagStripe.toString();
                break;

            case 104:
                result = ST_Shd.diagStripe.toString();
                break;

            case 105:
                result = ST_Shd.horzCross.toString();
                break;

            case 106:
                result = ST_Shd.diagCross.toString();
                break;

            case 107:
                result = ST_Shd.thinHorzStripe.toString();
                break;

            case 108:
                result = ST_Shd.thinVertStripe.toString();
                break;

            case 109:
                result = ST_Shd.thinReverseDiagStripe.toString();
                break;

            case 110:
                result = ST_Shd.thinDiagStripe.toString();
                break;

            case 111:
                result = ST_Shd.thinHorzCross.toString();
                break;

            case 112:
                result = ST_Shd.thinDiagCross.toString();
                break;

            // Any other code, for example 1, 96 or 114, is reported through Debug.ASSERT when
            // Debug.DEBUG is set and is then written as solid, the same result as 100.
            default:
                if(Debug.DEBUG)
                    Debug.ASSERT(false, "invalid shd value : " + shd, true);
                
                result = ST_Shd.solid.toString();
                break;
        }

        return result;
    }
}
