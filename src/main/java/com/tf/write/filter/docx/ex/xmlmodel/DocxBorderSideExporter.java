/*
 * Writes one WordprocessingML border element, named by the caller, for a BorderSide: the val
 * attribute is mapped through StBorder, and the other attributes are written by the model's own
 * write methods into the open element before it is closed.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.docx.ex.type.StBorder;
import com.tf.write.filter.xmlmodel.w.BorderSide;

import java.io.IOException;

public class DocxBorderSideExporter {
    
    public static void exportDocx(SimpleXmlSerializer simpleXmlSerializer, BorderSide borderSide, String elementName)
            throws IllegalArgumentException, IllegalStateException, IOException {
        // A null side or a null element name writes nothing at all, not even an empty element.
        if (borderSide != null && elementName != null) {
            simpleXmlSerializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
            simpleXmlSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", StBorder.toDocxValue(borderSide.get_val()));
            borderSide.write_color(simpleXmlSerializer);
            borderSide.write_sz(simpleXmlSerializer);
            borderSide.write_space(simpleXmlSerializer);
            borderSide.write_shadow(simpleXmlSerializer);
            borderSide.write_frame(simpleXmlSerializer);
            simpleXmlSerializer.writeEndElement();
        }
    }

}
