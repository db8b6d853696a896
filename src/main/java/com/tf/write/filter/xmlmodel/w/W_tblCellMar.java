package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

/**
 * The W_tblCellMar class is the holder class, which contains the cell margins of the table.
 */
public final class W_tblCellMar extends HMargin implements IXMLExporter {

    public W_tblCellMar() {
        super();
    }

    /**
     * Writes this margin to a file with the XML format.
     * 
     * @param out the output stream that writes this table cell margin
     * @exception IOException if any io related problems occurs
     */
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer out) throws IOException {
        // A side whose type is -1 is unset and skipped. The w:tblCellMar element is still written
        // when all four are unset; sides go out in the order top, left, bottom, right.
        out.writeStartElement("w:tblCellMar");

        if (top.get_type() != -1) {
            top.exportXML(doc, out);
        }
        if (left.get_type() != -1) {
            left.exportXML(doc, out);
        }
        if (bottom.get_type() != -1) {
            bottom.exportXML(doc, out);
        }
        if (right.get_type() != -1) {
            right.exportXML(doc, out);
        }

        out.writeEndElement();
    }
}
