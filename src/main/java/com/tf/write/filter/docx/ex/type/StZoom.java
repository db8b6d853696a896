package com.tf.write.filter.docx.ex.type;

import com.tf.write.filter.docx.types.ST_Zoom;

/**
 * Converts an int zoom code into its docx string value. Codes 0 to 3 are accepted.
 */
public class StZoom {
    
    /**
     * Converts a zoom type to the corresponding docx spec value.
     * 
     * @param type
     *            an int zoom type
     * @return docx zoom value; <code>none</code> for unknown types.
     */
    public static String toDocxValue(int type) {

        String stWrap;

        switch (type) {
            case 0:
                stWrap = ST_Zoom.none.toString();
                break;

            case 1:
                stWrap = ST_Zoom.fullPage.toString();
                break;

            case 2:
                stWrap = ST_Zoom.bestFit.toString();
                break;

            case 3:
                stWrap = ST_Zoom.textFit.toString();
                break;

            // Unknown codes give the same result as code 0, so this never throws.
            default:
                stWrap = ST_Zoom.none.toString();
                break;
        }

        return stWrap;
    }
}
