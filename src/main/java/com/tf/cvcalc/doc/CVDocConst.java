/*
 * Declares no constants or methods; CVContentRangeSelector implements it.
 */
package com.tf.cvcalc.doc;

public interface CVDocConst {
}
