package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.types.ST_YAlign;

/**
 * <code>ST_YAlign</code> class converts from escher spec Y align into docx spec.
 */
public class StYAlign {

    /**
     * Converts Y align into docx spec.
     * 
     * @param yAlign - the Y align type
     * @return the Y align type in docx spec.
     */
    public static String toDocxValue(int yAlign) throws InvalidFormatException{
        
        // Only codes 0 to 5 are accepted. Code 0 maps to inline, not top.
        String stWrap;

        switch (yAlign) {

            case 0x00:
                stWrap = ST_YAlign.inline.toString();
                break;

            case 0x01:
                stWrap = ST_YAlign.top.toString();
                break;

            case 0x02:
                stWrap = ST_YAlign.center.toString();
                break;

            case 0x03:
                stWrap = ST_YAlign.bottom.toString();
                break;

            case 0x04:
                stWrap = ST_YAlign.inside.toString();
                break;

            case 0x05:
                stWrap = ST_YAlign.outside.toString();
                break;
        
            // Any other code throws, so callers must handle InvalidFormatException rather than
            // expect a default.
            default:
                throw new InvalidFormatException("Invalid Y Aalign value : " + yAlign);
        }
        
        return stWrap;
    }
}
