package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.types.ST_DocGrid;

public class StDocGrid
{
    /**
     * Converts a document grid type code of the WordML model to its ST_DocGrid token: the constant whose
     * toWriteValue is the code. Any other code throws InvalidFormatException.
     */
    public static String toDocxValue(int value) throws InvalidFormatException
    {
        for (ST_DocGrid type : ST_DocGrid.values())
        {
            if (type.toWriteValue() == value)
                return type.toString();
        }

        if(Debug.DEBUG)
            Debug.ASSERT(false, "Invalid document grid type value : " + value, true);

        throw new InvalidFormatException("Invalid document grid type value : " + value);
    }
}
