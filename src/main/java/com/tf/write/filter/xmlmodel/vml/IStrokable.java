/*
 * Marker interface with no members.
 */
package com.tf.write.filter.xmlmodel.vml;

public interface IStrokable{
}
