/*
 * An interface that declares no constants or methods.
 */
package com.tf.calc.doc.formula.calculation;

public interface RefHandlerConstant {
}
