/*
 * Maps an integer horizontal-alignment code (0 to 4) to the matching ST_XAlign string for docx
 * output, in one switch with no shared state.
 */
package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.docx.types.ST_XAlign;

public class StXAlign {
    public static String toDocxValue(int type) throws InvalidFormatException {
        String stWrap;
        
        switch (type) {
            case 0x00: // left
                stWrap = ST_XAlign.left.toString();
                break;

            case 0x01: // center
                stWrap = ST_XAlign.center.toString();
                break;

            case 0x02: // right
                stWrap = ST_XAlign.right.toString();
                break;

            case 0x03: // inside
                stWrap = ST_XAlign.inside.toString();
                break;

            case 0x04: // outside
                stWrap = ST_XAlign.outside.toString();
                break;

            // Unlike the wrap and zoom mappings, an out-of-range code has no fallback and throws
            // InvalidFormatException with the code in the message.
            default:
                throw new InvalidFormatException("Invalid X Align value : " + type);
        }

        return stWrap;
    }    
}
