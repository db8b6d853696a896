/*
 * Empty interface that declares no methods or constants.
 */
package com.tf.cvcalc.doc;

public interface CVObjStorageListener {
}
