package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.IFontValue;
import com.tf.write.filter.Debug;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

/**
 * A representation of a font description. Following xsd:complexType means the outer element
 * start tag <w:font>... end tag </w:font>, which means <w:font>
 * contains other complex types or sequences of primitive types.
 * <w:font> is also an element with the complex type.
 *
 */
public class W_font implements IXMLExporter {
	protected String  _name   	  = null;
    protected String  _altName     = null;
	protected int     _charset   	  = -1;
	protected String  _familyName	  = null;
	protected W_panose_1 _panose  = null;
	protected int     _pitch   	  = 2;
	protected Boolean _notTrueType = null;
	protected W_sig   _sig       = null;
	
	/**
	 * Defaults match the field initialisers: charset -1 (not written) and pitch 2.
	 */
	public W_font() {
		this(null, null, -1, null, null, 2, null);
	}
	
	/**
	 * Pitch defaults to 2 in this constructor as well.
	 */
	public W_font(String name, String altName, int charset, String familyName, 
			W_panose_1 panose, W_sig sig) {
		this (name, altName, charset, familyName, panose, 2, sig);
	}
    
	public W_font(String name, String altName, int charset, String familyName, 
			W_panose_1 panose, int pitch, W_sig sig) {
		this._name = name;
		this._altName = altName;
		this._charset = charset; 
		this._familyName = familyName;
		this._panose = panose;
		this._pitch = pitch;
		this._sig = sig;
		
	}
	
    // two-digit hex form of the low byte
    private String toString(int value) {
        String retNum = new String();

        int modValue = 0x00FF & value;

        if (modValue < 16)
            retNum += '0';
        retNum += Integer.toHexString(modValue);

        return retNum;
    }
        
	/**
	 * Two fonts are equal when their names are equal, and every other field is ignored. The
	 * argument must be a W_font with a non-null name on this side.
	 */
	public boolean equals(Object other) {
		return this._name.equals(((W_font)other)._name);
	}

	/**
	 * Child elements are written in a fixed order: altName, panose-1, charset, family,
	 * notTrueType, pitch, then sig. Reordering the blocks changes the output document.
	 */
	public void exportXML(W_wordDocument context, SimpleXmlSerializer xmlout) throws IOException {

		// xml tag header
		xmlout.writeStartElement("w:font");

		// mandatory property 
		xmlout.writeAttribute("w:name", this._name);
		
		// optional properties
		if (null != _altName && _altName.length() > 0) {
			// xml element tag header
			xmlout.writeStartElement("w:altName");			
			xmlout.writeAttribute("w:val", _altName);			
			
			// xml element tag close
			xmlout.writeEndElement();
		}
		if (null != _panose) {
			// xml element tag header
			xmlout.writeStartElement("w:panose-1");			
			xmlout.writeAttribute("w:val", _panose.toString().toUpperCase());			
			
			// xml element tag close
			xmlout.writeEndElement();
		}
		// -1 means the charset is unset, so no element is written.
		if (-1 != this._charset) {
			// xml element tag header
			xmlout.writeStartElement("w:charset");			
			xmlout.writeAttribute("w:val", this.toString(_charset).toUpperCase());
			
			// xml element tag close
			xmlout.writeEndElement();
		}
		if (null != _familyName && _familyName.length() > 0) {
			// xml element tag header
			xmlout.writeStartElement("w:family");			
			xmlout.writeAttribute("w:val", _familyName);			
			
			// xml element tag close
			xmlout.writeEndElement();
		}
		// When notTrueType was never set it stays null and no element is written. Once set, "on"
		// or "off" is written explicitly.
		if (null != this.get_notTrueType()) {
	        if (this.get_notTrueType().booleanValue()) {
	        	// xml element tag header
	            xmlout.writeStartElement("w:notTrueType");
	            xmlout.writeAttribute("w:val", "on");
	            // xml element tag close
	        	xmlout.writeEndElement();	        	
	        } else {
	        	// xml element tag header
	            xmlout.writeStartElement("w:notTrueType");
	            xmlout.writeAttribute("w:val", "off");
	            // xml element tag close
	        	xmlout.writeEndElement();	        	
	        }
		}

		int pitch = this.get_pitch();
        // Only 0 to 2 index PITCH_NAME. Any other value writes no w:pitch element and asserts only
        // in debug builds.
        switch (pitch) {
        case 0:
        case 1:
        case 2:
        	// xml element tag header
            xmlout.writeStartElement("w:pitch");
        	xmlout.writeAttribute("w:val", IFontValue.PITCH_NAME[pitch]);
        	// xml element tag close
    		xmlout.writeEndElement();	        	
            break;
        default:
            if (Debug.DEBUG)
                Debug.ASSERT(false, "Invalid Pitch Value...", true);
        }
        
        if (_sig != null) {
        	_sig.exportXML(context, xmlout);
        }
		// xml tag close
		xmlout.writeEndElement();
	}
	
	public int get_charset() {
		return _charset;
	}

	public String get_name() {
		return _name;
	}

	public Boolean get_notTrueType() {
		return _notTrueType;
	}

	public int get_pitch() {
		return _pitch;
	}

	public void set_altName(String string) {
		_altName = string;
	}

	public void set_charset(int i) {
		_charset = i;
	}

	public void set_familyName(String string) {
		_familyName = string;
	}

	public void set_name(String string) {
		_name = string;
	}

	public void set_notTrueType(boolean bl) {
		_notTrueType = new Boolean( bl);
	}

	public void set_panose(W_panose_1 panose_1) {
		_panose = panose_1;
	}

	public void set_pitch(int i) {
		_pitch = i;
	}
}
