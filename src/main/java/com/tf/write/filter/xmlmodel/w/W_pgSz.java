/*
 * Holds page size values (width, height, orientation, paper code) in a small Hashtable and writes
 * the set ones as attributes of an empty w:pgSz element. Keys that were never set read back as
 * null and are omitted from the output. The orientation is stored as 0 or 1 and written as
 * portrait or landscape. clone copies the table, so a clone can be changed without affecting the
 * original.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.IPaperValue;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Hashtable;

public class W_pgSz implements IXMLExporter, Cloneable, IPaperValue 
{
	// abbreviation - w(width), h, orient(orientation).
	private Hashtable __properties;

    public W_pgSz() {
        super();
        // The initial capacity of 4 matches the four keys: w, h, orient and code.
        __properties = new Hashtable(4);
    } 
    
    @Override
    public Object clone ()
    {
    	W_pgSz pgSz = new W_pgSz();
    	// Hashtable.clone copies only the table, not its contents. That is enough here because the
    	// keys are Strings and the values are Integers, and neither can change.
    	pgSz.__properties = (Hashtable)this.__properties.clone();

        return pgSz;
    }
    
    /**
     * &lt;w:pgSz&gt; element export XML function
     * ex - &lt;w:pgSz w:w="" w:h="" w:orient="" w:code="" /&gt;
     */
    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer output) 
    throws InvalidFormatException, IOException {

        output.writeStartElement("w:pgSz");
		// Width and height are written as plain decimal strings, so they must already be in the
		// unit the output expects.
		if(get_w() != null)
		    output.writeAttribute("w:w", Integer.toString(get_w().intValue()));
		if(get_h() != null)
		    output.writeAttribute("w:h", Integer.toString(get_h().intValue()));
		
		Integer iData;
		// An orient value other than 0 or 1, which can be stored when debug checks are off,
		// produces no w:orient attribute at all.
		if((iData = get_orient()) != null) {
		    if(iData.intValue() == 0) {
			    output.writeAttribute("w:orient", "portrait");
		    } else if(iData.intValue() == 1) {
			    output.writeAttribute("w:orient", "landscape");
		    }
		}		
		// The paper code is written last, as a plain number with no lookup.
		if(get_code()!= null)
		    output.writeAttribute("w:code", Integer.toString(get_code().intValue()));
        output.writeEndElement();

    }
    /**
     * <code>&lt;w:code&gt;</code> getter
     * @return
     */
    public Integer get_code(){
    	return (Integer)__properties.get("code");
    }
    /**
     * &lt;w:h&gt; getter
     * @return
     */
    public Integer get_h() {
		return (Integer)__properties.get("h"); 
    }
    /**
     * &lt;w:orient&gt; getter
     * @return Integer - 0 (portrait), 1 (landscape)
     */
    public Integer get_orient(){
        return (Integer)__properties.get("orient"); 
    }
    /**
     * &lt;w:w&gt; getter
     * @return
     */
    public Integer get_w() { 
    	return (Integer)__properties.get("w"); 
    }    
    
    /**
     * <code>&lt;w:code&gt;</code> setter
     * @param i int
     */
    public void set_code(int i){
    	__properties.put("code", new Integer(i));
    }
    /**
     * &lt;w:h&gt; setter
     * @param i
     */
    public void set_h(int i){
    	__properties.put("h", new Integer(i));
    }
    /**
     * &lt;w:orient&gt; setter
     * @param i int 0 (portrait) / 1 (landscape)
     */
    public void set_orient(int i){
    	// Only debug builds check the range; otherwise any int is stored and filtered at export.
    	if(Debug.DEBUG) {
    		Debug.ASSERT(i == 0 || i == 1, "invalid orient value(" + i + ")", true);
    	}
    	__properties.put("orient", new Integer(i));
    }
    /**
     * &lt;w:w&gt; setter
     */
    public void set_w(int i){
    	__properties.put("w", new Integer(i));
    }
}
