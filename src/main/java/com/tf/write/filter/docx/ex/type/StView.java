/*
 * Converts a document view code (0 to 5) to the string form of the matching ST_View constant.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.docx.types.ST_View;

public class StView
{
    public static String toDocxValue(int view)
    {
        String result;

        switch (view)
        {
            case 0:
                result = ST_View.none.toString();
                break;

            // Case order differs from numeric order: 2 gives outline and is listed before 1, which
            // gives print.
            case 2:
                result = ST_View.outline.toString();
                break;

            case 1:
                result = ST_View.print.toString();
                break;

            case 3:
                result = ST_View.masterPages.toString();
                break;

            case 4:
                result = ST_View.normal.toString();
                break;

            case 5:
                result = ST_View.web.toString();
                break;

            // Unknown codes give none without any debug report, so they cannot be told apart from
            // code 0.
            default:
                result = ST_View.none.toString();
                break;
        }

        return result;
    }
}
