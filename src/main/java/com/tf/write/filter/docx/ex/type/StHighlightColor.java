package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.docx.types.ST_HighlightColor;

public class StHighlightColor
{
    /**
     * Converts a highlight color code of the WordML model to its ST_HighlightColor token: the constant whose
     * toWriteValue is the code. Any other code gives "none".
     */
    public static String toDocxValue(int value)
    {
        for (ST_HighlightColor type : ST_HighlightColor.values())
        {
            if (type.toWriteValue() == value)
                return type.toString();
        }

        if(Debug.DEBUG)
            Debug.ASSERT(false, "Invalid value : " + value, true);

        return "none";
    }
}
