package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A representation of the list of font descriptions. Following xsd:complexType means the outer element
 * start tag <w:fonts>... end tag </w:fonts> , which means <w:fonts>
 * contains other complex types or sequences of primitive types.
 * <w:fonts> is also an element with the complex type.
 *
 */
public class W_fonts implements IXMLExporter {
    /**
     * Maps a font name to its W_font. Hashtable rejects null keys, so every added font needs a
     * non-null name.
     */
    Hashtable __tbl;
    private W_defaultFonts _defaultFonts = null;

    public W_fonts() {
        __tbl = new Hashtable();
    }

    /**
     * The first font added under a name is kept, and later fonts with the same name are silently
     * dropped.
     */
    public void addFont(W_font f) {
        if (__tbl.get(f._name) != null) { // if it exists in the list
            return;
        }

        __tbl.put(f._name, f);
    }

    /**
     * Hashtable enumeration order is not insertion order, so fonts are exported in no defined
     * sequence.
     */
    public Enumeration elements() {
        return __tbl.elements();
    }

    public void exportXML(W_wordDocument context, SimpleXmlSerializer xmlout)
            throws IOException {
    	// xml tag header
    	xmlout.writeStartElement("w:fonts");
    	
    	// Default fonts, when present, are written before any w:font element.
    	if (null != this.get_defaultFonts()) {
    		this.get_defaultFonts().exportXML(context, xmlout);
    	}
    	
    	Enumeration e = this.elements();
    	W_font font = null;
    	while (e.hasMoreElements()) {
    		font = (W_font)e.nextElement();
    		font.exportXML(context, xmlout);
    	}

    	// tag close
    	xmlout.writeEndElement();	
    }

	public W_defaultFonts get_defaultFonts() {
		return _defaultFonts;
	}

	public void set_defaultFonts(W_defaultFonts fonts) {
		_defaultFonts = fonts;
	}

}
