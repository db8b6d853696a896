package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.docx.types.ST_BrClear;

public class StBrClear
{
    /**
     * Converts a break clear code of the WordML model to its ST_BrClear token: the constant whose
     * toWriteValue is the code. Any other code gives "none".
     */
    public static String toDocxValue(int value)
    {
        for (ST_BrClear type : ST_BrClear.values())
        {
            if (type.toWriteValue() == value)
                return type.toString();
        }

        if(Debug.DEBUG)
            Debug.ASSERT(false, "Invalid value : " + value, true);

        return "none";
    }
}
