/*
 * Holds the shading of a WordprocessingML element (a pattern value plus foreground, fill and
 * background colors) and writes it as one w:shd element. set_val snaps percentages in 0..100 to
 * the nearest entry of __PCT_VAL before storing, and make_val_string turns the stored value into
 * the w:val text on export. Every color setter routes its argument through
 * XColorTable.getXColorInstance, and equals compares colors by reference, so two shades match only
 * when they hold the same color objects.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.IShadeValue;
import com.tf.write.filter.Debug;
import com.tf.write.filter.xmlmodel.IXMLExporter;
import com.tf.write.filter.xmlmodel.XColor;
import com.tf.write.filter.xmlmodel.XColorTable;

import java.io.IOException;

public class W_shd implements IXMLExporter, Cloneable, IShadeValue {
    /**
     * Shared instance made by the no-arg constructor: value 0 ("clear") and the AUTO color in all
     * three slots.
     */
    public static final W_shd DefaultShd = new W_shd();
    /**
     * The pattern percentages set_val accepts, in ascending order: the same 24 values that
     * __check_val lists, plus 100 (0xc is 12, 0x25 is 37, 0x3e is 62, 0x57 is 87). make_valid_pct
     * depends on this order to break ties toward the lower value.
     */
    private static final int __PCT_VAL[] = { 0, 5, 10, 0xc, 15, 20, 25, 30, 35, 0x25, 40, 45, 50, 55, 60, 0x3e, 65, 70, 75, 80, 85, 0x57,
            90, 95, 100 };
    private XColor _bgcolor;
    private XColor _color;
    private XColor _fill;
    private int _val;

    /**
     * Only checked in debug builds from set_val: the listed percentages, 100 to 112 (the range
     * make_val_string maps through VAL_NAMES), and 113.
     */
    private boolean __check_val(int val) {
        switch (val) {
            case 0:
            case 5:
            case 10:
            case 12:
            case 15:
            case 20:
            case 25:
            case 30:
            case 35:
            case 37:
            case 40:
            case 45:
            case 50:
            case 55:
            case 60:
            case 62:
            case 65:
            case 70:
            case 75:
            case 80:
            case 85:
            case 87:
            case 90:
            case 95:
                return true;
        }
        if (val >= 100 && val <= 112)
            return true;
        return val == 113;
    }

    /**
     * Maps 0 to "clear", 5..95 to "pct-" plus the number (for example 37 gives "pct-37"), and
     * 100..112 to VAL_NAMES[val - 100]. Any other value, including 1..4, 96..99 and 113, yields
     * null.
     */
    public static String make_val_string(int val) {
        if (val == 0)
            return "clear";
        if (val >= 5 && val <= 95)
            return "pct-" + String.valueOf(val);
        if (val >= 100 && val <= 112)
            return VAL_NAMES[val - 100];
        else
            return null;
    }

    /**
     * Returns the __PCT_VAL entry closest to in. For example, 13 gives 12 because |13-12| = 1
     * beats |13-15| = 2, and 98 gives 100 because |98-100| = 2 beats |98-95| = 3.
     */
    public static final int make_valid_pct(int in) {
        if (Debug.DEBUG)
            Debug.ASSERT(in >= 0 && in <= 100, "Invalid Value");
        int vali = 0;
        int buf = __PCT_VAL[vali];
        int diff = in - buf;
        for (vali = 1; vali < __PCT_VAL.length; vali++) {
            int d = in - __PCT_VAL[vali];
            // The strict comparison keeps the earlier, smaller entry on a tie, so 11 (distance 1
            // to both 10 and 12) gives 10.
            if (Math.abs(d) < Math.abs(diff)) {
                diff = d;
                buf = __PCT_VAL[vali];
            }
        }

        return buf;
    }

    public W_shd() {
        _bgcolor = XColorTable.getXColorInstance(XColor.AUTO);
        _val = 0;
        _color = XColorTable.getXColorInstance(XColor.AUTO);
        _fill = XColorTable.getXColorInstance(XColor.AUTO);
    }

    @Override
    public Object clone() {
        // The copy shares the same XColor references instead of copying them, which keeps the
        // reference-based equals true between a shade and its clone.
        W_shd shd = new W_shd();
        shd._bgcolor = _bgcolor;
        shd._color = _color;
        shd._fill = _fill;
        shd._val = _val;
        return shd;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof W_shd) {
            W_shd val = (W_shd) o;
            // Colors are compared with ==, not equals, so the match relies on both shades holding
            // the same instances.
            return _bgcolor == val._bgcolor && _color == val._color && _fill == val._fill && _val == val._val;
        } else {
            return false;
        }
    }

    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer ser) throws IOException {
        ser.writeStartElement("w:shd");
        write_val(ser);
        write_color(ser);
        write_fill(ser);
        write_bgcolor(ser);
        ser.writeEndElement();
    }

    public XColor get_bgcolor() {
        return _bgcolor;
    }

    public XColor get_color() {
        return _color;
    }

    public XColor get_fill() {
        return _fill;
    }

    public int get_val() {
        return _val;
    }

    public void set_bgcolor(XColor c) {
        _bgcolor = XColorTable.getXColorInstance(c);
    }

    public void set_color(XColor c) {
        _color = XColorTable.getXColorInstance(c);
    }

    public void set_fill(XColor c) {
        _fill = XColorTable.getXColorInstance(c);
    }

    /**
     * Only values in 0..100 are snapped, so 7 is stored as 5, while 101..112 pass through
     * unchanged as named patterns. Negative values are stored as is and make write_val leave out
     * w:val.
     */
    public void set_val(int val) {
        if (val >= 0 && val <= 100)
            val = make_valid_pct(val);
        if (Debug.DEBUG)
            Debug.ASSERT(__check_val(val), "Invalid Value : " + val);
        _val = val;
    }

    public void write_bgcolor(SimpleXmlSerializer ser) throws IOException {
        // Writes toString() only when the field is the XColor.AUTO object itself, and the RGB form
        // for any other instance. write_color and write_fill follow the same rule.
        if (get_bgcolor() != null)
            if (get_bgcolor() == XColor.AUTO)
                ser.writeAttribute("wx:bgcolor", get_bgcolor().toString());
            else
                ser.writeAttribute("wx:bgcolor", get_bgcolor().toRGBString());
    }

    public void write_color(SimpleXmlSerializer ser) throws IOException {
        if (get_color() != null)
            if (get_color() == XColor.AUTO)
                ser.writeAttribute("w:color", get_color().toString());
            else
                ser.writeAttribute("w:color", get_color().toRGBString());
    }

    public void write_fill(SimpleXmlSerializer ser) throws IOException {
        if (get_fill() != null)
            if (get_fill() == XColor.AUTO)
                ser.writeAttribute("w:fill", get_fill().toString());
            else
                ser.writeAttribute("w:fill", get_fill().toRGBString());
    }

    public void write_val(SimpleXmlSerializer ser) throws IOException {
        // Only a negative value suppresses the attribute. A non-negative value that
        // make_val_string cannot map is still passed on, as null.
        if (get_val() >= 0)
            ser.writeAttribute("w:val", make_val_string(get_val()));
    }
}
