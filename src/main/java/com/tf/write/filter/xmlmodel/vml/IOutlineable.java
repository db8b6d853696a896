/*
 * Marker interface with no members, implemented by SPicture.
 */
package com.tf.write.filter.xmlmodel.vml;

public interface IOutlineable{
}
