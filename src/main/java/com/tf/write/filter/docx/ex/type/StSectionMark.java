/*
 * Converts a section break code (0 to 4) to the string form of the matching ST_SectionMark
 * constant, falling back rather than throwing on unknown codes.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.docx.types.ST_SectionMark;

public class StSectionMark
{
    public static String toDocxValue(int sectionMark)
    {
        String result;

        switch (sectionMark)
        {
            case 0:
                result = ST_SectionMark.nextPage.toString();
                break;

            case 1:
                result = ST_SectionMark.nextColumn.toString();
                break;

            case 2:
                result = ST_SectionMark.continuous.toString();
                break;

            case 3:
                result = ST_SectionMark.evenPage.toString();
                break;

            case 4:
                result = ST_SectionMark.oddPage.toString();
                break;

            // The fallback is continuous, which is the result for code 2, rather than nextPage
            // from code 0. An unknown code is also reported through Debug.ASSERT when Debug.DEBUG
            // is set.
            default:
                if(Debug.DEBUG)
                    Debug.ASSERT(false, "Invalid section break type : " + sectionMark, true);
                
                result = ST_SectionMark.continuous.toString();
                break;
        }

        return result;
    }
}
