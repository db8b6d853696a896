/*
 * Wraps the run properties recorded before a tracked formatting change as an annotation's
 * aml:content. set_rPr stores them, and exportXML nests the w:rPr output inside aml:content.
 */
package com.tf.write.filter.xmlmodel.aml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.W_rPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

/**
 * The aml:content of a formatting annotation: the run properties before a formatting change.
 */
public class HRunPropContent implements IXMLExporter {

    private W_rPr _rPr;

    public W_rPr get_rPr() {
        return _rPr;
    }

    public void set_rPr(W_rPr rPr) {
        this._rPr = rPr;
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer)
            throws InvalidFormatException, IOException {
        serializer.writeStartElement("aml:content");
        // With no properties set, an empty aml:content element is still written.
        if (_rPr != null)
            _rPr.exportXML(doc, serializer);
        serializer.writeEndElement();
    }
}
