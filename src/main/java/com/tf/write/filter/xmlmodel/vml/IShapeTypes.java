/*
 * Marker interface with no members, implemented by V_shape.
 */
package com.tf.write.filter.xmlmodel.vml;

public interface IShapeTypes{
}
