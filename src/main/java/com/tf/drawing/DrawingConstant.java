/*
 * Declares an empty interface with no constants or methods.
 */
package com.tf.drawing;

public interface DrawingConstant {
}
