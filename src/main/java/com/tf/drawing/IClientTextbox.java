/*
 * Marker type for a shape's client textbox that adds only the DeepCloneable contract.
 */
package com.tf.drawing;

public interface IClientTextbox extends DeepCloneable{
}
