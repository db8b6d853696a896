package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.types.ST_DropCap;

public class StDropCap
{
    /**
     * Converts a drop cap code of the WordML model to its ST_DropCap token: the constant whose
     * toWriteValue is the code. Any other code throws InvalidFormatException.
     */
    public static String toDocxValue(int value) throws InvalidFormatException
    {
        for (ST_DropCap type : ST_DropCap.values())
        {
            if (type.toWriteValue() == value)
                return type.toString();
        }

        if(Debug.DEBUG)
            Debug.ASSERT(false, "Invalid drop cap value : " + value, true);

        throw new InvalidFormatException("Invalid drop cap value : " + value);
    }
}
