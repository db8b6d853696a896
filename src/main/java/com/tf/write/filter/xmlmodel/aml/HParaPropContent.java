/*
 * Wraps the paragraph properties recorded before a tracked formatting change so they can sit in an
 * annotation as its aml:content. Importers set them with set_pPr, and the annotation calls
 * exportXML.
 */
package com.tf.write.filter.xmlmodel.aml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.W_pPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

/**
 * The aml:content of a formatting annotation: the paragraph properties before a formatting change.
 */
public class HParaPropContent implements IXMLExporter {

    private W_pPr _pPr;

    public W_pPr get_pPr() {
        return _pPr;
    }

    public void set_pPr(W_pPr pPr) {
        this._pPr = pPr;
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer)
            throws InvalidFormatException, IOException {
        serializer.writeStartElement("aml:content");
        // With no properties set, an empty aml:content element is still written.
        if (_pPr != null)
            _pPr.exportXML(doc, serializer);
        serializer.writeEndElement();
    }
}
