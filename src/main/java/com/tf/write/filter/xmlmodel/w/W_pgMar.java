/*
 * Stores up to seven page margin values and writes the set ones as attributes of an empty w:pgMar
 * element. Each value is a nullable Integer: the int setters fill it, and null means the attribute
 * is omitted. clone reproduces the set values one by one through the setters, so the copy and the
 * original can be changed independently.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public class W_pgMar implements IXMLExporter, Cloneable {

    /**
     * Export writes these numbers as plain decimal strings with no unit conversion, so they must
     * already be in the unit the output expects.
     */
    private Integer _top, _right, _bottom, _left,
                    // header, footer, gutter
                    _header,_footer,_gutter;

    public W_pgMar() {
        super();
    }
    
    @Override
    public Object clone() {
        // The copy is made field by field rather than with super.clone, so any new margin field
        // needs its own line here and in exportXML, or clones will silently drop it.
        W_pgMar clone = new W_pgMar(); 
        // w:top
        if(get_top() != null) {
            clone.set_top(get_top().intValue());
        }

        // w:right
        if(get_right() != null) {
            clone.set_right(get_right().intValue());
        }
        
        // w:bottom
        if(get_bottom() != null) {
            clone.set_bottom(get_bottom().intValue());
        }
        
        // w:left
        if(get_left() != null) {
            clone.set_left(get_left().intValue());
        }

        // w:header
        if(get_header() != null) {
            clone.set_header(get_header().intValue());
        }
        
        // w:footer
        if(get_footer() != null) {
            clone.set_footer(get_footer().intValue());
        }
        
        // w:gutter
        if(get_gutter()!=null) {
            clone.set_gutter(get_gutter().intValue());
        }
        return clone;
    }
    
    
    @Override
    public void exportXML(W_wordDocument doc,
            SimpleXmlSerializer output) throws InvalidFormatException,
            IOException {
    
        output.writeStartElement("w:pgMar");
        {
            // Attributes always come out in this order: top, right, bottom, left, header, footer,
            // gutter. With top 1440 and left 1800 set and the rest unset, only w:top="1440" and
            // w:left="1800" are written.
            if (get_top() != null)
                output.writeAttribute("w:top", get_top().toString());
            if (get_right() != null)
                output.writeAttribute("w:right", get_right().toString());
            if (get_bottom() != null)
                output.writeAttribute("w:bottom", get_bottom().toString());
            if (get_left() != null)
                output.writeAttribute("w:left", get_left().toString());
            if (get_header() != null)
                output.writeAttribute("w:header", get_header().toString());
            if (get_footer() != null)
                output.writeAttribute("w:footer", get_footer().toString());
            if (get_gutter() != null)
                output.writeAttribute("w:gutter", get_gutter().toString());            
        }
        // The element is closed with no child content, because every margin travels as an
        // attribute.
        output.writeEndElement();

    }
    /**
     * &lt;w:top / ...&gt;
     */
    public Integer get_top() {
        return _top;
    }
    /**
     * &lt;w:right / ...&gt;
     */
    public Integer get_right() {
        return _right;
    }

    /**
     * &lt;w:bottom / ...&gt;
     */
    public Integer get_bottom() {
        return _bottom;
    }
    /**
     * &lt;w:left / ...&gt;
     */
    public Integer get_left() {
        return _left;
    }

    /**
     * The setters accept any int, including negatives and zero, and there is no way to reset a
     * margin to unset.
     */
    public void set_top(int _top) {
        this._top = _top;
    }
    
    public void set_right(int _right) {
        this._right = _right;
    }
    
    public void set_bottom(int _bottom) {
        this._bottom = _bottom;
    }
    
    public void set_left(int _left) {
        this._left = _left;
    }
    /**
     * &lt;w:header / ...&gt;
     */
    public Integer get_header() {
        return _header;
    }
    /**
     * &lt;w:footer / ...&gt;
     */
    public Integer get_footer() {
        return _footer;
    }

    /**
     * &lt;w:gutter / ...&gt;
     */
    public Integer get_gutter() {
        return _gutter;
    }

    public void set_header(int _header) {
        this._header = _header;
    }
    
    public void set_footer(int _footer) {
        this._footer = _footer;
    }
    
    public void set_gutter(int _gutter) {
        this._gutter = _gutter;
    }
}
