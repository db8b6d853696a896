/*
 * Unchecked exception that adds no fields or messages of its own.
 */
package com.tf.cvcalc.doc.formula;

public class ExternalLinkException extends RuntimeException {

}
