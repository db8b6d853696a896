/*
 * Fill subtype implemented by V_fill_pattern, V_fill_picture and V_fill_texture.
 */
package com.tf.write.filter.xmlmodel.vml;

public interface IBinFill extends IFill{
}
