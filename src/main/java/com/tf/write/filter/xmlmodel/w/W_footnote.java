/*
 * Builds one footnote as an ordered list of paragraph-level elements and writes it as a w:footnote
 * element. While a border group is open, added elements go to that group instead of the list, and
 * endBdrGroup closes the group so later elements reach the list again. Export expects no group to
 * be open. It writes the optional type and suppressRef attributes, checks in debug builds that
 * field characters inside paragraphs pair up, then lets each element write itself in insertion
 * order.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.INoteValue;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.wx.WX_pBdrGroup;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * W_footnote renders a complex type W_footnote.  
 * The xsd:complexType of this contains following elements and attributes:
 * attribute: <b>w:type</b> 
 * attribute: <b>w:suppressRef</b>
 * An element: IParaLevelElement followed once or more times
 *
 */
public class W_footnote implements INote {
    protected Vector<IParaLevelElement> _paras;
    
    protected Integer _type = null;
    private Boolean _suppressRef = null;
    private WX_pBdrGroup _pBdrGroup = null;

    public W_footnote() {
        _paras = new Vector<IParaLevelElement>();
    }

    /*
     * @see INote#addParaLevelElement( IParaLevelElement)
     */
    public void addParaLevelElement( IParaLevelElement paraElt) {
        // The check that rejects a border group passed as an ordinary element runs only in debug
        // builds; in release builds such an instance is stored like any other.
        if (Debug.DEBUG)
            Debug.ASSERT(!(paraElt instanceof WX_pBdrGroup),
                         "HPBdrGroup instances cannot be inserted into the HParagraphVector directly, though they implement IParaElt. Use method beginBdrGroup in order to insert a new HPBdrGroup instance...",
                         true);
        // While a group is open, the element is handed to the group instead of being appended to
        // _paras.
        if( isBdrGroupBegun()) {
            _pBdrGroup.addParaLevelElement( paraElt);
        }
        else {
            _paras.addElement(paraElt);
        }
    }

    /**
     * Returns false and changes nothing when no group is open; otherwise it drops the open group
     * and returns true.
     */
    public boolean endBdrGroup() {
        if (Debug.DEBUG)
            Debug.ASSERT(isBdrGroupBegun(),
                         "No pBdrGroup is opened",
                         true);
                       
        if (!isBdrGroupBegun())
            return false;

        _pBdrGroup = null;
        return true;
    }

    /*
     * @see INote#exportXML(W_wordDocument, SimpleXmlSerializer)
     */
    public void exportXML(W_wordDocument ctx, SimpleXmlSerializer xmlout) 
    throws InvalidFormatException, IOException {
        if (Debug.DEBUG)
            Debug.ASSERT(!isBdrGroupBegun(), "The last pBdrGroup is not closed...", true);
        // Write the stag
        xmlout.writeStartElement("w:footnote");
        // Write the optional properties
        if( get_type() != null)
        {
            // Codes 0 to 3 index INoteValue.STR_TYPE, so a stored type of 2 writes STR_TYPE[2];
            // any other code asserts and writes no w:type attribute.
            int lType = get_type().intValue();
            switch(lType)
            {
                case 0:
                case 1:
                case 2:
                case 3:
                    xmlout.writeAttribute("w:type", INoteValue.STR_TYPE[lType]);
                    break;
                default:
                    Debug.ASSERT( false, true);
                    break;
            }
        }

       if( get_suppressRef() != null)
       {
           if( get_suppressRef().booleanValue())
               xmlout.writeAttribute("w:suppressRef", "on");
           else    
               xmlout.writeAttribute("w:suppressRef", "off");
        }

        // check that field begin/separate/end characters are balanced
   		if (Debug.DEBUG) {
    		// Tracks field nesting: 0 is outside a field, 1 is inside. A begin char needs 0 and
    		// sets 1, a separate char and any instrText need 1, and an end char needs 1 and resets
    		// to 0, so begin, instrText, separate, end ends back at 0.
    		int fldCharState = 0;    		
    		for (int index = 0; index < this._paras.size(); index++) {
    			IParaLevelElement element = (this._paras.elementAt(index));
    				// Only W_p elements are scanned; runs held by other paragraph-level elements
    				// are not checked.
    				if (element instanceof W_p) {
    				for (Enumeration e = ((W_p)element).runElements(); e.hasMoreElements();) {
    					
    					IRunLevelElement elem = (IRunLevelElement) e.nextElement();
    					if (elem instanceof W_r) {    		
    						W_r run = (W_r)elem;
    		    			if (run.getContent() instanceof W_fldChar) {
    		    				W_fldChar fld =(W_fldChar)run.getContent();
    		    				if (fld.get_fldCharType().intValue() == 0) {
    		    					// begin
    		    					if (Debug.DEBUG) Debug.ASSERT(fldCharState == 0);    		    					
   		    	    				fldCharState = 1;
    		    				} else if (fld.get_fldCharType().intValue() == 2) {
    		    					// end
    		    					if (Debug.DEBUG) Debug.ASSERT(fldCharState == 1);    		    					    			
   	    	    					fldCharState = 0;
    		    				} else if (fld.get_fldCharType().intValue() == 1) {
    		    					// separate
    		    					if (Debug.DEBUG) Debug.ASSERT(fldCharState == 1);    		    					        			
    		    				}
    		    			}
    					} else if (elem instanceof W_instrText) {
    						if (Debug.DEBUG) Debug.ASSERT(fldCharState == 1);    	    							
    					}
    				}
    			}			
    		}
    		
    		// The state carries across paragraphs, so a field may span several paragraphs, but it
    		// must be closed before the footnote ends.
    		Debug.ASSERT(fldCharState == 0);
    	} 
    	
    	// With no elements the loop is skipped and the footnote is written as an empty start and
    	// end tag.
    	if( _paras.size() > 0) {
    		IParaLevelElement p = null;
            for( int i = 0; i < this._paras.size(); i++) {
                p = _paras.elementAt(i);
                p.exportXML( ctx, xmlout);
            }
        }
        
        // Write the end tag
        xmlout.writeEndElement();
    }

    /**
     * Returns the internal vector itself, so changes made through it change what exportXML writes.
     */
    public Vector<IParaLevelElement> getParaLevelElement() {
        return _paras;
    }

    public Boolean get_suppressRef()
    {
        return _suppressRef;
    }
    
    public Integer get_type()
    {
        return _type;
    }

    public boolean isBdrGroupBegun() {
        return _pBdrGroup != null;
    }

    public void set_suppressRef( boolean suppress)
    {
        _suppressRef = new Boolean( suppress);
    }
    
    /**
     * The range check runs only in debug builds; an out-of-range code is still stored and then
     * left out at export.
     */
    public void set_type( int type)
    {
        if( Debug.DEBUG)
        {
            switch( type)
            {
                case 0:
                case 1:
                case 2:
                case 3:
                    break;
                default:
                    Debug.ASSERT( false, true);
                    break;
            }
        }
        _type = new Integer( type);
    }
}
