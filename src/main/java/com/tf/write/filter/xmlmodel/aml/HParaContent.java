/*
 * Holds the paragraphs of a comment's text in the order they are added and writes them, in that
 * order, inside one aml:content element.
 */
package com.tf.write.filter.xmlmodel.aml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.IParaLevelElement;
import com.tf.write.filter.xmlmodel.w.IParaLevelElementContainer;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;
import java.util.Vector;

/**
 * The aml:content of a comment: the paragraphs of its text.
 */
public class HParaContent implements IXMLExporter, IParaLevelElementContainer {

    /**
     * getParaLevelElement returns this same Vector, so a caller that edits it changes what gets
     * written.
     */
    private Vector<IParaLevelElement> _paras = new Vector<IParaLevelElement>();

    public void addParaLevelElement(IParaLevelElement obj) {
        _paras.addElement(obj);
    }

    public Vector<IParaLevelElement> getParaLevelElement() {
        return _paras;
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer)
            throws InvalidFormatException, IOException {
        serializer.writeStartElement("aml:content");
        for (int i = 0; i < _paras.size(); i++) {
            // Calls the three-argument export with null for the section properties.
            _paras.elementAt(i).exportXML(doc, serializer, null);
        }
        serializer.writeEndElement();
    }
}
