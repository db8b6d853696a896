/*
 * Writes a w:legacy element with legacy spacing and indent values, but only when the legacy flag
 * is on.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public class W_legacy implements IXMLExporter
{
    private int _legacySpace;
    
    private int _legacyIndent;
    
    private boolean _legacy;
    
    /**
     * These defaults leave the flag off, so a fresh instance exports nothing.
     */
    public W_legacy(){
        _legacy = false;
        _legacySpace = 0;
        _legacyIndent = 0;
    }
    
    public void exportXML(W_wordDocument export_context, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
        // When the flag is set, all three attributes are written: the flag fixed at "on" and both
        // numbers as decimal text, so a space of 120 gives "120".
        if(get_legacy()) {        
        serializer.writeStartElement("w:legacy");
        serializer.writeAttribute("w:legacy", "on");
        serializer.writeAttribute("w:legacySpace", ""+_legacySpace);
        serializer.writeAttribute("w:legacyIndent", ""+_legacyIndent);
        serializer.writeEndElement();
        }
    }

    public boolean get_legacy()
    {
        return _legacy;
    }

    public void set_legacy(boolean b)
    {
        _legacy = b;
            
    }

    public void set_legacyIndent(int i)
    {
        _legacyIndent = i;    
    }

    public void set_legacySpace(int i)
    {
        _legacySpace = i;
    }
}
