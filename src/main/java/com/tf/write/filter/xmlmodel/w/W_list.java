/*
 * Models a list reference and writes it as a w:list element with a w:ilfo attribute, a w:ilst
 * child and any level overrides. The ilfo and ilst numbers are kept as Integer values in a
 * property table under the keys "ilfo" and "ilst", so an unset value reads back as null. Export
 * throws before writing anything unless both are set. Otherwise it writes the overrides in the
 * order they were added.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class W_list implements IXMLExporter
{  
    /** Union of all attributes packed all together */
    private Hashtable __properties = null;
    
    /**
     * Level overrides indexed by position, where position n is the override for level n; debug
     * builds assert there are at most nine.
     */
    private Vector lvlOverrides = new Vector();

    
    public W_list()
    {        
        __properties  = new Hashtable();
    }
    
    public void add_lvlOverride(W_lvlOverride lvlOverride){
        lvlOverrides.addElement(lvlOverride);
        if (Debug.DEBUG) {
            Debug.ASSERT((lvlOverrides.size() <= 9), true);
        }
    }
       
    public void exportXML(W_wordDocument export_context, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException{
        if (Debug.DEBUG) {
            Debug.ASSERT(get_ilfo() != null, true);
        }
        // Missing values are rejected before the start tag is written, so a failed export leaves
        // no partial element in the output.
        if (get_ilfo() == null)
            throw new InvalidFormatException();
        if (Debug.DEBUG) {
            Debug.ASSERT(get_ilst() != null, true);
        }
        if(get_ilst() == null)
            throw new InvalidFormatException();
        if (Debug.DEBUG) {
            Debug.ASSERT(get_ilfo() != null, true);
        }
        if (Debug.DEBUG) {
            Debug.ASSERT(get_ilfo().intValue() > 0, true);
        }
        
        serializer.writeStartElement("w:list");
        // ilfo is written as decimal text, so 3 gives w:ilfo="3"; debug builds expect it to be
        // positive.
        serializer.writeAttribute("w:ilfo", ""+get_ilfo());
        if(get_ilst() != null) {
            serializer.writeStartElement("w:ilst");
            serializer.writeAttribute("w:val", ""+get_ilst().intValue());
            serializer.writeEndElement();        
        }
        if (Debug.DEBUG) {
            Debug.ASSERT(lvlOverrides.size() <= 9, true);
        }
        for(int i = 0 ; i < lvlOverrides.size() ; i++){
            W_lvlOverride lvlOverride = (W_lvlOverride)lvlOverrides.elementAt(i);
            lvlOverride.exportXML(export_context,serializer);
        }
        
        
        serializer.writeEndElement();  
    
    }
    
    /**
     * @return the _ilfo
     */
    public Integer get_ilfo() {
        return (Integer)__properties.get("ilfo");
    }
    
    
    public Integer get_ilst() {
        return (Integer)__properties.get("ilst");
    }
    
    /**
     * @return the lvlOverride of the given level, or null if there is none
     */
    public W_lvlOverride get_lvlOverride(int level) {
        // A level past the end yields null: with two overrides, level 2 returns null and level 1
        // returns the second one added.
        return lvlOverrides.size()<level+1?null:(W_lvlOverride)lvlOverrides.get(level);
    }

    /**
     * @param ilfo the _ilfo to set
     */
    public void set_ilfo(int ilfo) {
        if (Debug.DEBUG) {
            Debug.ASSERT((ilfo > 0), true);
        }
        __properties.put("ilfo", new Integer(ilfo));
    }


    public void set_ilst(int ilst) {
        __properties.put("ilst", new Integer(ilst));
    }

}
