/*
 * Keeps five revision display flags as bits of one byte and writes a w:revisionView element only
 * when that byte differs from the all-on default. Each flag that is cleared becomes an attribute
 * with the value "off", and flags that are set produce no attribute. The bits are markup 1,
 * comments 2, ins-del 4, formatting 8 and ink annotations 16.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public class W_revisionView implements IXMLExporter {
    /**
     * The initializer value 0 is replaced by 0x1f in the constructor, and _properties is then
     * copied from it.
     */
    private byte _default = 0;
    private byte _properties = _default;

    public W_revisionView() {
        // all five flags on
        _default = 0x1f;
        _properties = _default;
    }

    // ****************************************************************************************
    // Interface IXMLExporter

    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer ser) throws InvalidFormatException, IOException {
        // Example: set_comments(false) turns 0x1f into 0x1d, which differs from the default, so
        // the element is written with only w:comments="off".
        if (_properties != _default) {
            ser.writeStartElement("w:revisionView");

            if (!is_markup()) {
                ser.writeAttribute("w:markup", "off");
            }

            if (!is_comments()) {
                ser.writeAttribute("w:comments", "off");
            }

            if (!is_ins_del()) {
                ser.writeAttribute("w:ins-del", "off");
            }

            if (!is_formatting()) {
                ser.writeAttribute("w:formatting", "off");
            }

            if (!is_ink_annotations()) {
                ser.writeAttribute("w:ink-annotations", "off");
            }

            ser.writeEndElement(); // w:revisionView
        }
    }

    // ****************************************************************************************

    /**
     * @return true: if the revisionView is set to default false: else
     */
    public boolean isDefault() {
        // Uses the same test as export, so true means exportXML writes nothing.
        return (_properties == _default);
    }

    public boolean is_comments() {
        return (_properties & 2) != 0;
    }

    public boolean is_formatting() {
        return (_properties & 8) != 0;
    }

    public boolean is_ink_annotations() {
        return (_properties & 16) != 0;
    }

    public boolean is_ins_del() {
        return (_properties & 4) != 0;
    }

    public boolean is_markup() {
        return (_properties & 1) != 0;
    }

    public void set_comments(boolean flag) {
        if (flag) {
            // The compound operators widen the byte to int and narrow it back, so only the
            // targeted bit changes and the others are kept.
            _properties |= 2;
        } else {
            _properties &= ~2;
        }
    }

    public void set_formatting(boolean flag) {
        if (flag) {
            _properties |= 8;
        } else {
            _properties &= ~8;
        }
    }

    public void set_ink_annotations(boolean flag) {
        if (flag) {
            _properties |= 16;
        } else {
            _properties &= ~16;
        }
    }

    public void set_ins_del(boolean flag) {
        if (flag) {
            _properties |= 4;
        } else {
            _properties &= ~4;
        }
    }

    public void set_markup(boolean flag) {
        if (flag) {
            _properties |= 1;
        } else {
            _properties &= ~1;
        }
    }

}
