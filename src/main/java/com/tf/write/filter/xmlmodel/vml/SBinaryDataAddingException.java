/*
 * Checked exception with no fields and only the default constructor.
 */
package com.tf.write.filter.xmlmodel.vml;

public class SBinaryDataAddingException extends Exception{
}
