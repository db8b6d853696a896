package com.tf.write.filter.docx.ex.vml;

import com.tf.write.filter.drawing.exporter.model.WriteVmlPolyLine;

/**
 * DOCX version of WriteVmlPolyLine
 */
public class DocxWriteVmlPolyLine extends WriteVmlPolyLine {

    /**
     * Every override throws AbstractMethodError, so any call to these methods fails at runtime.
     */
    protected String getAttribute() {
        throw new AbstractMethodError();
    }

    protected String getClientAttribute() {
        throw new AbstractMethodError();
    }

    protected String getClientElement() {
        throw new AbstractMethodError();
    }
}
