/*
 * Converts a list type name to the string form of an ST_MultiLevelType constant.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.types.ST_MultiLevelType;

public class StMultiLevelType
{
    public static String toDocxValue(String type) throws InvalidFormatException
    {
        String result;

        // Matching is exact and case-sensitive, so lower-case multilevel is rejected. A null type
        // throws NullPointerException from this equals call.
        if(type.equals("Multilevel"))
        {
            result = ST_MultiLevelType.multilevel.toString();
        }
        else if(type.equals("SingleLevel"))
        {
            result = ST_MultiLevelType.singleLevel.toString();
        }
        else if(type.equals("HybridMultilevel"))
        {
            result = ST_MultiLevelType.hybridMultilevel.toString();
        }
        else
        {
            throw new InvalidFormatException("invalid multi level type : " + type);
        }

        return result;
    }
}
