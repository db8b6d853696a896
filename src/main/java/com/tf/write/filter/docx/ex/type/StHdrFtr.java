package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.types.ST_HdrFtr;

public class StHdrFtr
{
    /**
     * Converts a header/footer type code of the WordML model to its ST_HdrFtr token: the constant whose
     * toWriteValue is the code. Any other code throws InvalidFormatException.
     */
    public static String toDocxValue(int value) throws InvalidFormatException
    {
        for (ST_HdrFtr type : ST_HdrFtr.values())
        {
            if (type.toWriteValue() == value)
                return type.toString();
        }

        if(Debug.DEBUG)
            Debug.ASSERT(false, "Invalid header/footer type value : " + value, true);

        throw new InvalidFormatException("Invalid header/footer type value : " + value);
    }
}
