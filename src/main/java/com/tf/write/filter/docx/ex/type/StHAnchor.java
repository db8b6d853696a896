package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.types.ST_HAnchor;

public class StHAnchor
{
    /**
     * Converts a horizontal anchor code of the WordML model to its ST_HAnchor token: the constant whose
     * toWriteValue is the code. Any other code throws InvalidFormatException.
     */
    public static String toDocxValue(int value) throws InvalidFormatException
    {
        for (ST_HAnchor type : ST_HAnchor.values())
        {
            if (type.toWriteValue() == value)
                return type.toString();
        }

        if(Debug.DEBUG)
            Debug.ASSERT(false, "Invalid horizontal anchor value : " + value, true);

        throw new InvalidFormatException("Invalid horizontal anchor value : " + value);
    }
}
