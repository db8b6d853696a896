/*
 * Checked exception that adds no fields or methods to Exception.
 */
package com.tf.cvcalc.doc.func;

public class ParamSkipException extends Exception {
	
}
