package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.docx.types.ST_Wrap;

/**
 * Class that is converting an escher wrap value to its docx string value.
 */
public class StWrap {
    
    /**
     * Converts a wrap type to the corresponding docx spec value.
     * 
     * @param type
     *            an int wrap type
     * @return docx wrap value; <code>around</code> for unknown types.
     */
    public static String toDocxValue(int type) {
        
        // Unknown types never fail here; they fall through to the same value as code 2.
        String stWrap;
        
        switch (type) {
            case 0x0000:
                stWrap = ST_Wrap.auto.toString();
                break;

            case 0x0001:
                stWrap = ST_Wrap.notBeside.toString();
                break;

            case 0x0002:
                stWrap = ST_Wrap.around.toString();
                break;

            case 0x0003:
                stWrap = ST_Wrap.tight.toString();
                break;

            case 0x0004:
                stWrap = ST_Wrap.through.toString();
                break;

            case 0x0005:
                stWrap = ST_Wrap.none.toString();
                break;

            // Any code outside 0 to 5, including negatives, maps to around instead of throwing.
            default:
                stWrap = ST_Wrap.around.toString();
                break;
        }
        return stWrap;
    }
}
