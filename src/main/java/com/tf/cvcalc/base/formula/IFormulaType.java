/*
 * Empty marker interface with no constants or methods.
 */
package com.tf.cvcalc.base.formula;

public interface IFormulaType {
}
