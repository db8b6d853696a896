/*
 * Marker interface with no members, implemented by STextBox and V_line.
 */
package com.tf.write.filter.xmlmodel.vml;

public interface IStyleStrokable{
}
