package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.types.ST_HeightRule;

public class StHeightRule
{
    /**
     * Converts a height rule code of the WordML model to its ST_HeightRule token: the constant whose
     * toWriteValue is the code. Any other code throws InvalidFormatException.
     */
    public static String toDocxValue(int value) throws InvalidFormatException
    {
        for (ST_HeightRule type : ST_HeightRule.values())
        {
            if (type.toWriteValue() == value)
                return type.toString();
        }

        if(Debug.DEBUG)
            Debug.ASSERT(false, "Invalid height rule value : " + value, true);

        throw new InvalidFormatException("Invalid height rule value : " + value);
    }
}
