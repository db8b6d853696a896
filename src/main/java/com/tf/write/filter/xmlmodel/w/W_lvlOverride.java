/*
 * Models a per-level override inside a list instance: an optional level index, an optional start
 * override and an optional full level definition. Export writes w:lvlOverride with the ilvl
 * attribute when it is set, then a w:startOverride child when that is set, then the nested level.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

/**
 * <b>CT_NumLvl</b><br>
 */
public class W_lvlOverride implements IXMLExporter {
    /**
     * the w:ilvl attribute
     */
    private Integer ilvl = null;

    /**
     * Null means unset; set_startOverride boxes the value it is given.
     */
    private Integer startOverride = null;

    /**
     * optional level definition
     */
    private W_lvl lvl = null;

    public W_lvlOverride() {
        super();
    }

    public void exportXML(W_wordDocument wordDoc,
                          SimpleXmlSerializer serializer)
        throws InvalidFormatException, IOException {
        serializer.writeStartElement("w:lvlOverride");

        // The attribute has to be written before any child element is started.
        if (get_ilvl() != null) {
            serializer.writeAttribute("w:ilvl", get_ilvl()
                .intValue()
                + "");
        }
        write_startOverride(serializer);
        if (lvl != null) {
            lvl.exportXML(wordDoc, serializer);
        }

        serializer.writeEndElement();
    }

    public W_lvl getLvl() {
        return lvl;
    }

    public Integer get_ilvl() {
        return ilvl;
    }

    /**
     * 0 when unset, to avoid a NullPointerException
     */
    public int get_ilvlIntValue() {
        // An unset ilvl and an explicit 0 give the same result here, so callers cannot tell them
        // apart; get_startOverrideIntValue behaves the same way.
        return ilvl == null ? 0 : ilvl.intValue();
    }

    public Integer get_startOverride() {
        return startOverride;
    }

    /**
     * 0 when unset, to avoid a NullPointerException
     */
    public int get_startOverrideIntValue() {
        return startOverride == null ? 0 : startOverride.intValue();
    }

    public void setLvl(W_lvl lvl) {
        this.lvl = lvl;
    }

    public void set_ilvl(int ilvl) {
        this.ilvl = new Integer(ilvl);
    }

    public void set_startOverride(int startOverride) {
        this.startOverride = new Integer(startOverride);
    }

    /**
     * Overriding List Starting Value
     */
    public void write_startOverride(SimpleXmlSerializer serializer)
        throws IOException {
        if (get_startOverride() != null) {
            serializer.writeStartElement("w:startOverride"); // w:startOverride
            serializer.writeAttribute("w:val", get_startOverride()
                .intValue()
                + "");
            serializer.writeEndElement();
        }
    }
}
