/*
 * Interface with no methods; implementing it adds no behavior.
 */
package com.tf.cvcalc.doc;

public interface CVContinueable {

}
