/*
 * Turns the val attribute of a vertical merge element into 1 or 2 by comparing its ST_Merge
 * constant against restart.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_VMerge {

    public static int getVal(Attributes attrs) throws SAXException {
        // Any constant other than restart gives 2.
        String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // 1 starts a vertical merge, 2 continues it
        return ST_Merge.constant(val) == ST_Merge.restart ? 1 : 2;
    }

}
