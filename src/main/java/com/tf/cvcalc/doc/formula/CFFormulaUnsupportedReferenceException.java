/*
 * Unchecked exception type for a conditional-format formula with an unsupported reference.
 */
package com.tf.cvcalc.doc.formula;

public class CFFormulaUnsupportedReferenceException extends RuntimeException{

}
