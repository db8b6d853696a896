/*
 * Table-type style (type code 2) holding paragraph, run, table, row and cell properties, plus
 * W_tblStylePr entries keyed by type codes 1 to 12. Export writes the w:style element and its
 * attributes, then the base style's content, then the property sets in the order pPr, rPr, tblPr,
 * trPr, tcPr, and last the keyed entries in ascending type order. Table properties are flagged as
 * in-style right before they are written. None of the setters links properties back to this style,
 * and setAllPropertiesOfMine reapplies them in its own order.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;

import java.io.IOException;
import java.util.Hashtable;

/**
 * <b>STYLE</b>(table) 를 정의하고 있는 위한 object
 * 
 * <p>
 * wx 만 사용
 * </p>
 * 
 * 
 */
public class StyleTable extends W_style {
    public StyleTable() {
        super(2);
    }
    
    private W_pPr _pPr = null;
    private W_rPr _rPr = null;
    private W_tblPr _tblPr = null;
    private W_trPr _trPr = null;
    private W_tcPr _tcPr = null;
    /**
     * Keyed by Integer type code, and the capacity of 13 covers codes 1 to 12. Storing a second
     * entry under the same code replaces the first.
     */
    private Hashtable _tblStylePr = new Hashtable(13);
    
    ///////////////////////////////////////////////////////////////////////////
    // IXMLExporter
    ///////////////////////////////////////////////////////////////////////////
    public void exportXML(W_wordDocument wordDoc, SimpleXmlSerializer serializer) throws InvalidFormatException, IOException {
        if (Debug.DEBUG) Debug.ASSERT(get_name() != null && get_styleId() != null, "Style's name & id must not be null...", true);
        
        serializer.writeStartElement("w:style");
        serializer.writeAttribute("w:type", getTypeString());
        if (is_default() != null && is_default())
            serializer.writeAttribute("w:default", "on");
        if (get_styleId() != null)
            serializer.writeAttribute("w:styleId", get_styleId());

        super.exportXML(wordDoc, serializer);

        if (get_pPr() != null) {
            get_pPr().exportXML(wordDoc, serializer, null);
        }

        if (get_rPr() != null)
            get_rPr().exportXML(wordDoc, serializer);

        if (get_tblPr() != null) {
            // The in-style flag is set on every export and stays set on that W_tblPr afterward.
            get_tblPr().setInStyle(true);
            get_tblPr().exportXML(wordDoc, serializer);
        }

        if (get_trPr() != null)
            get_trPr().exportXML(wordDoc, serializer);

        if (get_tcPr() != null)
            get_tcPr().exportXML(wordDoc, serializer);

        // Walks codes 1 through 12 in order and skips codes with no entry. For example, with
        // entries only at 3 and 7, the output is 3 then 7; an entry stored under any other code is
        // never written.
        for (int i = 1; i < 13; i++) {
            W_tblStylePr tblStylePr = get_tblStylePr(i);
            if (tblStylePr != null)
                tblStylePr.exportXML(wordDoc, serializer);
        }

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

    /**
     * @return W_tblPr
     */
    public W_tblPr get_tblPr() {
        return _tblPr;
    }
    
    /**
     * @param type
     *            integer
     * @return W_tblStylePr
     */
    public W_tblStylePr get_tblStylePr(int type) {
        // Returns null when no entry exists for that type.
        return (W_tblStylePr) _tblStylePr.get(new Integer(type));
    }
    
    /**
     * @return W_tcPr
     */
    public W_tcPr get_tcPr() {
        return _tcPr;
    }
    
    /**
     * @return W_trPr
     */
    public W_trPr get_trPr() {
        return _trPr;
    }

    /**
     * The reapply order is tblPr, trPr, tcPr, pPr, rPr, which differs from the export order.
     */
    public void setAllPropertiesOfMine() {
        if (_tblPr != null)
            _tblPr.setAllPropertiesAgain();
        if (_trPr != null)
            _trPr.setAllPropertiesAgain();
        if (_tcPr != null)
            _tcPr.setAllPropertiesAgain();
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
    }
    
    /**
     * @param pr
     *            W_rPr
     */
    public void set_rPr(W_rPr pr) {
        _rPr = pr;
    }

    /**
     * @param pr
     *            W_tblPr
     */
    public void set_tblPr(W_tblPr pr) {
        _tblPr = pr;
    }
    
    /**
     * @param type
     *            integer
     * @param pr
     *            W_tblStylePr
     */
    public void set_tblStylePr(int type, W_tblStylePr pr) {
        // The range check runs only in debug builds; in release builds any code is stored, but
        // export reaches only codes 1 to 12.
        if (Debug.DEBUG) {
            switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                break;
            default:
                Debug.ASSERT(false, "Invalid Value", true);
            }
        }

        // pr must not be null; its own type is overwritten with the key, so the entry and its key
        // always agree.
        pr.set_type(type);
        _tblStylePr.put(new Integer(type), pr);
    }
    
    /**
     * @param pr
     *            W_tcPr
     */
    public void set_tcPr(W_tcPr pr) {
        _tcPr = pr;
    }
    
    /**
     * @param pr
     *            W_trPr
     */
    public void set_trPr(W_trPr pr) {
        _trPr = pr;
    }
}
