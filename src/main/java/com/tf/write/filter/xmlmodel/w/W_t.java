/*
 * Collects run text in a buffer and writes it as a w:t element. Nothing is written until set_text
 * or append_text has created the buffer, and the text goes through XMLFilterUtil.toXMLString
 * before it is written.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.util.XMLFilterUtil;

import java.io.IOException;

public class W_t implements ITextRunContent {
    protected StringBuffer _text;

    public W_t() {
        _text = null;
    }

    /**
     * Creates the buffer even when text is null, so calling it with null alone makes exportXML
     * write an empty w:t element.
     */
    public void append_text(String text) {
        if (_text == null)
            _text = new StringBuffer();
        if (text != null)
            _text.append(text);
    }

    /**
     * A null buffer means no text was ever given, and then no element is written at all.
     */
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer ser) throws IOException {
        if (_text != null) {
            ser.writeStartElement("w:t");
            ser.writeCharacters(XMLFilterUtil.toXMLString(_text.toString()));
            ser.writeEndElement();
        }
    }

    public String get_text() {
        return _text != null ? _text.toString() : null;
    }

    /**
     * A null argument is ignored and leaves any existing text. A non-null one replaces the buffer
     * instead of appending.
     */
    public void set_text(String text) {
        if (text != null)
            _text = new StringBuffer(text);
    }
}
