package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.docx.types.ST_Border;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.XColor;

import java.io.IOException;

/**
 * One side of a border, written as w:&lt;side&gt; (w:top, w:left, ...). val is the border type
 * code of ST_Border.toWriteValue, sz the line width in points, space the distance from the text
 * in points and bdrwidth the drawn width in twips.
 */
public class BorderSide implements IXMLExporter, Cloneable {

    protected String __side;

    private int _val = 0;
    private Double _sz = null;
    private Integer _space = null;
    private XColor _color = null;
    private boolean _shadow = false;
    private boolean _frame = false;
    private Integer _bdrwidth = null;

    public BorderSide(String side) {
        __side = side;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    public void exportXML(W_wordDocument doc, SimpleXmlSerializer writer) throws IOException {
        writer.writeStartElement("w:" + __side);
        writeProperties(doc, writer);
        writer.writeEndElement();
    }

    /**
     * Writes the attributes: w:val, w:sz, wx:bdrwidth, w:space, w:color, w:shadow, w:frame.
     */
    protected void writeProperties(W_wordDocument doc, SimpleXmlSerializer writer) throws IOException {
        writer.writeAttribute("w:val", toWordMLName(_val));
        write_sz(writer);
        if (_bdrwidth != null) {
            writer.writeAttribute("wx:bdrwidth", _bdrwidth.toString());
        }
        write_space(writer);
        write_color(writer);
        write_shadow(writer);
        write_frame(writer);
    }

    /**
     * The WordML name of a border type: the ST_Border token with its words joined by hyphens
     * ("dotDash" is "dot-dash"); "none" for an unknown code.
     */
    static String toWordMLName(int val) {
        for (ST_Border type : ST_Border.values()) {
            if (type.toWriteValue() == val) {
                String name = type.toString();
                StringBuilder sb = new StringBuilder(name.length() + 4);
                for (int i = 0; i < name.length(); i++) {
                    char c = name.charAt(i);
                    if (i > 0 && (Character.isUpperCase(c)
                            || (Character.isDigit(c) && !Character.isDigit(name.charAt(i - 1))))) {
                        sb.append('-');
                    }
                    sb.append(Character.toLowerCase(c));
                }
                return sb.toString();
            }
        }
        return "none";
    }

    public void write_sz(SimpleXmlSerializer writer) throws IOException {
        if (_sz != null) {
            // in eighths of a point
            writer.writeAttribute("w:sz", Integer.toString((int) Math.round(_sz.doubleValue() * 8)));
        }
    }

    public void write_space(SimpleXmlSerializer writer) throws IOException {
        if (_space != null) {
            writer.writeAttribute("w:space", _space.toString());
        }
    }

    public void write_color(SimpleXmlSerializer writer) throws IOException {
        if (_color != null) {
            writer.writeAttribute("w:color", _color == XColor.AUTO ? _color.toString() : _color.toRGBString());
        }
    }

    public void write_shadow(SimpleXmlSerializer writer) throws IOException {
        if (_shadow) {
            writer.writeAttribute("w:shadow", "on");
        }
    }

    public void write_frame(SimpleXmlSerializer writer) throws IOException {
        if (_frame) {
            writer.writeAttribute("w:frame", "on");
        }
    }

    public int get_val() {
        return _val;
    }

    public void set_val(int val) {
        _val = val;
    }

    /** the line width in points, 0 when unset */
    public double get_sz() {
        return _sz == null ? 0 : _sz.doubleValue();
    }

    public void set_sz(double sz) {
        _sz = Double.valueOf(sz);
    }

    public int get_space() {
        return _space == null ? 0 : _space.intValue();
    }

    public void set_space(int space) {
        _space = Integer.valueOf(space);
    }

    public void set_space(short space) {
        set_space((int) space);
    }

    public XColor get_color() {
        return _color;
    }

    public void set_color(XColor color) {
        _color = color;
    }

    public boolean get_shadow() {
        return _shadow;
    }

    public void set_shadow(boolean shadow) {
        _shadow = shadow;
    }

    public boolean get_frame() {
        return _frame;
    }

    public void set_frame(boolean frame) {
        _frame = frame;
    }

    /** the drawn width in twips, 0 when unset */
    public int get_bdrwidth() {
        return _bdrwidth == null ? 0 : _bdrwidth.intValue();
    }

    public void set_bdrwidth(int bdrwidth) {
        _bdrwidth = Integer.valueOf(bdrwidth);
    }
}
