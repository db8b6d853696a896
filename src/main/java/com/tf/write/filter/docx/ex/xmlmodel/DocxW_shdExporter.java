/*
 * Writes a shading element: nothing when the model is null, otherwise val mapped by StShd from the
 * model's value, followed by the model's own color and fill attributes in that order.
 */
package com.tf.write.filter.docx.ex.xmlmodel;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.docx.ex.type.StShd;
import com.tf.write.filter.xmlmodel.w.W_shd;

import java.io.IOException;

public class DocxW_shdExporter {

    public static void exportDocx(SimpleXmlSerializer xmls, W_shd w_shd)
            throws IllegalArgumentException, IllegalStateException, IOException {
        
        
        if (w_shd != null) {
            xmls.writeStartElement("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shd");

            xmls.writeAttribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", StShd.toDocxValue(w_shd.get_val()));

            w_shd.write_color(xmls);
            w_shd.write_fill(xmls);
            
            xmls.writeEndElement();
        }
    }
}
