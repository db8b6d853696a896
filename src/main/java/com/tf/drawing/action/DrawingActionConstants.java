/*
 * Declares an empty public interface with no constants or methods.
 */
package com.tf.drawing.action;

public interface DrawingActionConstants {
}
