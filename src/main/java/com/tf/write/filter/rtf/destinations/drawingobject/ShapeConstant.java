package com.tf.write.filter.rtf.destinations.drawingobject;

/**
 * The shape constants of the RTF shape reader. It names none of its own yet; the shape
 * manager takes the Word drawing constants.
 */
public interface ShapeConstant {
}
