package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;

import java.io.IOException;

/**
 * HRuby (Ruby)
 * 
 */
public class W_ruby implements IRunContent {

    /**
     * Each part starts as an empty object, so a ruby never given runs trips the debug non-empty
     * checks in W_rt and W_rubyBase on export.
     */
    private W_rubyPr _rubyPr = new W_rubyPr(); // empty
    private W_rubyBase _rubyBase = new W_rubyBase(); // empty
    private W_rt _rt = new W_rt(); // empty

    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer ser) throws InvalidFormatException, IOException {

        ser.writeStartElement("w:ruby");

        // rubyPr (Ruby Properties)
        _rubyPr.exportXML(doc, ser);

        // rt (Ruby Text)
        _rt.exportXML(doc, ser);

        // rubyBase (Ruby Base Text)
        _rubyBase.exportXML(doc, ser);

        ser.writeEndElement();
    }

    /**
     * @return Returns the _rt.
     */
    public W_rt get_rt() {
        return _rt;
    }

    /**
     * @return Returns the _rubyBase.
     */
    public W_rubyBase get_rubyBase() {
        return _rubyBase;
    }

    /**
     * @return Returns the _rubyPr.
     */
    public W_rubyPr get_rubyPr() {
        return _rubyPr;
    }

    /**
     * @param rt
     *            The _rt to set.
     */
    public void set_rt(W_rt rt) {
        // exportXML calls this part without a null check, so a null here throws
        // NullPointerException on export.
        this._rt = rt;
    }

    /**
     * @param rubyBase
     *            The _rubyBase to set.
     */
    public void set_rubyBase(W_rubyBase rubyBase) {
        this._rubyBase = rubyBase;
    }

    /**
     * @param rubyPr
     *            The _rubyPr to set.
     */
    public void set_rubyPr(W_rubyPr rubyPr) {
        this._rubyPr = rubyPr;
    }
}
