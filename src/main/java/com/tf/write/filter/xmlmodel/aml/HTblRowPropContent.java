/*
 * Wraps the table row properties recorded before a tracked formatting change as an annotation's
 * aml:content. set_trPr stores them, and exportXML nests their output inside one aml:content
 * element.
 */
package com.tf.write.filter.xmlmodel.aml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.W_trPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

/**
 * The aml:content of a formatting annotation: the row properties before a formatting change.
 */
public class HTblRowPropContent implements IXMLExporter {

    private W_trPr _trPr;

    public W_trPr get_trPr() {
        return _trPr;
    }

    public void set_trPr(W_trPr trPr) {
        this._trPr = trPr;
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer)
            throws InvalidFormatException, IOException {
        serializer.writeStartElement("aml:content");
        // With no properties set, the aml:content element is still written, just empty.
        if (_trPr != null)
            _trPr.exportXML(doc, serializer);
        serializer.writeEndElement();
    }
}
