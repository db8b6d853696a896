package com.tf.write.filter.rtf.destinations.docprops;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.DOP;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.w.KinsokuProperty;
import com.tf.write.filter.xmlmodel.w.W_docPr;

/**
 * The kinsoku leading characters (\lchars): characters that may not end a line. The group's text
 * goes to the document settings, in the kinsoku language (\ksulang) or else the default Far East
 * language.
 */
public class Dst_LCHAR extends Destination {

    private final W_docPr docPr;

    public Dst_LCHAR(RTFReader reader, W_docPr docPr) {
        super(reader);
        this.docPr = docPr;
    }

    public void begingroup() {
    }

    public void endgroup() {
    }

    public void open() {
    }

    public void close() {
        if (getText().length() == 0)
            return;
        KinsokuProperty kinsoku = new KinsokuProperty();
        DOP dop = getReader().getDstRTF().getDOP();
        kinsoku.set_lang(dop.get_ksulang() != 0 ? dop.get_ksulang() : dop.get_deflangfe());
        kinsoku.set_val(getText());
        docPr.set_noLineBreaksAfter(kinsoku);
    }

    public boolean handleControlWord(ControlWord cw) {
        return true;
    }

    public boolean handleControlWord(ControlWord cw, int param) {
        return true;
    }

    public void handleText(String text) {
        appendText(text);
    }
}
