package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.docx.types.ST_BrType;

public class StBrType
{
    /**
     * Converts a break type code of the WordML model to its ST_BrType token: the constant whose
     * toWriteValue is the code. Any other code gives "textWrapping".
     */
    public static String toDocxValue(int value)
    {
        for (ST_BrType type : ST_BrType.values())
        {
            if (type.toWriteValue() == value)
                return type.toString();
        }

        if(Debug.DEBUG)
            Debug.ASSERT(false, "Invalid value : " + value, true);

        return "textWrapping";
    }
}
