/*
 * Models a text run as a string-keyed property table plus an ordered list of run contents. Setters
 * store formatting, break codes, note markers, note bodies, hyphen and page-number marks, a
 * carriage return and fragment flags in the table, and getters cast them back. Export writes
 * optional StartFragment/EndFragment processing instructions around one w:r element per content.
 * Each w:r repeats the run properties, but only the last carries the break and marker children.
 * Export then clears and nulls both collections, so it must be the last call made on an instance.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.PropertyPoolManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

public final class W_r implements IRunLevelElement {

    /**
     * Absent keys read as null from the object getters and as false from the is_ methods.
     * Hashtable rejects null values, so the object setters must not be given null.
     */
    private Hashtable<String, Object> __properties = new Hashtable<String, Object>();
    /**
     * Contents keep the order in which they were added, and each becomes its own w:r on export.
     */
    private ArrayList<IRunContent> contents = new ArrayList<IRunContent>(1);

    /**
     * Writes one w:r with rPr first, then the break and marker children when writeW_r_Content is
     * set, and content c last when it is non-null.
     */
    private void exportXML(W_wordDocument doc, SimpleXmlSerializer ser, IRunContent c, boolean writeW_r_Content) throws InvalidFormatException, IOException {
    	ser.writeStartElement("w:r");

        if (get_rPr() != null) {
            get_rPr().exportXML(doc, ser);
        }
        if (writeW_r_Content) {
	        // Break codes map as 0 to column, 1 to text-wrapping and 2 to page. Any other code
	        // trips the debug assertion and leaves w:br without a type.
	        if (get_br_type() != null) {
	            ser.writeStartElement("w:br");
	
	            switch (get_br_type()) {
		            case 0: {
		                ser.writeAttribute("w:type", "column");
		                break;
		            }
		            case 2: {
		                ser.writeAttribute("w:type", "page");
		                break;
		            }
		            case 1: {
		                ser.writeAttribute("w:type", "text-wrapping");
		                break;
		            }
		            default: {
		                Debug.ASSERT(false, true);
		            }
	            }
	            // The clear attribute is written only inside a break element; a clear code stored
	            // without a break type is never exported.
	            if (get_br_clear() != null) {
	                switch (get_br_clear()) {
		                case 0: {
		                    ser.writeAttribute("w:clear", "none");
		                    break;
		                }
		                case 1: {
		                    ser.writeAttribute("w:clear", "left");
		                    break;
		                }
		                case 2: {
		                    ser.writeAttribute("w:clear", "right");
		                    break;
		                }
		                case 3: {
		                    ser.writeAttribute("w:clear", "all");
		                    break;
		                }
		                default: {
		                    Debug.ASSERT(false, true);
		                }
	                }
	            }
	            ser.writeEndElement();
	        }
	        // These markers are Booleans that may be null, so each is written only when it is
	        // present and true.
	        if ((get_annotationRef() != null) && (get_annotationRef())) {
	            ser.writeEmptyElement("w:annotationRef");
	        }
	        if ((get_endnoteRef() != null) && (get_endnoteRef())) {
	            ser.writeEmptyElement("w:endnoteRef");
	        }
	        if ((get_footnoteRef() != null) && (get_footnoteRef())) {
	            ser.writeEmptyElement("w:footnoteRef");
	        }
	        if ((get_continuationSeparator() != null) && (get_continuationSeparator())) {
	            ser.writeEmptyElement("w:continuationSeparator");
	        }
	        if ((get_separator() != null) && (get_separator())) {
	            ser.writeEmptyElement("w:separator");
	        }
	        if (get_footnote() != null) {
	            get_footnote().exportXML(doc, ser);
	        }
	        if (get_endnote() != null) {
	            get_endnote().exportXML(doc, ser);
	        }
	        // Unlike the markers above, pgNum, softHyphen and noBreakHyphen are written whenever
	        // their key is present; their setters only ever store true.
	        if (get_pgNum() != null) {
	            ser.writeEmptyElement("w:pgNum");
	        }
	        if (get_softHyphen() != null) {
	            ser.writeEmptyElement("w:softHyphen");
	        }
	        if (get_noBreakHyphen() != null) {
	            ser.writeEmptyElement("w:noBreakHyphen");
	        }
	
	        if (is_cr())
	        	ser.writeEmptyElement("w:cr");
        }
        
        // The content comes after the run-level children, so in the last w:r any break or markers
        // precede the text.
        if (c != null) {
            c.exportXML(doc, ser);
        }

        ser.writeEndElement();
    }
    
    /**
     * Nulls both collections; any later getter, setter or export on this instance throws
     * NullPointerException.
     */
    private void free() {
        __properties.clear();
        __properties = null;
        contents.clear();
        contents = null;
    }

    /**
     * Writes one w:r element per content; the run-level children are written only with the last one.
     */
    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer ser)throws InvalidFormatException, IOException {
        
        if (isStartFragment())
        	ser.writeProcessingInstruction ("StartFragment");
        
        // A run with no contents still produces one w:r carrying every run-level child.
        if (contents.size() == 0) {
        	exportXML(doc, ser, null, true);
        } else { 
        	// Example: with three contents, three w:r elements are written, each with rPr, and
        	// only index 2 also gets the break and markers before its content.
        	for (int idx = 0; idx < contents.size(); idx++)
        		exportXML(doc, ser, contents.get(idx), ((idx == (contents.size() - 1)) ? true : false));        	
        }
        
        if (isEndFragment())
        	ser.writeProcessingInstruction ("EndFragment");
        
        free();
    }

    public IRunContent getContent() {
        // Returns the most recently added content, or null when there is none; the ruby containers
        // inspect it for field characters.
        return ((contents.size() > 0) ? contents.get(contents.size() - 1) : null);
    }

    public Boolean get_annotationRef() {
        return (Boolean) __properties.get("annotationRef");
    }

    public Integer get_br_clear() {
        return (Integer) __properties.get("br_clear");
    }

    /**
     * 0: column, 1: text-wrapping, 2: page
     */
    public Integer get_br_type() {
        return (Integer) __properties.get("br_type");
    }

    public Boolean get_continuationSeparator() {
        return (Boolean) __properties.get("continuationSeparator");
    }

    public W_endnote get_endnote() {
        return (W_endnote) __properties.get("endnote");
    }

    public Boolean get_endnoteRef() {
        return (Boolean) __properties.get("endnoteRef");
    }

    public W_footnote get_footnote() {
        return (W_footnote) __properties.get("footnote");
    }

    public Boolean get_footnoteRef() {
        return (Boolean) __properties.get("footnoteRef");
    }

    public Boolean get_noBreakHyphen() {
        return (Boolean) __properties.get("noBreakHyphen");
    }

    public Boolean get_pgNum() {
        return (Boolean) __properties.get("pgNum");
    }

    public W_rPr get_rPr() {
        return (W_rPr) __properties.get("rPr");
    }

    public Boolean get_separator() {
        return (Boolean) __properties.get("separator");
    }

    public Boolean get_softHyphen() {
        return (Boolean) __properties.get("softHyphen");
    }

    public boolean isEndFragment() {
    	return (__properties.containsKey("endFragment") ? ((Boolean)__properties.get("endFragment")).booleanValue() : false);
    }
    
    public boolean isStartFragment() {
    	return (__properties.containsKey("startFragment") ? ((Boolean)__properties.get("startFragment")).booleanValue() : false); 
    }

    public boolean is_cr() {
        return (__properties.containsKey("cr") ? ((Boolean)__properties.get("cr")).booleanValue() : false);
    }

    public void setContent(IRunContent c) {
        if (Debug.DEBUG) {
            Debug.ASSERT(c != null);
        }
        if (Debug.DEBUG) {
            // Notes belong in the property table through set_footnote/set_endnote, where export
            // writes them as run-level children, not as contents.
            Debug.ASSERT(!(c instanceof INote), "Use set_footnote/endnote when assigning foot/endnote elements.", true);
        }
        contents.add(c);
    }

    @Override
    public void setEndFragment(boolean endFragment) {
    	__properties.put("endFragment", endFragment);
    }
    
    @Override
    public void setStartFragment(boolean startFragment) {
    	__properties.put("startFragment", startFragment);
    }    

    public void set_annotationRef(boolean hasAnnotation) {
        __properties.put("annotationRef", new Boolean(hasAnnotation));
    }

    /**
     * Codes 0 to 3 export as none, left, right and all. The range is checked only under
     * Debug.DEBUG, and the value is stored either way.
     */
    public void set_br_clear(int br_clear) {
        if (Debug.DEBUG) {
            switch (br_clear) {
	            case 0:
	            case 1:
	            case 2:
	            case 3:
	                break;
	
	            default:
	                Debug.ASSERT(false, true);
            }
        }
        __properties.put("br_clear", new Integer(br_clear));
    }

    /**
     * Codes 0 to 2 are accepted. Out-of-range values are still stored, and export then writes w:br
     * with no type.
     */
    public void set_br_type(int br_type) {
        if (Debug.DEBUG) {
            switch (br_type) {
	            case 0:
	            case 1:
	            case 2:
	                break;
	            default:
	                Debug.ASSERT(false, true);
            }
        }
        __properties.put("br_type", new Integer(br_type));
    }

    public void set_continuationSeparator(boolean hasSeparator) {
        __properties.put("continuationSeparator", new Boolean(hasSeparator));
    }

    public void set_cr(boolean cr) {
        __properties.put("cr", cr);
    }

    public void set_endnote(W_endnote endnote) {
        __properties.put("endnote", endnote);
    }

    public void set_endnoteRef(boolean hasEndnote) {
        __properties.put("endnoteRef", new Boolean(hasEndnote));
    }

    public void set_footnote(W_footnote footnote) {
        __properties.put("footnote", footnote);
    }

    public void set_footnoteRef(boolean hasFootnote) {
        __properties.put("footnoteRef", new Boolean(hasFootnote));
    }

    public void set_noBreakHyphen() {
        __properties.put("noBreakHyphen", new Boolean(true));
    }

    public void set_pgNum() {
        __properties.put("pgNum", new Boolean(true));
    }

    public void set_rPr(W_rPr rPr) {
        set_rPr(rPr, true);
    }
    public void set_rPr(W_rPr rPr, boolean bUsePropertyPool) {
    	// With pooling, the value stored is whatever get_rPrInstance returns for rPr, not
    	// necessarily the passed object. The one-argument set_rPr pools by default.
    	W_rPr newRPr = ((bUsePropertyPool == true) ? PropertyPoolManager.getInstance().get_rPrInstance(rPr) : rPr);            
        __properties.put("rPr", newRPr);
    }

    public void set_separator(boolean hasSeparator) {
        __properties.put("separator", new Boolean(hasSeparator));
    }

    public void set_softHyphen() {
        __properties.put("softHyphen", new Boolean(true));
    }

}
