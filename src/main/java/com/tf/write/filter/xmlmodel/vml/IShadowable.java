/*
 * Marker interface with no members, implemented by SPicture and V_line.
 */
package com.tf.write.filter.xmlmodel.vml;

public interface IShadowable{
}
