/*
 * Wraps the section properties recorded before a tracked formatting change as an annotation's
 * aml:content. set_sectPr stores them, and exportXML nests their output inside one aml:content
 * element.
 */
package com.tf.write.filter.xmlmodel.aml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.W_sectPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

/**
 * The aml:content of a formatting annotation: the section properties before a formatting change.
 */
public class HSectPropContent implements IXMLExporter {

    private W_sectPr _sectPr;

    public W_sectPr get_sectPr() {
        return _sectPr;
    }

    public void set_sectPr(W_sectPr sectPr) {
        this._sectPr = sectPr;
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer)
            throws InvalidFormatException, IOException {
        serializer.writeStartElement("aml:content");
        // Uses the two-argument export of W_sectPr; with nothing set, the aml:content element is
        // written empty.
        if (_sectPr != null)
            _sectPr.exportXML(doc, serializer);
        serializer.writeEndElement();
    }
}
