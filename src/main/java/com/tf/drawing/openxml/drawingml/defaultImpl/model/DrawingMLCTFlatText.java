/*
 * Stores the z coordinate of flat text; it is null until setZ supplies a value, and a later call
 * replaces it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

public class DrawingMLCTFlatText extends DrawingMLObject {

    private DrawingMLSTCoordinate z = null;

    public DrawingMLCTFlatText() {
    }

    public void setZ(DrawingMLSTCoordinate z) {
        this.z = z;
    }
}
