/*
 * Character-type style (type code 0) that writes a w:style element in a fixed order: the type,
 * default and styleId attributes, then the base style's content, then its run properties, then the
 * closing tag. Setting run properties links them back to this style, and setAllPropertiesOfMine
 * asks them to reapply.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;

import java.io.IOException;

/**
 * <b>STYLE</b>(character) 를 정의하고 있는 위한 object
 * 
 * <p>
 * wx 만 사용
 * </p>
 * 
 * 
 */
public class StyleCharacter extends W_style {
    private W_rPr _rPr = null;
    
    public StyleCharacter() {
        super(0);
    }

    ///////////////////////////////////////////////////////////////////////////
    // IXMLExporter
    ///////////////////////////////////////////////////////////////////////////
    public void exportXML(W_wordDocument wordDoc, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException {
        if (Debug.DEBUG) Debug.ASSERT(get_name() != null && get_styleId() != null, "Style's name & id must not be null...", true);
        
        serializer.writeStartElement("w:style");
        serializer.writeAttribute("w:type", getTypeString());
        // is_default returns a Boolean, so it is null-checked before unboxing; w:default is
        // written only when it is true.
        if (is_default() != null && is_default())
            serializer.writeAttribute("w:default", "on");
        if (get_styleId() != null)
            serializer.writeAttribute("w:styleId", get_styleId());

        // All attributes are written before this call, and everything it writes lands inside the
        // still-open w:style element.
        super.exportXML(wordDoc, serializer);

        if (_rPr != null)
            _rPr.exportXML(wordDoc, serializer);

        serializer.writeEndElement();
    }

    ///////////////////////////////////////////////////////////////////////////
    // attributes accessors
    ///////////////////////////////////////////////////////////////////////////
    public W_rPr get_rPr() {
        return _rPr;
    }

    public void setAllPropertiesOfMine() {
        // Does nothing when no run properties are set.
        if (_rPr != null)
            _rPr.setAllPropertiesAgain();
    }

    public void set_rPr(W_rPr pr) {
        _rPr = pr;
        // pr must not be null, because it is told its including style at once.
        _rPr.setIncludingStyle(this);
    }

}
