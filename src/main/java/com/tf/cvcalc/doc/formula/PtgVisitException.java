/*
 * Unchecked exception with no members beyond the default constructor.
 */
package com.tf.cvcalc.doc.formula;

public class PtgVisitException extends RuntimeException {
}
