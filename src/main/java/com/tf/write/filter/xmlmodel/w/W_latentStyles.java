/*
 * Writes a w:latentStyles element that carries a default locked state and a latent style count,
 * followed by any lsd exception children. The count defaults to 156 and the locked state to off
 * until their setters are called. The exceptions held in _lsdExceptions are exported inside the
 * element in vector order.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class W_latentStyles implements IXMLExporter
{
    private int _latentStyleCount = 156;
    private boolean _defLockedState = false;
    
    /**
     * Holds W_lsdException entries; write_lsdExceptions casts every element to that type, so any
     * other object here fails at export with ClassCastException.
     */
    private Vector _lsdExceptions = new Vector();
    
    public int count_of_lsdException()
    {
        return _lsdExceptions.size();
    }
    public void exportXML(W_wordDocument export_context,SimpleXmlSerializer serializer)
            throws InvalidFormatException, IOException
    {
        serializer.writeStartElement("w:latentStyles");
        write_defLockedState(serializer);
        write_latentStyleCount(serializer);
        // Both branches write exactly one end tag: with no exceptions the element closes right
        // after its attributes and the loop below writes nothing, and otherwise it closes after
        // the children.
        if(count_of_lsdException() == 0) {
            serializer.writeEndElement();        
        }
        write_lsdExceptions(export_context,serializer);
        if(count_of_lsdException() != 0) {
            serializer.writeEndElement();                
        }
    }
    /**
     * @return the _latentStyleCount
     */
    public int get_latentStyleCount() {
        return _latentStyleCount;
    }
    /**
     * @return the _defLockedState
     */
    public boolean is_defLockedState() {
        return _defLockedState;
    }
    /**
     * @param lockedState the _defLockedState to set
     */
    public void set_defLockedState(boolean lockedState) {
        _defLockedState = lockedState;
    }
    /**
     * @param count the _latentStyleCount to set
     */
    public void set_latentStyleCount(int count) {
        _latentStyleCount = count;
    }
    /**
     * Writes the flag as "on" or "off" on the element currently open, so it has to be called right
     * after a start tag.
     */
    public void write_defLockedState(SimpleXmlSerializer serializer) throws IOException
    {
        if(is_defLockedState()) {
            serializer.writeAttribute("w:defLockedState", "on");        
        }
        else {
            serializer.writeAttribute("w:defLockedState", "off");        
        }
    }
    private void write_latentStyleCount(SimpleXmlSerializer serializer) throws IOException
    {
        // The count is written as decimal text, so 156 becomes "156".
        serializer.writeAttribute("w:latentStyleCount", ""+get_latentStyleCount());        
    }
    public void write_lsdExceptions(W_wordDocument export_context, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException
    {
        for(Enumeration e = _lsdExceptions.elements() ; e.hasMoreElements() ; ) {
            W_lsdException lsdException = (W_lsdException)e.nextElement();
            lsdException.exportXML(export_context,serializer);
        }
    }
}
