/*
 * Marker interface with no members, implemented by STextBox.
 */
package com.tf.write.filter.xmlmodel.vml;

public interface ITextBoxAddable{
}
