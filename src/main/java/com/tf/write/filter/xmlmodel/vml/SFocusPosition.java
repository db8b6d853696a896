/*
 * Empty class with no fields or methods.
 */
package com.tf.write.filter.xmlmodel.vml;

public class SFocusPosition{
}
