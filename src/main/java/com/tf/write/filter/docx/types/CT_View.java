/*
 * Converts the val attribute into the writer's view code through ST_View, with no presence check
 * of its own.
 */
package com.tf.write.filter.docx.types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_View {

    public static int getVal(Attributes attrs) throws SAXException {
        String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        return ST_View.constant(val).toWriteValue();
    }

}
