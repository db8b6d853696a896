/*
 * Paragraph-type style (type code 1) whose export writes the w:style element and its attributes,
 * then the base style's content, then paragraph properties before run properties. Paragraph
 * properties are linked back to this style when set, while run properties are only stored.
 * setAllPropertiesOfMine reapplies both, in the same order as export.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;

import java.io.IOException;

/**
 * <b>STYLE</b>(paragraph) 를 정의하고 있는 위한 object
 * 
 * <p>
 * wx 만 사용
 * </p>
 * 
 * 
 */
public class StyleParagraph extends W_style {
    public StyleParagraph() {
        super(1);
    }
    
    private W_pPr _pPr = null;
    private W_rPr _rPr = null;

    ///////////////////////////////////////////////////////////////////////////
    // IXMLExporter
    ///////////////////////////////////////////////////////////////////////////
    public void exportXML(W_wordDocument wordDoc, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException {
        // The check runs only in debug builds; in release builds a null styleId simply drops the
        // w:styleId attribute.
        if (Debug.DEBUG) Debug.ASSERT(get_name() != null && get_styleId() != null, "Style's name & id must not be null...", true);
        
        serializer.writeStartElement("w:style");
        serializer.writeAttribute("w:type", getTypeString());
        if (is_default() != null && is_default())
            serializer.writeAttribute("w:default", "on");
        if (get_styleId() != null)
            serializer.writeAttribute("w:styleId", get_styleId());

        super.exportXML(wordDoc, serializer);

        if (_pPr != null)
            _pPr.exportXML(wordDoc, serializer,null);

        if (_rPr != null)
            _rPr.exportXML(wordDoc, serializer);

        serializer.writeEndElement();
    }

    ///////////////////////////////////////////////////////////////////////////
    // attributes accessors
    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return W_pPr
     */
    public W_pPr get_pPr() {
        return _pPr;
    }
    
    /**
     * @return W_rPr
     */
    public W_rPr get_rPr() {
        return _rPr;
    }

    public void setAllPropertiesOfMine() {
        // Paragraph properties are reapplied before run properties; either may be absent.
        if (_pPr != null)
            _pPr.setAllPropertiesAgain();
        if (_rPr != null)
            _rPr.setAllPropertiesAgain();
    }

    /**
     * @param pr
     *            W_pPr
     */
    public void set_pPr(W_pPr pr) {
        _pPr = pr;
        // A null value clears the field and makes no back-link.
        if (pr != null)
            pr.setStyle(this);
    }

    /**
     * @param pr
     *            W_rPr
     */
    public void set_rPr(W_rPr pr) {
        // Unlike set_pPr, this makes no link back to this style.
        _rPr = pr;
    }
}
