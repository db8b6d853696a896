package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.wx.WX_sect;

import java.io.IOException;
import java.util.Vector;

/**
 * When writing wordDocument, this body wrap the wx Sections in them to make the document
 * 
 * <p>
 * body has various sections which can have different various properties[see W_sectPr], then document can have many different formatting.
 * </p>
 * 
 * 
 */
public class W_body implements IXMLExporter {
    protected Vector<WX_sect> _sections = new Vector<WX_sect>();

    public W_body() {
    }


    public void add_section(WX_sect obj) {
        _sections.addElement(obj);
    }

    public int countSection() {
        return _sections.size();
    }

    // ///////////////////////////////////////////////////////////////////////////
    // markup interface export
    // ///////////////////////////////////////////////////////////////////////////
    /**
     * <p>
     * write xml code about this body class.
     * </p>
     * 
     */
    public void exportXML(W_wordDocument wordDoc, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException {
        // The area is set to 0 before w:body opens, so every section exports after this reset.
        wordDoc.set_area(0);
        serializer.writeStartElement("w:body");

        for (int i = 0; i < _sections.size(); i++) {
            // Each section receives its zero-based index and the total section count.
            _sections.elementAt(i).exportXML(wordDoc, serializer, i, _sections.size());
        }
        serializer.writeEndElement();
    }

    /**
     * 
     * return first section.
     * 
     * @return WX_sect
     */
    public WX_sect getFirstSection() {
        // Throws ArrayIndexOutOfBoundsException when no section has been added.
        return _sections.elementAt(0);
    }
    
    /**
     * return last section
     * @return WX_sect
     */
    public WX_sect getLastSection() {
        // On an empty body this calls elementAt(-1), which throws ArrayIndexOutOfBoundsException.
        return _sections.elementAt(_sections.size()-1);
    }
    
    public WX_sect getSection(int index) {
        // index must lie between 0 and countSection() - 1.
        return _sections.elementAt(index);
    }
}
