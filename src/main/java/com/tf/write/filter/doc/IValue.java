/*
 * Declares an empty interface with no methods.
 */
package com.tf.write.filter.doc;

public interface IValue {
}
