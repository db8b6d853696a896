/*
 * Checked exception with no fields or message; only its type matters.
 */
package com.tf.cvcalc.doc.formula;

public class LabelFormulaException extends Exception {
}
