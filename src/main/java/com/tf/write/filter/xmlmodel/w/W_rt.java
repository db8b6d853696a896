/*
 * Collects the run-level elements of ruby text in insertion order and writes each one inside a
 * w:rt element. Under JDebug.DEBUG, export first asserts that at least one element is present. It
 * then walks the elements, tracking field nesting from the field-character type of each run's last
 * content and from instruction-text elements.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.JDebug;
import com.tf.write.filter.xmlmodel.IRunLevelElementContainer;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Vector;

/**
 * HRt (Ruby Text)
 * 
 */
public class W_rt implements IXMLExporter, IRunLevelElementContainer {

    /**
     * Export walks this list in its stored order, so elements appear in the XML in the order they
     * were added.
     */
    protected Vector<IRunLevelElement> _runs = new Vector<IRunLevelElement>();

    /*
     * Interface IRunLevelElementContainer
     */
    @Override
    public void addRunLevelElement(IRunLevelElement element) {
        _runs.addElement(element);
    }

    /*
     * Interface IXMLExporter
     */
    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer ser) throws InvalidFormatException, IOException {
        // assert is currently only for debug mode available
        if (JDebug.DEBUG) {
        	JDebug.ASSERT(_runs.size() != 0, "HRt must have at least one run or more...", true);
        }
        // check the nesting of field characters (type 0 opens, 1 separates, 2 closes)
        if (JDebug.DEBUG) {
            // The inField flag tracks the field: type 0 requires it false and sets it, type 2
            // requires it true and clears it, and type 1 and instrText require it true.
            int i = 0;
            boolean inField = false;
            while (i < _runs.size()) {
                IRunLevelElement element = _runs.elementAt(i);
                if (element instanceof W_r) {
                    W_r run = (W_r) element;
                    // Only the run's last content is examined, because getContent returns the
                    // final element of the list.
                    if (run.getContent() instanceof W_fldChar) {
                        W_fldChar fldChar = (W_fldChar) run.getContent();
                        if (fldChar.get_fldCharType().intValue() == 0) {
                            JDebug.ASSERT(inField == false);
                            inField = true;
                        } else if (fldChar.get_fldCharType().intValue() == 2) {
                            JDebug.ASSERT(inField == true);
                            inField = false;
                        } else if (fldChar.get_fldCharType().intValue() == 1) {
                            JDebug.ASSERT(inField == true);
                        }
                    }
                } else if (element instanceof W_instrText) {
                    JDebug.ASSERT(inField == true);
                }
                JDebug.ASSERT(inField == false);
                i++;
            }

        }

        // Each W_r child frees its data while exporting, so this container can be exported only
        // once.
        ser.writeStartElement("w:rt");
        for (int i = 0; i < _runs.size(); i++) {
            IRunLevelElement e = _runs.elementAt(i);
            e.exportXML(doc, ser);
        }
        ser.writeEndElement();
    }
}
