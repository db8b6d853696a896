/*
 * List-type style (type code 3) that is exported like the other styles but carries only paragraph
 * properties, which are written after the base style's content. set_pPr accepts null and links
 * only a non-null value back to this style. setAllPropertiesOfMine reapplies just those paragraph
 * properties.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;

import java.io.IOException;

/**
 * <b>STYLE</b>(list) 를 정의하고 있는 위한 object
 * 
 * <p>
 * wx 만 사용
 * </p>
 * 
 * 
 */
public class StyleList extends W_style {
    public StyleList() {
        super(3);
    }

    
    private W_pPr _pPr = null;

    ///////////////////////////////////////////////////////////////////////////
    // IXMLExporter
    ///////////////////////////////////////////////////////////////////////////
    public void exportXML(W_wordDocument wordDoc, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException {
        // The check runs only in debug builds; in release builds a null styleId simply omits the
        // w:styleId attribute.
        if (Debug.DEBUG) Debug.ASSERT(get_name() != null && get_styleId() != null, "Style's name & id must not be null...", true);
        
        serializer.writeStartElement("w:style");
        serializer.writeAttribute("w:type", getTypeString());
        if (is_default() != null && is_default())
            serializer.writeAttribute("w:default", "on");
        if (get_styleId() != null && get_styleId() != null)
            serializer.writeAttribute("w:styleId", get_styleId());

        super.exportXML(wordDoc, serializer);

        if (get_pPr() != null)
            get_pPr().exportXML(wordDoc, serializer);
                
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

    public void setAllPropertiesOfMine() {
        // Does nothing when no paragraph properties are set.
        if (_pPr != null)
            _pPr.setAllPropertiesAgain();
    }

    /**
     * @param pr
     *            W_pPr
     */
    public void set_pPr(W_pPr pr) {
        _pPr = pr;
        // Passing null clears the field without making any back-link.
        if (_pPr != null)
            _pPr.setStyle(this);
    }
}
