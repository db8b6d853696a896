/*
 * An interface with no members that types can implement as a marker.
 */
package com.tf.cvcalc.doc;

public interface IDocumentEvents 
{
}
