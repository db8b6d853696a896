/*
 * Represents group locking as a DrawingMLObject with no fields of its own.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTGroupLocking extends DrawingMLObject {

    public DrawingMLCTGroupLocking() {

    }
}
