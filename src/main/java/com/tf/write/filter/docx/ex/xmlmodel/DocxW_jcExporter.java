/*
 * Writes a single self-contained jc element in the WordprocessingML namespace whose only
 * attribute, val, is StJc's text for the given integer justification code.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.docx.ex.type.StJc;

import java.io.IOException;

public class DocxW_jcExporter {
    
    public static void exportDocx(SimpleXmlSerializer simpleXmlSerializer, int val) throws IllegalArgumentException, IllegalStateException, IOException {
        simpleXmlSerializer.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "jc");
        simpleXmlSerializer.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", StJc.toDocxValue(val));
        simpleXmlSerializer.writeEndElement();
    }

}
