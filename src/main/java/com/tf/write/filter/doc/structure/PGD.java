/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.tf.write.filter.doc.structure;

public class PGD {
}
