/*
 * Subclasses VmlImage with three overrides, getAttribute, getClientAttribute and getClientElement,
 * each of which throws AbstractMethodError whenever it is called.
 */
package com.tf.write.filter.drawing.exporter.model;

import com.tf.drawing.vml.model.VmlImage;

public class WriteVmlImage extends VmlImage{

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
