/*
 * Collects styles by styleId and exports them as the w:styles element. addStyle records each new
 * id in insertion order, keeps the style in a lookup table, and notes styles flagged as default
 * under their type code. exportXML writes the built-in style-name version, the latent styles when
 * present, and then every style in the order it was added.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

public class W_styles implements IXMLExporter {
    /**
     * styleId to W_style lookup.
     */
    private Hashtable __tbl;
    /**
     * styleIds in insertion order. This list drives both the export order and getStyle(int).
     */
    private ArrayList __indexTbl;
    /**
     * Type code (Integer) to the default style of that type. A later default of the same type
     * replaces the earlier one.
     */
    private Hashtable __default;
    /**
     * Always equals __indexTbl.size(), because both change only together in addStyle.
     */
    private int __styleCount;
    private int _versionOfBuiltInStylenames;
    private W_latentStyles _latentStyles;

    public W_styles() {
        __tbl = new Hashtable();
        __indexTbl = new ArrayList();
        __default = new Hashtable(4);
        __styleCount = 0;
        _versionOfBuiltInStylenames = 4;
        _latentStyles = new W_latentStyles();
    }

    /**
     * The style must have a styleId, because it is the key. A style whose id is already present is
     * ignored as a whole, so the first one added wins.
     */
    public void addStyle(W_style s) {
        if (__tbl.get(s.get_styleId()) == null) {
            __indexTbl.add(__styleCount, s.get_styleId());
            __styleCount = __styleCount + 1;
            __tbl.put(s.get_styleId(), s);
            // The default flag is read only at this moment. Marking a style default after adding
            // it does not register it here.
            if (s.is_default() != null && s.is_default().booleanValue())
                __default.put(new Integer(s.getType()), s);
        }
    }

    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer ser) throws InvalidFormatException, IOException {
        ser.writeStartElement("w:styles");
        ser.writeStartElement("w:versionOfBuiltInStylenames");
        ser.writeAttribute("w:val", Integer.toString(get_versionOfBuiltInStylenames()));
        ser.writeEndElement();
        if (get_latentStyles() != null)
            get_latentStyles().exportXML(doc, ser);
        for (int ii = 0; ii < __indexTbl.size(); ii++) {
            String buf = (String) __indexTbl.get(ii);
            W_style style = getStyle(buf);
            style.exportXML(doc, ser);
        }

        ser.writeEndElement();
    }

    /**
     * idx counts in insertion order, from 0 to getStyleCount() - 1. Other values throw from the
     * ArrayList.
     */
    public W_style getStyle(int idx) {
        return getStyle((String) __indexTbl.get(idx));
    }

    public W_style getStyle(String styleId) {
        return (W_style) __tbl.get(styleId);
    }

    public int getStyleCount() {
        return __styleCount;
    }

    public W_latentStyles get_latentStyles() {
        return _latentStyles;
    }

    public int get_versionOfBuiltInStylenames() {
        return _versionOfBuiltInStylenames;
    }

    public void set_latentStyles(W_latentStyles latentStyles) {
        _latentStyles = latentStyles;
    }

    public void set_versionOfBuiltInStylenames(int versionOfBuiltInStylenames) {
        _versionOfBuiltInStylenames = versionOfBuiltInStylenames;
    }
}
