/*
 * Wraps the table grid recorded before a tracked formatting change as an annotation's aml:content.
 * set_tblGrid stores it, and exportXML nests the grid's output inside one aml:content element.
 */
package com.tf.write.filter.xmlmodel.aml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.W_tblGrid;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;

/**
 * The aml:content of a formatting annotation: the table grid before a formatting change.
 */
public class HTableGridPropContent implements IXMLExporter {

    private W_tblGrid _tblGrid;

    public W_tblGrid get_tblGrid() {
        return _tblGrid;
    }

    public void set_tblGrid(W_tblGrid tblGrid) {
        this._tblGrid = tblGrid;
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer)
            throws InvalidFormatException, IOException {
        serializer.writeStartElement("aml:content");
        // With no grid set, the aml:content element is still written, just empty.
        if (_tblGrid != null)
            _tblGrid.exportXML(doc, serializer);
        serializer.writeEndElement();
    }
}
