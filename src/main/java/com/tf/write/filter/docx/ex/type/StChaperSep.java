package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.types.ST_ChapterSep;

public class StChaperSep
{
    /**
     * Converts a chapter separator code of the WordML model to its ST_ChapterSep token: the constant whose
     * toWriteValue is the code. Any other code throws InvalidFormatException.
     */
    public static String toDocxValue(int value) throws InvalidFormatException
    {
        for (ST_ChapterSep type : ST_ChapterSep.values())
        {
            if (type.toWriteValue() == value)
                return type.toString();
        }

        if(Debug.DEBUG)
            Debug.ASSERT(false, "Invalid chapter separator value : " + value, true);

        throw new InvalidFormatException("Invalid chapter separator value : " + value);
    }
}
