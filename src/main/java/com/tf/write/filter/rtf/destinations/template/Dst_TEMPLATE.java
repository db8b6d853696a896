/*
 * Gathers the group's plain text and, at close, stores it trimmed on the W_docPr given by the
 * caller.
 */
package com.tf.write.filter.rtf.destinations.template;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.w.W_docPr;

/**
 * The attached template ({\*\template path}): the group's text becomes the document's
 * attached template.
 */
public class Dst_TEMPLATE extends Destination {

    private final W_docPr docPr;

    public Dst_TEMPLATE(RTFReader reader, W_docPr docPr) {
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
        // Trimming drops spaces at both ends; an empty group stores an empty string.
        docPr.set_attachedTemplate(getText().trim());
    }

    /**
     * Control words are taken and ignored, so only plain text forms the path.
     */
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
