/*
 * Converts a vertical anchor code to ST_VAnchor: 0 gives text, 1 gives margin and 2 gives page.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.docx.types.ST_VAnchor;

public class StVAnchor
{
    public static String toDocxValue(int vAnchor)
    {
        String result;

        switch (vAnchor)
        {
            case 0:
                result = ST_VAnchor.text.toString();
                break;

            case 2:
                result = ST_VAnchor.page.toString();
                break;

            case 1:
                result = ST_VAnchor.margin.toString();
                break;

            // There is no debug report here: any unknown code silently gives page, the same as
            // code 2 rather than code 0.
            default:
                result = ST_VAnchor.page.toString();
                break;
        }

        return result;
    }
}
