/*
 * Wraps the table properties recorded before a tracked formatting change as an annotation's
 * aml:content. set_tblPr stores them, and exportXML nests their output inside one aml:content
 * element.
 */
package com.tf.write.filter.xmlmodel.aml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.W_tblPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

/**
 * The aml:content of a formatting annotation: the table properties before a formatting change.
 */
public class HTablePropContent implements IXMLExporter {

    private W_tblPr _tblPr;

    public W_tblPr get_tblPr() {
        return _tblPr;
    }

    public void set_tblPr(W_tblPr tblPr) {
        this._tblPr = tblPr;
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer)
            throws InvalidFormatException, IOException {
        serializer.writeStartElement("aml:content");
        // With no properties set, the aml:content element is still written, just empty.
        if (_tblPr != null)
            _tblPr.exportXML(doc, serializer);
        serializer.writeEndElement();
    }
}
