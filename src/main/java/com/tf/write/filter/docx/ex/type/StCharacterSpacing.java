package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.types.ST_CharacterSpacing;

public class StCharacterSpacing
{
    /**
     * Converts a character spacing control code of the WordML model to its ST_CharacterSpacing token: the constant whose
     * toWriteValue is the code. Any other code throws InvalidFormatException.
     */
    public static String toDocxValue(int value) throws InvalidFormatException
    {
        for (ST_CharacterSpacing type : ST_CharacterSpacing.values())
        {
            if (type.toWriteValue() == value)
                return type.toString();
        }

        if(Debug.DEBUG)
            Debug.ASSERT(false, "Invalid character spacing control value : " + value, true);

        throw new InvalidFormatException("Invalid character spacing control value : " + value);
    }
}
