/*
 * Declares an empty class with no fields or conversion methods.
 */
package com.tf.write.filter.docx.ex.type;

public class StRestartNumber
{
}
