/*
 * Converts a run's val attribute into the writer's vertical alignment code through
 * ST_VerticalAlignRun.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_VerticalAlignRun {

    public static int getVal(Attributes attrs) throws SAXException {
        String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

        // A missing val is rejected with a SAXException that has no message, before any constant
        // lookup is made.
        if (val == null) {
            throw new SAXException();
        }
        return ST_VerticalAlignRun.constant(val).toWriteValue();
    }

}
