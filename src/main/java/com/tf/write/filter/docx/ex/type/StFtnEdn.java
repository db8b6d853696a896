package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.types.ST_FtnEdn;

public class StFtnEdn
{
    /**
     * Converts a note type code of the WordML model to its ST_FtnEdn token: the constant whose
     * toWriteValue is the code. Any other code throws InvalidFormatException.
     */
    public static String toDocxValue(int value) throws InvalidFormatException
    {
        for (ST_FtnEdn type : ST_FtnEdn.values())
        {
            if (type.toWriteValue() == value)
                return type.toString();
        }

        if(Debug.DEBUG)
            Debug.ASSERT(false, "Invalid note type value : " + value, true);

        throw new InvalidFormatException("Invalid note type value : " + value);
    }
}
