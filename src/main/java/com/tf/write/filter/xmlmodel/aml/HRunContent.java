/*
 * Collects runs in the order they are added and writes each one, in that order, inside one
 * aml:content element. Importers append through addRunLevelElement and can look at the most recent
 * run with getLastRun.
 */
package com.tf.write.filter.xmlmodel.aml;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IRunLevelElementContainer;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.w.IRunLevelElement;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.io.IOException;
import java.util.Vector;

/**
 * The aml:content of an inserted or deleted range: its runs (W_r or nested annotations), in
 * order.
 */
public class HRunContent implements IXMLExporter, IRunLevelElementContainer {

    /**
     * getRuns hands out this same Vector, so changes made through it reach the output.
     */
    private Vector<IRunLevelElement> _runs = new Vector<IRunLevelElement>();

    public void addRunLevelElement(IRunLevelElement run) {
        _runs.addElement(run);
    }

    public Vector<IRunLevelElement> getRuns() {
        return _runs;
    }

    /** the last run added, or null */
    public IRunLevelElement getLastRun() {
        // The isEmpty check is needed because Vector.lastElement throws NoSuchElementException on
        // an empty vector.
        return _runs.isEmpty() ? null : _runs.lastElement();
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer serializer)
            throws InvalidFormatException, IOException {
        serializer.writeStartElement("aml:content");
        for (int i = 0; i < _runs.size(); i++) {
            _runs.elementAt(i).exportXML(doc, serializer);
        }
        serializer.writeEndElement();
    }
}
