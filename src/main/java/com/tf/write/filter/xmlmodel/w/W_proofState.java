/*
 * Holds the spelling and grammar proofing flags and writes them as a w:proofState element whose
 * attributes read clean or dirty.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

/**
 * proofState (Spelling and Grammar Status)
 * 
 * Maintain the state of proofing tools across the document.
 */
public final class W_proofState implements IXMLExporter {
    /**
     * Both flags start false, so a fresh instance exports nothing until both setters store true.
     */
    private boolean _spelling = false; 
    private boolean _grammar = false; 
    /**
     * Maps the flag to its attribute value: true gives "clean" and false gives "dirty".
     */
    private static String toProofPropertyString(boolean isProofed) {
        return (isProofed) ? "clean" : "dirty"; 
    }

    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer ser)throws InvalidFormatException, IOException {
        // The element is emitted only when both flags are true; if either is false, nothing is
        // written.
        if ( get_spelling() && get_grammar() ) {
            ser.writeStartElement("w:proofState"); 

            ser.writeAttribute("w:spelling",  toProofPropertyString(get_spelling())); 
            ser.writeAttribute("w:grammar", toProofPropertyString(get_grammar()));   

            ser.writeEndElement(); 
        }
    }


    public boolean get_grammar() {
        return _grammar;
    }
    public boolean get_spelling() {
        return _spelling;
    }
    public void set_grammar(boolean _grammar) {
        this._grammar = _grammar;
    }
    public void set_spelling(boolean _spelling) {
        this._spelling = _spelling;
    }
}
