package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Vector;

/**
 * A representation of the footnote properties. Following xsd:complexType means the outer element
 * start tag <w:footnotePr>... end tag </w:footnotePr> , which means <w:footnotePr>
 * contains other complex types or sequences of primitive types.
 * <w:footnotePr> is also an element with the complex type.
 *
 */
public class W_footnotePr extends HFtnEdnPropsElt implements IXMLExporter {
    /**
     * Footnotes are exported in the order they were added.
     */
    private Vector<W_footnote> _footnotes = new Vector<W_footnote>();
    
    public W_footnotePr() {
    }

    public void addFootnote( W_footnote footnote) {
        _footnotes.addElement( footnote);
    }

    public void exportXML(W_wordDocument ctx, SimpleXmlSerializer xmlout) 
    throws InvalidFormatException, IOException {
        // write the start tag
        xmlout.writeStartElement("w:footnotePr");
        // write the elements and attributes defined in sequence 
        // in the base class HFtnEdnPropsElt
        super.exportXML(ctx, xmlout);
        W_footnote footnote = null;
        for( int i = 0; i < _footnotes.size(); i++) {
        	footnote = _footnotes.elementAt(i);
        	footnote.exportXML(ctx, xmlout);
        }
        // write the end tag
        xmlout.writeEndElement();
    }
}
