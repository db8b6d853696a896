/*
 * Holds a symbol character together with its font and writes them as a w:sym element. Both values
 * must be set before export, or exportXML throws InvalidFormatException.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;

import java.io.IOException;

public class W_sym implements IRunContent {
    private String _font;
    private Character _char;

    public W_sym() {
        _font = null;
        _char = null;
    }

    /**
     * Debug builds assert first, but the throws apply in every build: font first, then char.
     */
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer ser) throws InvalidFormatException, IOException {
        if (Debug.DEBUG)
            Debug.ASSERT(get_font() != null, "need fontname", true);
        if (get_font() == null)
            throw new InvalidFormatException();
        if (Debug.DEBUG)
            Debug.ASSERT(get_char() != null, "need char code", true);
        if (get_char() == null)
            throw new InvalidFormatException();
        ser.writeStartElement("w:sym");
        ser.writeAttribute("w:font", get_font());
        // Because set_char always sets the top four bits, the code is at least 0xF000, so this
        // always gives four uppercase hex digits.
        ser.writeAttribute("w:char", Integer.toHexString(get_char().charValue()).toUpperCase());
        ser.writeEndElement();
    }

    public Character get_char() {
        return _char;
    }

    public String get_font() {
        return _font;
    }

    /**
     * ORs the code with 0xf000. For example, 0x41 is stored as 0xF041, and a code already at
     * 0xF000 or above is unchanged.
     */
    public void set_char(char char1) {
        _char = new Character((char) (0xf000 | char1));
    }

    public void set_font(String font) {
        _font = font;
    }
}
