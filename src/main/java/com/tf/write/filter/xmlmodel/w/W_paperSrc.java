/*
 * Holds the optional first-page and other-page paper source values and writes them as attributes
 * of an empty w:paperSrc element. Unset values stay null and are left out of the output. clone
 * copies only the set values through the setters, so a clone exports the same attributes.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public class W_paperSrc implements IXMLExporter, Cloneable {

    /**
     * Null means not set; the int setters box the value, and no method clears it back to null.
     */
    private Integer _first;
    private Integer _other;

    public W_paperSrc() {
        super();
    }
    
    @Override
    public Object clone() {
        W_paperSrc clone = new W_paperSrc();
        // w:first
        if(get_first() != null) {
            clone.set_first(get_first().intValue());
        }

        // w:other
        if(get_other() != null) {
            clone.set_other(get_other().intValue());
        }
        return clone;
    }
    
    @Override
    public void exportXML(W_wordDocument doc,
            SimpleXmlSerializer output) throws InvalidFormatException,
            IOException {
    
        output.writeStartElement("w:paperSrc");
        {
            // first is always written before other. With first set to 4 and other unset, only
            // w:first="4" appears.
            if (get_first() != null)
                output.writeAttribute("w:first", get_first().toString());
            if (get_other() != null)
                output.writeAttribute("w:other", get_other().toString());
        }
        output.writeEndElement();

    }
    /**
     * &lt;w:first / ...&gt;
     */
    public Integer get_first() {
        return _first;
    }
    /**
     * &lt;w:other / ...&gt;
     */
    public Integer get_other() {
        return _other;
    }

    /**
     * &lt;w:first / ...&gt;
     */
    public void set_first(int _first) {
        this._first = _first;
    }
    /**
     * &lt;w:other / ...&gt;
     */
    public void set_other(int _other) {
        this._other = _other;
    }
}
