/*
 * Subclasses VmlPolyLine with three overrides, getAttribute, getClientAttribute and
 * getClientElement, each of which throws AbstractMethodError whenever it is called.
 */
package com.tf.write.filter.drawing.exporter.model;

import com.tf.drawing.vml.model.VmlPolyLine;

public class WriteVmlPolyLine extends VmlPolyLine{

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
