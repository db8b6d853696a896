package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.IJc;
import com.tf.write.constant.INumberFormatValue;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Hashtable;

/**
 * <b>CT_Lvl</b>
 */
public class W_lvl implements IXMLExporter, IJc, INumberFormatValue {

    private Hashtable __properties = new Hashtable();

    private W_legacy legacy = null;

    private W_pPr _pPr = null;

    private W_rPr _rPr = null;

    /**
     * nothing is default
     */
    public W_lvl() {
        super();
    }

    private static final String toTPLC(int intvalue) {
        StringBuffer buf = new StringBuffer();

        buf.append(Integer.toHexString(intvalue));

        int len = 8 - buf.length();
        for (int i = 0; i < len; i++) {
            buf.insert(0, '0');
        }

        return buf.toString().toUpperCase();
    }

    /**
     * Numbering level justification
     */
    private void write_lvlJc(SimpleXmlSerializer serializer) throws IOException {
        if (get_lvlJc() != null) {
            switch (get_lvlJc().intValue()) {
                case 0: {
                    serializer.writeStartElement("w:lvlJc");
                    serializer.writeAttribute("w:val", "left");
                    serializer.writeEndElement();
                    break;
                }
                case 1: {
                    serializer.writeStartElement("w:lvlJc");
                    serializer.writeAttribute("w:val", "center");
                    serializer.writeEndElement();
                    break;
                }
                case 2: {
                    serializer.writeStartElement("w:lvlJc");
                    serializer.writeAttribute("w:val", "right");
                    serializer.writeEndElement();
                    break;
                }
                default: {
                    // DO NOT SERIALIZE
                    if (Debug.DEBUG) {
                        Debug.ASSERT(false);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Numbering format code
     */
    private void write_nfc(SimpleXmlSerializer serializer) throws IOException {
        if (get_nfc() != null) {
            serializer.writeStartElement("w:nfc"); // w:nfc
            serializer.writeAttribute("w:val", get_nfc().intValue() + "");
            serializer.writeEndElement();
        }
    }

    /**
     * Trailing Character after Numbering
     */
    private void write_suff(SimpleXmlSerializer serializer) throws IOException {
        if (get_suff() != null) {
            serializer.writeStartElement("w:suff"); // w:suff
            serializer.writeAttribute("w:val", get_suff() + "");
            serializer.writeEndElement();
        }
    }

    public void exportXML(W_wordDocument wordDoc, SimpleXmlSerializer serializer)
        throws InvalidFormatException, IOException {
        if (Debug.DEBUG) {
            // ilvl is a required attribute.
            Debug.ASSERT(get_ilvl() != null, true);
        }

        // ilvl is required
        if (get_ilvl()==null) {
            throw new InvalidFormatException();
        }

        serializer.writeStartElement("w:lvl");

        write_ilvl(serializer);
        write_tplc(serializer);
        write_tentative(serializer);
        write_start(serializer);
        write_lvlRestart(serializer);
        write_nfc(serializer);
        write_pStyle(serializer);
        write_isLgl(serializer);
        write_suff(serializer);
        write_lvlText(serializer);
        write_lvlPicBulletId(serializer);
        if (get_legacy() != null) {
            get_legacy().exportXML(wordDoc, serializer);
        }
        write_lvlJc(serializer);
        if (get_pPr() != null) {
            get_pPr().exportXML(wordDoc, serializer);
        }
        if (get_rPr() != null) {
            get_rPr().exportXML(wordDoc, serializer);
        }
        serializer.writeEndElement();
    }

    /**
     * The ascii font of the rPr, or null if there is no rPr.
     */
    public String getAsciiFont() {
        return get_rPr() == null ? null : get_rPr().get_rFonts_ascii();
    }

    /**
     * Character Level of Single Level in List
     */
    public Integer get_ilvl() {
        return (Integer)__properties.get("ilvl");
    }

    /**
     * Display All Levels Using Arabic Numerals
     */
    public Boolean get_isLgl() {
        return (Boolean)__properties.get("isLgl");
    }

    public W_legacy get_legacy() {
        return legacy;
    }

    /**
     * Numbering level justification
     */
    public Integer get_lvlJc() {
        return (Integer)__properties.get("lvlJc");
    }

    /**
     * Picture ID Used for Numbering
     */
    public Integer get_lvlPicBulletId() {
        return (Integer)__properties.get("lvlPicBulletId");
    }

    /**
     * Level to Restart Numbering From
     */
    public Integer get_lvlRestart() {
        return (Integer)__properties.get("lvlRestart");
    }

    /**
     * Text for Level Header
     */
    public String get_lvlText() {
        return (String)__properties.get("lvlText");
    }

    /**
     * Number Format Code
     */
    public Integer get_nfc() {
        return (Integer)__properties.get("nfc");
    }

    /**
     * Numbered List Level Paragraph Properties
     */
    public W_pPr get_pPr() {
        return _pPr;
    }

    /**
     * Numbering Style Reference
     */
    public String get_pStyle() {
        return (String)__properties.get("pStyle");
    }

    /**
     * Numbering Symbol Run Properties
     */
    public W_rPr get_rPr() {
        return _rPr;
    }

    /**
     * Starting value for this numbering level
     */
    public Integer get_start() {
        return (Integer)__properties.get("start");
    }

    /**
     * Trailing Character after Numbering
     */
    public String get_suff() {
        return (String)__properties.get("suff");
    }

    /**
     * Override of Multi-Level List Identifier Status
     */
    public Boolean get_tentative() {
        return (Boolean)__properties.get("tentative");
    }

    /**
     * Override of Multi-Level List Identifier Value
     */
    public Integer get_tplc() {
        return (Integer)__properties.get("tplc");
    }

    // number format 23 is a bullet
    public boolean isBullet() {
        return get_nfc() == null ? false : get_nfc().intValue() == 23;
    }

    /**
     * Character Level of Single Level in List
     */
    public void set_ilvl(int val) {
        __properties.put("ilvl", new Integer(val));
    }

    /**
     * Display All Levels Using Arabic Numerals
     */
    public void set_isLgl(boolean val) {
        __properties.put("isLgl", new Boolean(val));
    }

    public void set_legacy(W_legacy val) {
        this.legacy = val;
    }

    /**
     * Numbering level justification: 0 left, 1 center, 2 right.
     */
    public void set_lvlJc(int val) {
        switch (val) {
            case 0:
            case 1:
            case 2:
                break;
            default: {
                if (Debug.DEBUG) {
                    Debug.ASSERT(false);
                }

                break;
            }
        }
        __properties.put("lvlJc", new Integer(val));
    }

    /**
     * Level to Restart Numbering From
     */
    public void set_lvlRestart(int val) {
        __properties.put("lvlRestart", new Integer(val));
    }

    /**
     * Text for Level Header
     */
    public void set_lvlText(String val) {
        __properties.put("lvlText", val);
    }

    /**
     * Numbering Format Code
     */
    public void set_nfc(int val) {
        __properties.put("nfc", new Integer(val));
    }

    /**
     * Numbering Paragraph Properties
     */
    public void set_pPr(W_pPr val) {
        this._pPr = val;
    }

    /**
     * Numbering Style Reference
     */
    public void set_pStyle(String val) {
        __properties.put("pStyle", val);
    }

    /**
     * Numbering Symbol Run Properties
     */
    public void set_rPr(W_rPr val) {
        // font-family : the font of bullet
        this._rPr = val;
    }

    /**
     * Starting value for this numbering level
     */
    public void set_start(int val) {
        __properties.put("start", new Integer(val));
    }

    /**
     * Trailing Character after Numbering
     */
    public void set_suff(String val) {
        __properties.put("suff", val);
    }

    /**
     * Override of Multi-Level List Identifier Status
     */
    public void set_tentative(boolean val) {
        __properties.put("tentative", new Boolean(val));
    }

    /**
     * Override of Multi- Level List Identifier Value
     */
    public void set_tplc(int val) {
        // written as eight upper-case hex digits
        __properties.put("tplc", new Integer(val));
    }

    /**
     * Character Level of Single Level in List w:ilvl
     */
    public void write_ilvl(SimpleXmlSerializer serializer) throws IOException {
        serializer.writeAttribute("w:ilvl", get_ilvl().intValue() + "");
    }

    /**
     * Display All Levels Using Arabic Numerals w:isLgl
     */
    public void write_isLgl(SimpleXmlSerializer serializer) throws IOException {
        if (get_isLgl() != null && get_isLgl().booleanValue()) {
            serializer.writeEmptyElement("w:isLgl");
        }
    }

    /**
     * Picture ID Used for Numbering w:lvlPicBulletId
     */
    public void write_lvlPicBulletId(SimpleXmlSerializer serializer) throws IOException {
        if (get_lvlPicBulletId() != null) {
            serializer.writeStartElement("w:lvlPicBulletId");
            serializer.writeAttribute("w:val", get_lvlPicBulletId().intValue() + "");
            serializer.writeEndElement();
        }
    }

    /**
     * Level to Restart Numbering From
     */
    public void write_lvlRestart(SimpleXmlSerializer serializer) throws IOException {
        if (get_lvlRestart() != null) {
            serializer.writeStartElement("w:lvlRestart");
            serializer.writeAttribute("w:val", get_lvlRestart().intValue() + "");
            serializer.writeEndElement();
        }
    }

    /**
     * Text for Level Header
     */
    public void write_lvlText(SimpleXmlSerializer serializer) throws IOException {
        if (get_lvlText() != null) {
            if (get_lvlText().equals(Character.toString('\u0000'))) {
                serializer.writeStartElement("w:lvlText");
                serializer.writeAttribute("w:null", "on");
                serializer.writeEndElement();
            } else {
                serializer.writeStartElement("w:lvlText");
                serializer.writeAttribute("w:val", get_lvlText() + "");
                serializer.writeEndElement();
            }
        }
    }

    /**
     * Numbering Style Reference
     */
    public void write_pStyle(SimpleXmlSerializer serializer) throws IOException {
        if (get_pStyle() != null) {
            serializer.writeStartElement("w:pStyle"); // w:pStyle
            serializer.writeAttribute("w:val", get_pStyle() + "");
            serializer.writeEndElement();
        }
    }

    /**
     * Starting value for this numbering level
     */
    public void write_start(SimpleXmlSerializer serializer) throws IOException {
        if (get_start() != null) {
            serializer.writeStartElement("w:start"); // w:start
            serializer.writeAttribute("w:val", get_start().intValue() + "");
            serializer.writeEndElement();
        }
    }

    /**
     * Override of Multi-Level List Identifier Status
     */
    public void write_tentative(SimpleXmlSerializer serializer) throws IOException {
        if (get_tentative() != null && get_tentative().booleanValue()) {
            serializer.writeAttribute("w:tentative", "on");
        }
    }

    /**
     * Override of Multi-Level List Identifier Value
     */
    public void write_tplc(SimpleXmlSerializer serializer) throws IOException {
        if (get_tplc() != null) {
            serializer.writeAttribute("w:tplc", toTPLC(get_tplc().intValue()));
        }
    }
}
