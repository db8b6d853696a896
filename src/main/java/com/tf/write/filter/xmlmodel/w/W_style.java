/*
 * Base class for the four style kinds (character 0, paragraph 1, table 2, list 3). All named
 * attributes live in one Hashtable, keyed by property name and read back through typed getters.
 * setBasedonStyle links a style to its parent and also registers it as the parent's child, so
 * setAllPropertiesAgain on any style recomputes its own properties through the subclass hook and
 * then walks down every descendant. exportXML writes the shared child elements in a fixed order.
 * W_styles stores styles by their styleId.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public abstract class W_style implements IXMLExporter {
    /**
     * Maps property names to String, Boolean or Integer values. A missing key means the property
     * is unset, and the matching write_* method then emits nothing.
     */
    private Hashtable __properties;
    private W_style basedon;
    private int _type;
    /**
     * Styles whose setBasedonStyle named this one. It stays null until the first child is added.
     */
    private Vector childStyles;

    /**
     * Debug builds assert that t is 0..3, but any int is stored. The temporary 1 is overwritten on
     * the last line.
     */
    public W_style(int t) {
        __properties = new Hashtable();
        _type = 1;
        childStyles = null;
        if (Debug.DEBUG) {
            switch (t) {
                case 1:
                case 2:
                case 3:
                case 0:
                    break;

                default:
                    Debug.ASSERT(false, "invalid style type...", true);
                    break;
            }
        }
        _type = t;
    }

    /**
     * Picks the subclass by type code. Any code outside 0..3 falls through to a paragraph style,
     * the same as 1.
     */
    public static W_style createStyle(int t) {
        W_style style = null;
        switch (t) {
            case 1:
            default:
                style = new StyleParagraph();
                break;

            case 0:
                style = new StyleCharacter();
                break;

            case 2:
                style = new StyleTable();
                break;

            case 3:
                style = new StyleList();
                break;
        }
        return style;
    }

    /**
     * Each child recomputes its own properties and then recurses into its own children, so the
     * refresh is depth-first over the whole based-on tree.
     */
    private void setAllPropertiesOfChild() {
        if (childStyles != null) {
            for (int ii = 0; ii < childStyles.size(); ii++)
                ((W_style) childStyles.get(ii)).setAllPropertiesAgain();

        }
    }

    /**
     * Formats x as exactly eight uppercase hex digits, left-padded with zeros. For example, 0x1A2B
     * gives "00001A2B". A negative value already has eight digits, so -1 gives "FFFFFFFF".
     */
    private static final String toRSID(int x) {
        StringBuffer buf = new StringBuffer(8);
        buf.append(Integer.toHexString(x));
        int pad = 8 - buf.length();
        for (int ii = 0; ii < pad; ii++)
            buf.insert(0, '0');

        java.lang.String ret = buf.toString();
        return ret.toUpperCase();
    }

    public void addChildStyle(W_style style) {
        if (childStyles == null)
            childStyles = new Vector();
        childStyles.add(style);
    }

    /**
     * Identity is the styleId alone. o must be a W_style, and this style must have a styleId, for
     * the comparison to complete.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        W_style ws = (W_style) o;
        java.lang.String wsid = ws.get_styleId();
        java.lang.String thisid = get_styleId();
        return thisid.equals(wsid);
    }

    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer ser) throws InvalidFormatException, IOException {
        write_name(ser);
        write_aliases(ser);
        write_uiName(ser);
        write_basedOn(ser);
        write_next(ser);
        write_link(ser);
        write_autoRedefine(ser);
        write_hidden(ser);
        write_semiHidden(ser);
        write_personal(ser);
        write_personalCompose(ser);
        write_personalReply(ser);
        write_rsid(ser);
    }

    public W_style getBasedonStyle() {
        return basedon;
    }

    public int getType() {
        return _type;
    }

    public String getTypeString() {
        switch (getType()) {
            case 1:
                return "paragraph";

            case 3:
                return "list";

            case 0:
                return "character";

            case 2:
                return "table";

            default:
                if (Debug.DEBUG)
                    Debug.ASSERT(false, "invalid style type...", true);
                return null;
        }
    }

    public String get_aliases() {
        return (java.lang.String) __properties.get("aliases");
    }

    public String get_basedOn() {
        return (java.lang.String) __properties.get("basedOn");
    }

    public String get_link() {
        return (java.lang.String) __properties.get("link");
    }

    public String get_name() {
        return (java.lang.String) __properties.get("name");
    }

    public String get_next() {
        return (java.lang.String) __properties.get("next");
    }

    public Integer get_rsid() {
        return (java.lang.Integer) __properties.get("rsid");
    }

    public String get_styleId() {
        return (java.lang.String) __properties.get("styleId");
    }

    public String get_uiName() {
        return (java.lang.String) __properties.get("uiName");
    }

    public Boolean is_autoRedefine() {
        return (java.lang.Boolean) __properties.get("autoRedefine");
    }

    public Boolean is_default() {
        return (java.lang.Boolean) __properties.get("default");
    }

    public Boolean is_hidden() {
        return (java.lang.Boolean) __properties.get("hidden");
    }

    public Boolean is_personal() {
        return (java.lang.Boolean) __properties.get("personal");
    }

    public Boolean is_personalCompose() {
        return (java.lang.Boolean) __properties.get("personalCompose");
    }

    public Boolean is_personalReply() {
        return (java.lang.Boolean) __properties.get("personalReply");
    }

    public Boolean is_semiHidden() {
        return (java.lang.Boolean) __properties.get("semiHidden");
    }

    /**
     * Recomputes this style through the subclass's setAllPropertiesOfMine before its children, so
     * children see the parent's updated state.
     */
    public void setAllPropertiesAgain() {
        setAllPropertiesOfMine();
        setAllPropertiesOfChild();
    }

    public abstract void setAllPropertiesOfMine();

    /**
     * Also adds this style to bs's child list, so bs must not be null.
     */
    public void setBasedonStyle(W_style bs) {
        basedon = bs;
        bs.addChildStyle(this);
    }

    /**
     * String setters ignore null, so a property already set cannot be cleared through them.
     * Boolean and Integer setters always store a value.
     */
    public void set_aliases(String a) {
        if (a != null)
            __properties.put("aliases", a);
    }

    public void set_autoRedefine(boolean autoRedefine) {
        __properties.put("autoRedefine", new Boolean(autoRedefine));
    }

    public void set_basedOn(String basedOn) {
        if (basedOn != null)
            __properties.put("basedOn", basedOn);
    }

    public void set_default(boolean default1) {
        __properties.put("default", new Boolean(default1));
    }

    public void set_hidden(boolean hidden) {
        __properties.put("hidden", new Boolean(hidden));
    }

    public void set_link(String link) {
        if (link != null)
            __properties.put("link", link);
    }

    public void set_name(String name) {
        if (name != null)
            __properties.put("name", name);
    }

    public void set_next(String next) {
        if (next != null)
            __properties.put("next", next);
    }

    public void set_personal(boolean personal) {
        __properties.put("personal", new Boolean(personal));
    }

    public void set_personalCompose(boolean personalCompose) {
        __properties.put("personalCompose", new Boolean(personalCompose));
    }

    public void set_personalReply(boolean personalReply) {
        __properties.put("personalReply", new Boolean(personalReply));
    }

    public void set_rsid(int rsid) {
        __properties.put("rsid", new Integer(rsid));
    }

    public void set_semiHidden(boolean semiHidden) {
        __properties.put("semiHidden", new Boolean(semiHidden));
    }

    public void set_styleId(String styleId) {
        if (styleId != null)
            __properties.put("styleId", styleId);
    }

    public void set_uiName(String uiName) {
        if (uiName != null)
            __properties.put("uiName", uiName);
    }

    public void write_aliases(SimpleXmlSerializer ser) throws IOException {
        if (get_aliases() != null) {
            ser.writeStartElement("w:aliases");
            ser.writeAttribute("w:val", get_aliases());
            ser.writeEndElement();
        }
    }

    /**
     * The flag elements are written only when the stored Boolean is true. An explicit false and an
     * unset flag produce the same output.
     */
    public void write_autoRedefine(SimpleXmlSerializer ser) throws IOException {
        if (is_autoRedefine() != null && is_autoRedefine().booleanValue())
            ser.writeEmptyElement("w:autoRedefine");
    }

    public void write_basedOn(SimpleXmlSerializer ser) throws IOException {
        if (get_basedOn() != null) {
            ser.writeStartElement("w:basedOn");
            ser.writeAttribute("w:val", get_basedOn());
            ser.writeEndElement();
        }
    }

    public void write_hidden(SimpleXmlSerializer ser) throws IOException {
        if (is_hidden() != null && is_hidden().booleanValue())
            ser.writeEmptyElement("w:hidden");
    }

    public void write_link(SimpleXmlSerializer ser) throws IOException {
        if (get_link() != null) {
            ser.writeStartElement("w:link");
            ser.writeAttribute("w:val", get_link());
            ser.writeEndElement();
        }
    }

    public void write_name(SimpleXmlSerializer ser) throws IOException {
        if (get_name() != null) {
            ser.writeStartElement("w:name");
            ser.writeAttribute("w:val", get_name());
            ser.writeEndElement();
        }
    }

    public void write_next(SimpleXmlSerializer ser) throws IOException {
        if (get_next() != null) {
            ser.writeStartElement("w:next");
            ser.writeAttribute("w:val", get_next());
            ser.writeEndElement();
        }
    }

    public void write_personal(SimpleXmlSerializer ser) throws IOException {
        if (is_personal() != null && is_personal().booleanValue())
            ser.writeEmptyElement("w:personal");
    }

    public void write_personalCompose(SimpleXmlSerializer ser) throws IOException {
        if (is_personalCompose() != null && is_personalCompose().booleanValue())
            ser.writeEmptyElement("w:personalCompose");
    }

    public void write_personalReply(SimpleXmlSerializer ser) throws IOException {
        if (is_personalReply() != null && is_personalReply().booleanValue())
            ser.writeEmptyElement("w:personalReply");
    }

    /**
     * The rsid is written through toRSID as eight uppercase hex digits.
     */
    public void write_rsid(SimpleXmlSerializer ser) throws IOException {
        if (get_rsid() != null) {
            ser.writeStartElement("w:rsid");
            ser.writeAttribute("w:val", toRSID(get_rsid().intValue()));
            ser.writeEndElement();
        }
    }

    public void write_semiHidden(SimpleXmlSerializer ser) throws IOException {
        if (is_semiHidden() != null && is_semiHidden().booleanValue())
            ser.writeEmptyElement("w:semiHidden");
    }

    /**
     * Unlike the other string properties, this one uses the wx namespace for both the element and
     * its attribute.
     */
    public void write_uiName(SimpleXmlSerializer ser) throws IOException {
        if (get_uiName() != null) {
            ser.writeStartElement("wx:uiName");
            ser.writeAttribute("wx:val", get_uiName());
            ser.writeEndElement();
        }
    }
}
