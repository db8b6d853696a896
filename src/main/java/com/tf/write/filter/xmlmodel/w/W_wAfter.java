/*
 * Table width property, with its width and type kept by HTableWidthProperty, that is written as
 * w:wAfter. clone copies both values into a new instance.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;

import java.io.IOException;

/**
 * <w:wAfter 
 *   w:w="0"
 *   w:type="auto"
 * />
 *
 */
public class W_wAfter extends HTableWidthProperty {
    
    public W_wAfter() {}
    public W_wAfter(int typeEnum, int w) {
        super(typeEnum, w);
    }
    
    public Object clone() {
        W_wAfter w = new W_wAfter();
        w.set_type(get_type());
        w.set_w(get_w());
        return w;
    }
    
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer output) throws IOException {
        if (Debug.DEBUG) {
            Debug.ASSERT(get_type() != null && get_w() != null, true);
        }
        
        // Writes nothing when the type or width is null or the width is 0, so w:w="0" never
        // appears; the w:type attribute is left out when getTypeString returns null.
        if (get_type() != null && get_w() != null && get_w().intValue() != 0) {
            output.writeStartElement("w:wAfter");
            output.writeAttribute("w:w", get_w().toString());
            if (getTypeString() != null) output.writeAttribute("w:type", getTypeString());
            output.writeEndElement();
        }
    }
}
