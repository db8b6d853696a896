/*
 * A checked exception type that adds nothing to Exception.
 */
package com.tf.cvcalc.doc;

public class PageBreakZoomException extends Exception
{
}
