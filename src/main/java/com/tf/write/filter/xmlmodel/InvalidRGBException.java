/*
 * Checked exception that carries no fields or message of its own.
 */
package com.tf.write.filter.xmlmodel;

public class InvalidRGBException extends Exception
{
}
