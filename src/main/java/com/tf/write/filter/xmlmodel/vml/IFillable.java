package com.tf.write.filter.xmlmodel.vml;

/**
 * Marks the VML shape objects that support fill.
 */
public interface IFillable{
}
