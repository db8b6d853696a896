/*
 * Marker interface with no members, implemented by V_line.
 */
package com.tf.write.filter.xmlmodel.vml;

public interface IExtrudable{
}
