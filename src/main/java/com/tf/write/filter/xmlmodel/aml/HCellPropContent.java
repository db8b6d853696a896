package com.tf.write.filter.xmlmodel.aml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.W_tcPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

/**
 * The aml:content of a formatting annotation: the cell properties before a formatting change, as the table importers record it.
 */
public class HCellPropContent implements IXMLExporter {

    private W_tcPr _tcPr;

    public W_tcPr get_tcPr() {
        return _tcPr;
    }

    public void set_tcPr(W_tcPr tcPr) {
        this._tcPr = tcPr;
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer)
            throws InvalidFormatException, IOException {
        serializer.writeStartElement("aml:content");
        if (_tcPr != null)
            _tcPr.exportXML(doc, serializer);
        serializer.writeEndElement();
    }
}
