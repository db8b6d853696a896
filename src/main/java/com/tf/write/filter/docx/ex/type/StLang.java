/*
 * Converts a language name to its DOCX letter code by chaining HLangCode.getLangCode into
 * ST_Lang.getLetterCode.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.docx.types.ST_Lang;
import com.tf.write.filter.xmlmodel.w.HLangCode;

public class StLang
{
    public static String toDocxValue(String lang)
    {
        String code = ST_Lang.getLetterCode(HLangCode.getLangCode(lang));
        
        // When the lookup finds no letter code, the input string is returned unchanged; if the
        // input is also null, the result is null.
        if (code == null)
        {
            if(lang != null && code == null)
            {
                code = lang;
            }
            else
            {
                code = null;
            }
        }

        return code;
    }
}
